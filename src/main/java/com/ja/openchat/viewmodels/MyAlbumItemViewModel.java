package com.ja.openchat.viewmodels;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.ja.openchat.ui.found.CircleDetailActivity;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.photo.PhotoInfo;
import com.zy.openchat.core.model.video.VideoInfo;
import com.zy.openchat.util.Common;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.KLog;

public class MyAlbumItemViewModel extends MultiItemViewModel<MyAlbumViewModel> {

    public ObservableField<String> mediaUrls = new ObservableField<>();

    public ObservableField<Integer> vedioPlayBtnVisible = new ObservableField<>(View.GONE);


    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putLong("blogId",circleInfo.id);
            bundle.putInt("type", 0);
            ((MyAlbumViewModel) viewModel).startActivity(CircleDetailActivity.class,bundle);
        }
    });

    public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });


    public BlogInfo circleInfo;

    public MyAlbumItemViewModel(MyAlbumViewModel circleViewModel, BlogInfo info) {
        super(circleViewModel);
        this.circleInfo = info;
        getMediaUrl();
    }

    public int getPosition() {
        return viewModel.getItemPosition(this);
    }


    public  String getMediaUrl() {
        vedioPlayBtnVisible.set(View.GONE);
        String media_url = null;
        if (circleInfo != null && circleInfo.content != null) {
            if (!Common.isEmpty(circleInfo.content.photos)) {
                PhotoInfo photo = circleInfo.content.photos.get(0);
                if (photo.isPhotoDownloaded()) {
                    media_url = photo.getPhotoImagePath();
                } else {
                    TelegramManager.getTelegramManager().downloadFile("blog_" + circleInfo.id, photo.getPhotoFileId(), 0, TelegramManager.FileType.FileType_Message_Photo);
                }
            } else if (circleInfo.content.video != null) {
                vedioPlayBtnVisible.set(View.VISIBLE);
                VideoInfo video = circleInfo.content.video;
                if (video.isVideoDownloaded()) {
                    media_url = video.localVideoPath();
                } else {
                    TelegramManager.getTelegramManager().downloadFile("blog_" + circleInfo.id, video.getVideoFileId(), video.downloadedStart(), TelegramManager.FileType.FileType_Message_Video);
                }
            }
        }
        mediaUrls.set(media_url);
        KLog.d("update mediaUrl=="+media_url);
        return media_url;
    }


}
