/*
 * Shows a video message as a sized thumbnail with its duration, download progress and an inline,
 * muted player. onBind sizes the bubble from the video or thumbnail dimensions and records the
 * local video path in imagePath when the video is downloaded. It requests the download while it is
 * incomplete and prepares the player with that path. Each public playback method refreshes the
 * progress overlay first. pausePlayVideo and playVideo start inline playback only for a downloaded
 * video, and resetVideoView returns the bubble to its thumbnail state. Playback state lives in
 * mVideoView plus a view tag recording that a path has been set.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.annotation.EnableContextMenu;
import com.ja.openchat.ui.chat.annotation.MessageContentType;
import com.ja.openchat.views.BubbleImageView;
import com.ja.openchat.views.FullVideoView;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.message.MessageContent;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.core.model.photo.ThumbnailInfo;
import com.zy.openchat.core.model.video.VideoInfo;
import com.zy.openchat.util.FileUtils;
import com.zy.openchat.util.TimeConvertUtils;
import com.zy.openchat.util.WeChatImageUtils;

@EnableContextMenu
@MessageContentType(value = TelegramManager.MessageType.MessageType_Video)
public class VideoMessageContentViewHolder extends MediaMessageContentViewHolder {
    @BindView(R.id.imageView)
    public BubbleImageView imageView;

    @BindView(R.id.playImageView)
    public ImageView playImageView;

    @BindView(R.id.playerContaniner)
    public CardView playerContaniner;

    @BindView(R.id.time_tv)
    TextView time_tv;

    @BindView(R.id.videoView)
    public FullVideoView mVideoView;

    /**
     * Holds the local video path once the video is downloaded, else an empty string; the empty
     * value makes initVideoView skip setting a source.
     */
    private String imagePath;

    private static final String TAG = "VideoMessageContentView";

    @BindView(R.id.video_info_view)
    View video_info_view;

    @BindView(R.id.video_duration_text)
    TextView video_duration_text;

    @BindView(R.id.video_download_text)
    TextView video_download_text;

    public VideoMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position, int viewType) {
        // Runs the parent bind first, then returns early for messages without video content.
        super.onBind(message, position, viewType);
        MessageContent messageContent = message.message.content;
        if (messageContent.video == null) {
            return;
        }

        // viewType 100 takes a short path: it reloads the media only once the video is downloaded
        // and refreshes the overlay, leaving sizes, path and player untouched.
        if (viewType == 100) {
            //更新下载进度
            if (messageContent.video.isVideoDownloaded()) {
                loadMedia(null, messageContent.video.localVideoPath(), imageView);
            }

            resetVideoInfoView();
            return;
        }

        String thumbPath = null;
        ThumbnailInfo thumbnailInfo = null;
        // The thumbnail path and info are used only when the thumbnail file is already downloaded.
        if (messageContent.video.thumbnail != null) {
            if (messageContent.video.thumbnail.isThumbnailDownloaded()) {
                thumbPath = messageContent.video.thumbnail.file.local.path;
                thumbnailInfo = messageContent.video.thumbnail;
            }
        }

        // Defaults to a MEDIA_MAX_WIDTH square. The video's own dimensions are preferred and the
        // thumbnail's are the fallback, and each side is replaced only by a positive computed
        // size, so a zero computed height keeps the default height.
        int thumbnailW = Constants.MEDIA_MAX_WIDTH;
        int thumbnailH = Constants.MEDIA_MAX_WIDTH;

        if (message.message.getVideo() != null) {
            VideoInfo videoInfo = message.message.getVideo();

            int[] size = WeChatImageUtils.getImageSizeByOrgSizeToWeChat((int) videoInfo.width, (int) videoInfo.height);
            if (size[0] > 0) {
                thumbnailW = size[0];
            }

            if (size[1] > 0) {
                thumbnailH = size[1];
            }
        } else if (thumbnailInfo != null) {
            int[] size = WeChatImageUtils.getImageSizeByOrgSizeToWeChat((int) thumbnailInfo.width, (int) thumbnailInfo.height);
            if (size[0] > 0) {
                thumbnailW = size[0];
            }

            if (size[1] > 0) {
                thumbnailH = size[1];
            }
        }

        imageView.getLayoutParams().width = thumbnailW;
        imageView.getLayoutParams().height = thumbnailH;
        playerContaniner.getLayoutParams().width = thumbnailW;
        playerContaniner.getLayoutParams().height = thumbnailH;

        time_tv.setText(TimeConvertUtils.formatLongTime(messageContent.video.duration));

        if (messageContent.video.isVideoDownloaded()) {
            imagePath = messageContent.video.localVideoPath();

            // For a downloaded video the play icon is hidden only while the view is playing, so
            // rebinding during playback keeps it hidden.
            if (mVideoView.isPlaying()) {
                playImageView.setVisibility(View.GONE);
            } else {
                playImageView.setVisibility(View.VISIBLE);
            }
        } else {
            imagePath = "";
            playImageView.setVisibility(View.VISIBLE);
        }


        // Requests the file on every full bind while the download is incomplete. The key joins
        // chat and message ids, so chat 5 and message 9 give "5_9", and the current downloaded
        // size is passed along.
        if (!messageContent.video.isVideoDownloadComplete()) {
            TelegramManager.getTelegramManager().downloadFile(message.message.chat_id + "_" + message.message.id,
                    message.message.getVideoFileId(), messageContent.video.donwloadSize(),
                    TelegramManager.FileType.FileType_Message_Video);
        }

        resetVideoInfoView();
        loadMedia(thumbPath, imagePath, imageView);
        initVideoView(imagePath);
    }

    /**
     * Keeps the overlay with the duration and downloaded/total size visible until the download
     * completes, then hides it.
     */
    public void resetVideoInfoView() {
        MessageContent messageContent = message.message.content;

        if (messageContent == null || messageContent.video == null) {
            return;
        }

        if (!messageContent.video.isVideoDownloadComplete()) {
            video_info_view.setVisibility(View.VISIBLE);
            video_duration_text.setText(TimeConvertUtils.formatLongTime(messageContent.video.duration));
            video_download_text.setText(String.format("%s/%s", FileUtils.getReadableFileSize(messageContent.video.donwloadSize()), FileUtils.getReadableFileSize(messageContent.video.totalSize())));
        } else {
            video_info_view.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the overlay and cover without resizing; unlike onBind it passes no thumbnail path.
     */
    public void loadVideoCover() {
        MessageContent messageContent = message.message.content;
        if (messageContent.video == null) {
            return;
        }

        resetVideoInfoView();

        if (messageContent.video.isVideoDownloaded()) {
            imagePath = messageContent.video.localVideoPath();
        } else {
            imagePath = "";
        }

        loadMedia(null, imagePath, imageView);
    }

    public void pausePlayVideo() {
        resetVideoInfoView();

        // A video that is not downloaded hides the player and shows the play icon instead of
        // playing.
        if (message.message == null || message.message.getVideo() == null || !message.message.getVideo().isVideoDownloaded()) {
            playerContaniner.setVisibility(View.GONE);
            playImageView.setVisibility(View.VISIBLE);
            return;
        }

        int position = mVideoView.getCurrentPosition();

        playerContaniner.setVisibility(View.VISIBLE);

        // When paused partway, it starts and seeks back to the saved position; if that position
        // already reaches the duration, the play icon is shown again.
        if (!mVideoView.isPlaying() && position > 0) {
            mVideoView.start();
            mVideoView.seekTo(position);
            //判断是否已经播放完毕
            if (mVideoView.getDuration() <= position) {
                playImageView.setVisibility(View.VISIBLE);
            } else {
                playImageView.setVisibility(View.GONE);
            }
        } else if (mVideoView.isPlaying()) {
            playImageView.setVisibility(View.GONE);
        } else if (mVideoView.getTag(R.id.cacheControllerKey) == null) {
            playImageView.setVisibility(View.GONE);
            mVideoView.setTag(R.id.cacheControllerKey, message.message.getVideo().localVideoPath());
            mVideoView.setVideoPath(message.message.getVideo().localVideoPath());
            mVideoView.start();
        } else {
            playImageView.setVisibility(View.GONE);
            mVideoView.start();
        }
    }

    /**
     * Unlike pausePlayVideo, always sets the path again and starts playback without restoring a
     * saved position.
     */
    public void playVideo() {
        resetVideoInfoView();

        if (message.message == null || message.message.getVideo() == null || !message.message.getVideo().isVideoDownloaded()) {
            playerContaniner.setVisibility(View.GONE);
            playImageView.setVisibility(View.VISIBLE);
            return;
        }

        playerContaniner.setVisibility(View.VISIBLE);
        playImageView.setVisibility(View.GONE);
        mVideoView.setVideoPath(message.message.getVideo().localVideoPath());
        mVideoView.start();
    }

    @OnClick(R.id.videoContentLayout)
    void play() {
        previewMM();
    }

    protected void initVideoView(String videoId) {

        // Returning true marks the error as handled, so the completion listener is not also
        // invoked.
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            resetVideoView();
            return true;
        });

        mVideoView.setOnCompletionListener(mp -> {
            //判断是否已经播放完毕
            if (mp.getDuration() <= mp.getCurrentPosition()) {
                resetVideoView();
            }
        });

        mVideoView.setOnPreparedListener(mp -> {
            if (playImageView != null && mVideoView.isPlaying()) {
                playImageView.setVisibility(View.GONE);
            }

            // Inline playback is always muted.
            mp.setVolume(0f, 0f);
        });

        // The listeners are attached before the path is set; an empty path leaves the player
        // without a source.
        if (!TextUtils.isEmpty(videoId)) {
            mVideoView.setVideoPath(videoId);
        }
    }

    /**
     * 重置播放器状态
     */
    public void resetVideoView() {
        // Also called from the error and completion listeners in initVideoView.
        playImageView.setVisibility(View.VISIBLE);
        playerContaniner.setVisibility(View.GONE);
        mVideoView.stopPlayback();
    }
}
