/*
 * Shows audio messages with a play button, duration, a seek bar that only displays progress, and
 * an optional speech-to-text transcript. Each bind replaces a forever-observer on the view model's
 * message-update live data, and onViewRecycled removes it; that pairing keeps a recycled holder
 * from receiving updates. Taps either start the file download or ask the view model to play the
 * message. The "voice_transfer_text" menu entry runs speech recognition on the downloaded file and
 * caches the result on the UiMessage, where later binds pick it up.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.annotation.EnableContextMenu;
import com.ja.openchat.ui.chat.annotation.MessageContentType;
import com.ja.openchat.ui.chat.annotation.MessageContextMenuItem;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.message.MessageContent;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.util.SpeechRecognizerUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@EnableContextMenu
@MessageContentType(TelegramManager.MessageType.MessageType_Audio)
public class AudioMessageContentViewHolder extends MediaMessageContentViewHolder {

    @BindView(R.id.audioContentLayout)
    View contentLayout;
    @BindView(R.id.audioImageView)
    ImageView ivAudio;

    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.durationTextView)
    TextView durationTextView;

    @BindView(R.id.transferTextView)
    TextView transferTextView;
    @BindView(R.id.transferView)
    View transferView;
    @BindView(R.id.transferProgress)
    View transferProgress;

    /**
     * observeForever is not tied to a lifecycle, so this reference is the only handle for removing
     * the observer later.
     */
    private Observer<UiMessage> updateObserver;

    public AudioMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        super.onBind(message);
        MessageContent messageContent = message.message.content;
        // The duration number is followed by two single quotes, so 5 shows as 5''.
        durationTextView.setText(messageContent.audio.duration + "''");
        // Without this removal, each rebind would add another observer still tied to an earlier
        // message and still driving this seek bar.
        if (updateObserver != null) {
            messageViewModel.messageUpdateLiveData().removeObserver(updateObserver);
        }
        updateObserver = new Observer<UiMessage>() {
            @Override
            public void onChanged(UiMessage uiMessage) {
                // Each update sets both seek bar progresses from the posted UiMessage. The bound
                // message captured at bind time decides the reset: if it is not playing, the bar
                // returns to 0 and the button is deactivated.
                if(uiMessage == null || uiMessage.totalLenght <=0)
                    return;
                seekBar.setSecondaryProgress(uiMessage.secendProssed);
                seekBar.setProgress(uiMessage.currentPosition);
                if(message.isPlaying == false) {
                    seekBar.setProgress(0);
                    ivAudio.setActivated(message.isPlaying);
                }
            }
        };
        messageViewModel.messageUpdateLiveData().observeForever(updateObserver);
        ivAudio.setActivated(message.isPlaying);

        // A progress of exactly 100 triggers playback. It is reset to 0 first so a later bind does
        // not replay, and the play call is posted to run after this bind finishes.
        if (message.progress == 100) {
            message.progress = 0;
            seekBar.setProgress(message.progress);
            itemView.post(()-> {
                messageViewModel.playAudioMessage(message);
            });
        }
        // The touch listener returns true, which consumes every touch, so the bar cannot be
        // dragged; only the observer moves it.
        seekBar.setClickable(false);
        seekBar.setEnabled(false);
        seekBar.setFocusable(false);
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // A transcript cached on the UiMessage is shown again on every bind. An empty one hides
        // the whole transcript area.
        if (TextUtils.isEmpty(message.transferVocieText)) {
            transferView.setVisibility(View.GONE);
        } else {
            transferTextView.setText(message.transferVocieText);
            transferTextView.setVisibility(View.VISIBLE);
            transferView.setVisibility(View.VISIBLE);
        }

        // The download starts automatically when the message is shown, not only when it is tapped.
        if (!message.message.isAudioFileDownloaded()) {
            TelegramManager telegramManager = TelegramManager.getTelegramManager();
            telegramManager.downloadFile(message.message.chat_id + "_" + message.message.id, message.message.getAudioFileId(), 0, TelegramManager.FileType.FileType_Message_Audio);
        }
    }

    @OnClick({R.id.audioContentLayout, R.id.audioImageView})
    public void onClick(View v) {
        // A tap before the file is local only marks isDownloading and re-requests the download; a
        // later tap, once the file is downloaded, plays it.
        if(!message.message.isAudioFileDownloaded()){
            message.isDownloading = true;
            TelegramManager telegramManager = TelegramManager.getTelegramManager();
            telegramManager.downloadFile(message.message.chat_id + "_" + message.message.id, message.message.getAudioFileId(), 0, TelegramManager.FileType.FileType_Message_Audio);
            return;
        }

        messageViewModel.playAudioMessage(message);
    }


    @MessageContextMenuItem(tag = "voice_transfer_text", confirm = false, priority = 10)
    public void transferText(View contextMenuView, UiMessage message) {
        // A cached transcript is shown again without running recognition a second time.
        if (!TextUtils.isEmpty(message.transferVocieText)) {
            transferTextView.setText(message.transferVocieText);
            transferProgress.setVisibility(View.GONE);
            transferView.setVisibility(View.VISIBLE);
        } else {
            // Recognition reads the local file, so it is refused with a toast until the download
            // finishes.
            if (!message.message.isAudioFileDownloaded()) {
                ToastUtils.showShort(fragment.getString(R.string.downloading_try_again));
                return;
            }
            transferTextView.setVisibility(View.GONE);
            transferView.setVisibility(View.VISIBLE);
            transferProgress.setVisibility(View.VISIBLE);
            // Recognition runs on the IO scheduler and the result is delivered on the main thread,
            // where the views can be changed.
            SpeechRecognizerUtil.getInstance().recognizer(message.message.audioLocalPath())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            // An empty result is replaced by the conversion_no_results text, so an
                            // empty transcript is never cached.
                            message.transferVocieText = TextUtils.isEmpty(s) ? fragment.getString(R.string.conversion_no_results) : s;
                            transferTextView.setText(message.transferVocieText);
                            transferTextView.setVisibility(View.VISIBLE);
                            transferProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error text is cached like a transcript. If the message is null,
                            // the next bind treats it as empty and hides the area.
                            message.transferVocieText = e.getMessage();
                            transferTextView.setText(message.transferVocieText);
                            transferTextView.setVisibility(View.VISIBLE);
                            transferProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    public void onViewRecycled() {
        // Nulling the field after removal makes the removal in the next onBind skip cleanly.
        if (updateObserver != null) {
            messageViewModel.messageUpdateLiveData().removeObserver(updateObserver);
            updateObserver = null;
        }
    }
}
