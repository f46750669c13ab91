/*
 * Binds each group-send record to a list row showing its recipient count, recipient names, a day
 * header and one content view chosen by message type: text, image, muted autoplaying video or an
 * audio bar. Audio playback starts in playAudioMessage and runs through AudioPlayManager
 * callbacks. These callbacks change one PlayInfo and post it to a shared LiveData. Each bound
 * audio row observes that LiveData and updates its seek bar only when the PlayInfo's
 * groupSendInfoId matches its own record. toPlayAudioMessage holds the record now playing and
 * decides whether the next tap stops or starts playback.
 */
package com.ja.openchat.ui.chat.group.adapter;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.audio.AudioPlayManager;
import com.ja.openchat.ui.chat.audio.IAudioPlayListener;
import com.ja.openchat.views.FullVideoView;
import com.lqr.emoji.MoonUtils;
import com.zy.openchat.App;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.group.GroupSendInfo;
import com.zy.openchat.core.model.group.LocalMessageInfo;
import com.zy.openchat.core.model.setting.PlayInfo;
import com.zy.openchat.util.TimeConvertUtils;
import com.zy.openchat.util.TimeUtils;
import com.zy.openchat.util.UIUtils;
import com.zy.openchat.util.WeChatImageUtils;

import java.io.File;

public class GroupSendListAdapter extends BaseQuickAdapter<GroupSendInfo, BaseViewHolder> {
    /**
     * Single channel through which playback state reaches every bound audio row; observers are
     * added with observeForever, so each must be removed explicitly, which convert does through
     * the row's view tag.
     */
    private MutableLiveData<PlayInfo> messageUpdateLiveData;
    /**
     * PlayInfo of the audio being played, or null when none; set by playAudioMessage, cleared on
     * stop or completion, and read in convert to mark the playing row's button active.
     */
    private PlayInfo toPlayAudioMessage;
    /**
     * Shared Glide options for image rows: cache everything on disk, center-crop, and show the
     * chat placeholder while loading.
     */
    protected RequestOptions placeholderOptions;

    public GroupSendListAdapter() {
        super(R.layout.adapter_group_send_list);
        this.messageUpdateLiveData = new MutableLiveData<>();
        this.placeholderOptions = new RequestOptions();

        // Taps on add_btn reach the base adapter's child-click listener rather than being handled
        // here.
        this.addChildClickViewIds(R.id.add_btn);
        this.placeholderOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        this.placeholderOptions.centerCrop();
        this.placeholderOptions.placeholder(R.drawable.image_chat_placeholder);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupSendInfo sendInfo) {
        helper.setText(R.id.title_users,String.format(getContext().getString(R.string.recipients_format),sendInfo.groupNumber()));

        helper.setText(R.id.userNamesText,sendInfo.userNames());

        TextView messageText = helper.getView(R.id.messageText);
        ImageView messageImage = helper.getView(R.id.messageImage);
        View messageVideo = helper.getView(R.id.messageVideo);
        View audioContentLayout = helper.getView(R.id.audioContentLayout);
        FullVideoView mVideoView = helper.getView(R.id.videoView);
        TextView durationTextView = helper.getView(R.id.durationTextView);
        SeekBar seekBar = helper.getView(R.id.seekBar);
        ImageView ivAudio = helper.getView(R.id.audioImageView);

        LocalMessageInfo messageInfo = sendInfo.messageInfo;
        // The day header depends on the previous item, so the holder's adapter position is passed
        // along with this item.
        setMessageTime(messageInfo,helper.getAdapterPosition(), helper.getView(R.id.timeTextView));

        // Rows are recycled, so all four content views are hidden first and only the one matching
        // this message type is shown again.
        messageText.setVisibility(View.GONE);
        messageImage.setVisibility(View.GONE);
        messageVideo.setVisibility(View.GONE);
        audioContentLayout.setVisibility(View.GONE);

        // A recycled audio row still carries the observer bound for its previous record; removing
        // it keeps old PlayInfo updates from moving this row's seek bar and stops observers from
        // piling up on the LiveData.
        Object oldObserver = audioContentLayout.getTag(R.id.audioContentLayout);
        if (oldObserver instanceof Observer) {
            messageUpdateLiveData.removeObserver((Observer<PlayInfo>) oldObserver);
            audioContentLayout.setTag(R.id.audioContentLayout, null);
        }

        if(messageInfo != null) {
            if(messageInfo.messageType == TelegramManager.MessageType.MessageType_Text) {
                messageText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(messageInfo.content)) {
                    // Content wrapped in angle brackets, e.g. "<b>hi</b>", is rendered as HTML;
                    // anything else goes through MoonUtils for emoji and mention parsing. Empty
                    // content sets no text.
                    if (messageInfo.content.startsWith("<") && messageInfo.content.endsWith(">")) {
                        messageText.setText(Html.fromHtml(messageInfo.content));
                    } else {
                        MoonUtils.identifyFaceExpressionAndAt(getContext(), messageText, messageInfo.content, 0, null);
                    }
                }
            }else if(messageInfo.messageType == TelegramManager.MessageType.MessageType_Photo
                    || messageInfo.messageType == TelegramManager.MessageType.MessageType_Animation ) {
                messageImage.setVisibility(View.VISIBLE);
                // Content is handed to Glide as the image source, with the placeholder drawable
                // loaded as the thumbnail request.
                Glide.with(getContext()).load(messageInfo.content).thumbnail
                        (Glide.with(getContext()).load(R.drawable.image_chat_placeholder)).apply
                        (placeholderOptions).into(messageImage);
            }else if(messageInfo.messageType == TelegramManager.MessageType.MessageType_Animation
                    || messageInfo.messageType == TelegramManager.MessageType.MessageType_Video ) {
                messageVideo.setVisibility(View.VISIBLE);
                // The video box is sized from the media's width and height; a non-positive
                // computed dimension falls back to MEDIA_MAX_WIDTH, so an unknown size gives a
                // square of that width.
                int[] imageSizeByOrgSizeToWeChat = WeChatImageUtils.getImageSizeByOrgSizeToWeChat(messageInfo.width, messageInfo.height);
                int playerWidth = imageSizeByOrgSizeToWeChat[0] > 0 ? imageSizeByOrgSizeToWeChat[0] : Constants.MEDIA_MAX_WIDTH;
                int isizePicture = imageSizeByOrgSizeToWeChat[1] > 0 ? imageSizeByOrgSizeToWeChat[1] : Constants.MEDIA_MAX_WIDTH;
                messageVideo.getLayoutParams().width = playerWidth;
                messageVideo.getLayoutParams().height = isizePicture;
                // Once prepared, the player is muted and started; when the first frame renders,
                // the view background is cleared to transparent so the video shows through.
                mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer iMediaPlayer, int what, int extra) {
                                switch (what) {
                                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                        mVideoView.setBackgroundColor(Color.TRANSPARENT);
                                        break;
                                }
                                return true;
                            }
                        });
                        // preview plays muted
                        mp.setVolume(0, 0);
                        mp.start();
                    }
                });
                mVideoView.setVideoPath(messageInfo.content);
                mVideoView.start();
            }else if(messageInfo.messageType == TelegramManager.MessageType.MessageType_Audio) {
                audioContentLayout.setVisibility(View.VISIBLE);
                // Duration is shown as the raw value followed by two apostrophes, e.g. 12 becomes
                // 12''.
                durationTextView.setText(messageInfo.duration+"''");

                Observer<PlayInfo> audioObserver = new Observer<PlayInfo>() {
                    @Override
                    public void onChanged(PlayInfo playInfo) {
                        // Updates are ignored until a total length is known and unless they belong
                        // to this row's record. When playback has stopped, the bar resets to zero
                        // and the button deactivates; while playing, the button state is not
                        // touched here.
                        if(playInfo != null
                                && playInfo.totalLenght > 0
                                && playInfo.groupSendInfoId == sendInfo.id) {
                            seekBar.setSecondaryProgress(playInfo.secendProssed);
                            seekBar.setProgress(playInfo.currentPosition);
                            if(!playInfo.isPlaying){
                                seekBar.setProgress(0);
                                ivAudio.setActivated(playInfo.isPlaying);
                            }
                        }
                    }
                };
                // Tagging the view with its observer lets the next convert on this recycled view
                // find and remove it.
                audioContentLayout.setTag(R.id.audioContentLayout, audioObserver);
                messageUpdateLiveData.observeForever(audioObserver);

                // If this record is the one playing, the button shows its state and the seek bar
                // is disabled and swallows all touches, so the user cannot scrub.
                if(toPlayAudioMessage != null && toPlayAudioMessage.groupSendInfoId == sendInfo.id){
                    ivAudio.setActivated(toPlayAudioMessage.isPlaying);
                    seekBar.setClickable(false);
                    seekBar.setEnabled(false);
                    seekBar.setFocusable(false);
                    seekBar.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }


            }
        }

    }

    /**
     * Shows a day header above the first item and above any later item whose formatDate10 string
     * differs from the previous item's; e.g. two consecutive records with the same formatted day
     * show it only on the first. Both this item and the previous one must have messageInfo.
     */
    protected void setMessageTime(LocalMessageInfo item, int position, TextView timeTextView) {
        long date = item.date;
        if (position > 0) {
            GroupSendInfo sendInfo = getItem(position-1);
            long date1 = sendInfo.messageInfo.date;
            if (!TimeConvertUtils.formatDate10(date).equals(TimeConvertUtils.formatDate10(date1))) {
                timeTextView.setVisibility(View.VISIBLE);
                timeTextView.setText(TimeUtils.getMsgFormatTimeForYYMMDD(date));
            }else {
                timeTextView.setVisibility(View.GONE);
            }
        }else {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(TimeUtils.getMsgFormatTimeForYYMMDD(date));
        }
    }

    /**
     * Toggles playback: the record already in toPlayAudioMessage is stopped and the field cleared;
     * any other audio record becomes the new target and plays from the local file path in its
     * content. Null and non-audio records are ignored.
     */
    public void playAudioMessage(GroupSendInfo message){
        if(message == null || message.messageInfo.messageType != TelegramManager.MessageType.MessageType_Audio){
            return;
        }
        if(toPlayAudioMessage!=null && toPlayAudioMessage.groupSendInfoId == message.id){
            AudioPlayManager.getInstance().stopPlay();
            toPlayAudioMessage = null;
        }else {
            toPlayAudioMessage = new PlayInfo(message.id);
            File  file = new File(message.messageInfo.content);
            if (file.exists()){
                playAudio(toPlayAudioMessage,file);
            }else{
                // A missing file is only logged, and toPlayAudioMessage remains set to the new
                // record.
                Log.e("ChatInfoViewHolder","audio not exist");
            }
        }
    }

    /**
     * Each callback compares the reported Uri with this file's Uri, so events from another
     * playback leave this PlayInfo alone. The same PlayInfo instance is changed and reposted on
     * every event.
     */
    private void playAudio(PlayInfo message,File file) {
        final Uri uri = Uri.fromFile(file);
        AudioPlayManager.getInstance().startPlay(App.getInstanse(), uri, new IAudioPlayListener() {
            @Override
            public void onStart(Uri playUri,int lengthoftime) {
                Log.d("uriisPlaying", "onStart===" + playUri.toString());
                if (uri.equals(playUri)) {
                    message.isPlaying = true;
                    postMessageUpdate(message);
                }
            }

            @Override
            public void onStop(Uri playUri) {
                Log.d("uriisPlaying", "onStop===" + playUri.toString());
                if (uri.equals(playUri)) {
                    message.isPlaying = false;
                    toPlayAudioMessage = null;
                    postMessageUpdate(message);
                }
            }

            @Override
            public void onProgress(Uri playUri, int currentPosition, int secendProssed,int totalLenght) {
                if (uri.equals(playUri)) {
                    // Progress carries the current and secondary positions plus the total length;
                    // observers act only once totalLenght is above zero.
                    message.isPlaying = true;
                    message.currentPosition = currentPosition;
                    message.secendProssed = secendProssed;
                    message.totalLenght = totalLenght;
                    postMessageUpdate(message);
                }
            }

            @Override
            public void onComplete(Uri playUri) {
                Log.d("uriisPlaying", "onComplete===" + playUri.toString());
                if (uri.equals(playUri)) {
                    // Stop and complete both clear toPlayAudioMessage, so the next tap on this
                    // record starts playback again instead of stopping it.
                    message.isPlaying = false;
                    toPlayAudioMessage = null;
                    postMessageUpdate(message);
                }

            }
        });
    }

    /**
     * LiveData.setValue must run on the main thread, and the call is handed to
     * UIUtils.postTaskSafely rather than made directly; a null PlayInfo is dropped.
     */
    private void postMessageUpdate(PlayInfo message) {
        if(message ==null){
            return;
        }
        if (messageUpdateLiveData != null) {
            UIUtils.postTaskSafely(() -> messageUpdateLiveData.setValue(message));
        }
    }
}
