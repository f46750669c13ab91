/*
 * Posts local notifications for incoming messages and plays short sounds through one shared static
 * SoundPool. showMessageNotification picks a sound or vibration from the ringer mode and registers
 * the channel on Android O and later. It then posts a notification whose tap opens MainActivity
 * with the message attached as JSON. The pool is created lazily by initRingtone or playRingtone,
 * playIncoming plays only once the pool exists, and stopIncoming stops the stream that
 * playIncoming last started.
 */
package com.zy.openchat.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.ja.openchat.ui.MainActivity;
import com.wang.avi.R;
import com.zy.openchat.App;
import com.zy.openchat.core.model.message.MessageInfo;

public class LocalNotificationHelper {

    public static final int LOCAL_NOTIFICATION_TYPE_MESSAGE = 1;
    /**
     * Clip ids returned by SoundPool.load; each stays 0 until its clip is loaded into mSound.
     */
    private static int message_sound;
    private static int incoming_sound;
    private static SoundPool mSound;

    private static NotificationChannel getMessageChannel(String id){
        String name= App.getInstanse().getResources().getString(R.string.app_name)+"im";
        NotificationChannel mChannel= new NotificationChannel(id,
                name, NotificationManager.IMPORTANCE_DEFAULT);//其中id和name要和消息通知通道参数一致
        mChannel.canBypassDnd();
        mChannel.enableLights(true);// 是否开启通知指示灯
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        mChannel.setLightColor(Color.RED);
        mChannel.canShowBadge();
        mChannel.enableVibration(true);
        mChannel.getAudioAttributes();
        mChannel.getGroup();
        mChannel.setBypassDnd(true);
        mChannel.setVibrationPattern(new long[]{100, 100, 200});
        mChannel.shouldShowLights();
        return mChannel;
    }
    public static void showMessageNotification(Context context, MessageInfo msg){

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // In silent mode this plays the message sound and also vibrates, and in vibrate mode it
        // only plays the sound. Any other mode gets neither from this switch.
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                playRingtone(context);
                PhoneVibrator(context);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                playRingtone(context);
                break;
        }
        Intent resultIntent = new Intent(context, MainActivity.class);
        NotificationManager manger=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. Creating a channel again with an id
        // that is already registered updates that channel and does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel= getMessageChannel("YinXunIm");
            manger.createNotificationChannel(mChannel);//将消息通道配置参数给系统，其中mChannel是消息通道的对象
        }
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // Tapping passes the notification type 1 and the message serialized to JSON with Gson.
        resultIntent.putExtra("notication_type",LOCAL_NOTIFICATION_TYPE_MESSAGE);
        resultIntent.putExtra("msg",new Gson().toJson(msg));
        // The message id is used both as the request code and as the notification id. Each message
        // gets its own slot, a repeat id replaces its earlier notification, and
        // FLAG_UPDATE_CURRENT refreshes the extras. The cast keeps only the low 32 bits of the id.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent((int) msg.id, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id here must equal the one registered above; on Android O and later a
        // notification on an unregistered channel is not shown.
        Notification notification = new NotificationCompat.Builder(context, "YinXunIm")
                .setSmallIcon(com.ja.openchat.R.mipmap.ic_launcher)
                .setContentTitle(msg.notificationTitle())
                .setContentText(msg.notificationContent())
                .setAutoCancel(true)
                .setWhen(java.lang.System.currentTimeMillis())
                .setContentIntent(resultPendingIntent).build();
        manger.notify((int) msg.id, notification);

    }
    public static void PhoneVibrator(Context context) {
        Vibrator localVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Cancelling first makes a new call restart the 200 ms buzz and not overlap one already
        // running.
        localVibrator.cancel();
        localVibrator.vibrate(200);
    }

    /**
     * Both clips load only when this runs before playRingtone. playRingtone creates the pool with
     * just the message clip, and once the pool exists this method returns early, so incoming_sound
     * stays 0.
     */
    public static void initRingtone(Context context){
        if (mSound == null) {
            mSound = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            message_sound = mSound.load(context, com.ja.openchat.R.raw.message, 1);
            Log.e("playRingtone", ""+ message_sound);
            incoming_sound = mSound.load(context, com.ja.openchat.R.raw.ringtone, 1);
            Log.e("initIncomingRing", ""+ incoming_sound);
        }
    }

    public static void playRingtone(Context context){
        if (mSound == null) {
            mSound = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            message_sound = mSound.load(context, com.ja.openchat.R.raw.message, 1);
            Log.e("playRingtone", ""+ message_sound);
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The stream volume becomes a 0-1 ratio for both channels, so level 5 of a maximum of 15
        // plays at about 0.33. The play arguments are priority 1, no loop and normal speed.
        float volumnRatio = volumnCurrent / audioMaxVolumn;
        mSound.play(message_sound, volumnRatio, volumnRatio, 1, 0, 1);
    }
    private static int incomingStreamID;
    public static void playIncoming(Context context){
        if (mSound==null){
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float volumnRatio = volumnCurrent / audioMaxVolumn;
        // The stream id is kept so stopIncoming can end this ring. If play fails it returns 0, and
        // stopIncoming then does nothing.
        incomingStreamID = mSound.play(incoming_sound, volumnRatio, volumnRatio, 1, 0, 1);
    }

    public static void stopIncoming(){
        if (mSound!=null&&incomingStreamID!=0){
            mSound.stop(incomingStreamID);
            // Resetting to 0 makes any later stopIncoming a no-op until playIncoming runs again.
            incomingStreamID = 0;
        }
    }
}
