/*
 * Represents one blog post in the profile page's short post list and works out which local media
 * file serves as its thumbnail. getMediaUrl runs once at construction. It runs again when the
 * parent PersonalInformationViewModel learns that a download for this post has finished. It takes
 * the first photo, or else the video, and uses the local path if the file is already downloaded;
 * otherwise it starts a download whose task id is "blog_" plus the post id. The parent splits that
 * id on "_" to find this item again.
 */
package com.ja.openchat.viewmodels;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.ja.openchat.ui.me.MyAlbumFragment;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.photo.PhotoInfo;
import com.zy.openchat.core.model.video.VideoInfo;
import com.zy.openchat.util.Common;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.KLog;

public class PersonalInformationItemViewModel extends MultiItemViewModel<PersonalInformationViewModel> {
    public BlogInfo circleInfo;
    /**
     * Null while the chosen media is still downloading, or when the post has neither photo nor
     * video.
     */
    public ObservableField<String> mediaUrls;  //图片或视频宣传地址

    /**
     * Set to View.VISIBLE only when the post's media is a video.
     */
    public ObservableField<Integer> vedioPlayBtnVisible;

    //条目点击事件
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", viewModel.mUserId);
            viewModel.startContainerActivity(MyAlbumFragment.class.getCanonicalName(), bundle);
        }
    });

    public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });


    public PersonalInformationItemViewModel(PersonalInformationViewModel viewModel, BlogInfo circleInfo) {
        super(viewModel);
        this.mediaUrls = new ObservableField<>();
        this.vedioPlayBtnVisible = new ObservableField<>(View.GONE);
        this.circleInfo = circleInfo;
        getMediaUrl();
    }

    //update mediaUrl
    public String getMediaUrl() {
        // Reset at the start of every call; only the video branch turns the play button back on.
        vedioPlayBtnVisible.set(View.GONE);
        String murl = null;
        if (circleInfo != null && circleInfo.content != null) {
            // A post with photos is always shown by its first photo, even if it also has a video.
            if (!Common.isEmpty(circleInfo.content.photos)) {
                //显示第一张照片为缩略图
                PhotoInfo photoInfo = circleInfo.content.photos.get(0);
                // When the photo is not downloaded yet, murl stays null and the download starts
                // from offset 0.
                if (photoInfo.isPhotoDownloaded()) {
                    //已下载，直接使用
                    murl = photoInfo.getPhotoImagePath();
                } else {
                    //通知下载
                    TelegramManager.getTelegramManager().downloadFile("blog_" + circleInfo.id, photoInfo.getPhotoFileId(), 0,
                            TelegramManager.FileType.FileType_Message_Photo);
                }
            } else if (circleInfo.content.video != null) {
                //视频显示播放按钮
                vedioPlayBtnVisible.set(View.VISIBLE);
                VideoInfo videoInfo = circleInfo.content.video;
                if (videoInfo.isVideoDownloaded()) {
                    //已下载，直接使用
                    murl = videoInfo.localVideoPath();
                } else {
                    // The video download continues from downloadedStart() instead of starting at
                    // 0.
                    TelegramManager.getTelegramManager().downloadFile("blog_" + circleInfo.id, videoInfo.getVideoFileId(), videoInfo.downloadedStart(),
                            TelegramManager.FileType.FileType_Message_Video);
                }
            }
        }
        // Published even when null, which clears any earlier thumbnail. The value is also returned
        // for the caller's logging.
        mediaUrls.set(murl);
        KLog.d("update mediaUrl==" + murl);
        return murl;
    }
}
