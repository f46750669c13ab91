/*
 * Describes a locally built message: type, content, media size and duration, a countDown value and
 * a creation time. Two factories build text or media messages stamped with
 * System.currentTimeMillis(). setResultIntent hands a message and a GroupSendInfo back to the
 * calling screen.
 */
package com.zy.openchat.core.model.group;

import android.app.Activity;
import android.content.Intent;

import com.zy.openchat.core.manager.TelegramManager;

import java.io.Serializable;

public class LocalMessageInfo implements Serializable {

    public TelegramManager.MessageType messageType;
    public String content;
    public int    width;
    public int    height;
    public long   duration;
    public long   date;
    public int    countDown;

    /**
     * Text messages leave width, height and duration at zero.
     */
    public static LocalMessageInfo buildTextLocalMessage(String content, int countDown) {

        LocalMessageInfo message = new LocalMessageInfo();
        message.messageType = TelegramManager.MessageType.MessageType_Text;
        message.content = content;
        message.countDown = countDown;
        message.date = System.currentTimeMillis();
        return message;
    }

    public static LocalMessageInfo buildMediaLocalMessage(TelegramManager.MessageType messageType, String content, int countDown, int width, int height, long duration) {
        LocalMessageInfo message = new LocalMessageInfo();
        message.messageType = messageType;
        message.content = content;
        message.width = width;
        message.height = height;
        message.duration = duration;
        message.countDown = countDown;
        message.date = System.currentTimeMillis();
        return message;
    }

    /**
     * Both objects go into the result Intent as Serializable extras under the keys message and
     * groupsend. The result is set to RESULT_OK and the activity then finishes, so the caller
     * receives them as its activity result.
     */
    public static void setResultIntent(Activity activity, GroupSendInfo groupSendInfo, LocalMessageInfo messageInfo) {
        Intent intent = new Intent();
        intent.putExtra("message", messageInfo);
        intent.putExtra("groupsend", groupSendInfo);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
