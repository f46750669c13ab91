/*
 * Lets the user pick up to nine images and one video from the gallery and sends them into the
 * current conversation. pickImage checks the account's permission group and then launches the
 * picker. onActivityResult turns each picked path into an Observable that compresses it off the
 * main thread, chains them in order and handles the results on the main thread. Images are decoded
 * with Glide to learn their size before sending, while videos report progress into a shared
 * ProgressDialog until a finished item arrives. In group-send chats the media is handed back to
 * the caller as a LocalMessageInfo instead of being sent directly.
 */
package com.ja.openchat.ui.chat.ext;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ja.openchat.R;
import com.ja.openchat.data.DataRetrieval;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.annotation.ExtContextMenuItem;
import com.ja.openchat.ui.chat.ext.core.ConversationExt;
import com.nanchen.compresshelper.CompressHelper;
import com.zy.openchat.App;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.group.GroupSendInfo;
import com.zy.openchat.core.model.group.LocalMessageInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.video.UploadMedioInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.Glide4Engine;
import com.zy.openchat.util.MediaFile;
import com.zy.openchat.util.compress.util.VideoProgressListener;
import com.zy.openchat.util.glide.GlideApp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPickerex;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Gallery entry of the conversation's extension menu. Its progressDialog field is written in
 * onActivityResult and then read and cleared by the Rx callbacks on the main thread.
 */
public class AlbumExt extends ConversationExt {

    /**
     * Integer.MAX_VALUE is passed as the video length, height and width limits, so the picker sets
     * no cap of its own on them.
     */
    private final int max =Integer.MAX_VALUE;
    //可选择的图片、视频大小上限
    private int maxFileSize = 2047;
    /**
     * One dialog is shared by all videos of a single selection. A null value means no video is
     * being compressed, and that is how the code chooses between this dialog and the activity's
     * own progress indicator.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Opens the picker only when the permission group contains "sendImage"; otherwise it shows a
     * toast and returns. The caption box is offered only in a super group where the user may edit
     * group settings, and the captions come back as remark data. The picker is started through the
     * extension's startActivityForResult with request code 23, so the selection arrives in
     * onActivityResult.
     */
    @ExtContextMenuItem
    public  void pickImage(View viewTmp, final ChatInfo conversationToUse){

        // The permission group is returned as an array, and Arrays.asList wraps it so that
        // contains() can be used.
        List<String> permissionGroups = Arrays.asList(DataRetrieval.getPermissionGroup(fragment.getActivity()));
        if(!permissionGroups.contains("sendImage")){
            ToastUtils.showShort("您当前没有发送图片或视频权限，请联系客服处理");
            return;
        }
        startActivityForResult(
            SmartMediaPickerex.builder(fragment)
                .withMaxImageSelectable(9) // 最大选择图片数量
                .withMaxVideoSelectable(1) // 最大选择视频数量
                .withCountable(true) // 显示选择的数量
                .imageShowEditText(conversationToUse.isSuperGroup() && messageViewModel.canEditGroupSetting()) //是否在选择图片时候显示编辑框
                .withMaxVideoLength(max)
                .withMaxVideoSize(maxFileSize)
                .withMaxHeight(max)
                .withMaxWidth(max)
                .captureAuthority(App.getInstanse().getPackageName() + ".utilcode.fileprovider")
                .captureDirectory(Constants.userImagePath())
                .withMaxImageSize(maxFileSize)
                .withImageEngine(new Glide4Engine())
                .withIsMirror(false)  // 拍摄是否要镜像
                .withMediaPickerType(MediaPickerEnum.PHOTO_PICKER)
                .build().getIntentForPicker(), 23);

    }

    /**
     * Acts only on an OK result that carries data. It builds one Observable per picked path in
     * selection order, and each one is tagged with its index so that captions can be matched to it
     * later.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<String> picker_media_result = SmartMediaPickerex.getResultData(fragment.getContext(), requestCode, resultCode, data);
            // Captions are read by media index further down, and a size check protects against a
            // list shorter than the media list.
            List remarkData = SmartMediaPickerex.getResultRemarkData(fragment.getContext(), requestCode, resultCode, data);

            // 群发信息
            GroupSendInfo groupSendInfo= null;
            // Only a ConversationFragment supplies group-send info; for any other fragment it
            // stays null.
            if(fragment instanceof ConversationFragment){
                groupSendInfo = ((ConversationFragment)fragment)
                        .getGroupSendInfo();
            }

            // Reset for each result, so a new dialog is built when this selection contains a
            // video.
            progressDialog = null;
            if(picker_media_result != null && picker_media_result.size()>0){

                List<Observable<UploadMedioInfo>> obList = new ArrayList<>();
                for(int i = 0;i<picker_media_result.size();i++){
                    final String localPah = picker_media_result.get(i);

                    // Paths are classified by file type: videos take this branch and every other
                    // file is treated as an image.
                    if (MediaFile.isVideoFileType(MediaFile.getFileType(localPah).fileType) ) {
                        // The dialog is created for the first video only, and any later video in
                        // the same selection reports into it.
                        if(progressDialog == null) {
                            progressDialog = new ProgressDialog(fragment.getContext());
                            progressDialog.setTitle(null);
                            progressDialog.setCancelable(false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setMessage(fragment.getString(R.string.compressed_video_text));
                            progressDialog.setIndeterminate(false);
                            // The max of 10000 matches the percent * 10000 scaling in onProgress,
                            // so a reported 0.5 becomes 5000 and fills half the bar.
                            progressDialog.setMax(10000);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setProgress(0);
                            progressDialog.show();
                        }

                        // Copy of i that the anonymous classes can capture.
                        final int index = i;
                        obList.add(Observable.create(new ObservableOnSubscribe<UploadMedioInfo>() {
                            @Override
                            public void subscribe(ObservableEmitter<UploadMedioInfo> emitter) throws Exception {
                                    // compressVideo blocks this thread and calls onProgress while
                                    // it runs. The finished info is emitted only after it returns,
                                    // so a video's progress items always come before its result.
                                    UploadMedioInfo result = UploadMedioInfo.compressVideo(fragment.getActivity(), localPah, new VideoProgressListener() {

                                        // Each video has a single progress object that is updated
                                        // in place and re-emitted on every callback.
                                        UploadMedioInfo compress = UploadMedioInfo.newVideoProgress().withIndex(index);
                                        @Override
                                        public void onProgress(float percent) {
                                            compress.videoCompressProgress = (percent * 10000);
                                            emitter.onNext(compress);
                                        }
                                    }).withIndex(index);
                                    // withIndex keeps the selection index on the finished item for
                                    // the subscriber.
                                    emitter.onNext(result);
                                    emitter.onComplete();
                            }
                        }));
                    }else {
                        // Same index capture for the image branch.
                        final int index = i;
                        obList.add(Observable.create(new ObservableOnSubscribe<UploadMedioInfo>() {
                            @Override
                            public void subscribe(ObservableEmitter<UploadMedioInfo> emitter) throws Exception {

                                // 动图不压缩
                                if(!TextUtils.isEmpty(localPah) && (localPah.endsWith(".gif") || localPah.endsWith(".GIF"))){
                                    // Only the endings ".gif" and ".GIF" are matched; any other
                                    // file is compressed.
                                    UploadMedioInfo result = UploadMedioInfo.newImage(localPah).withIndex(index);
                                    emitter.onNext(result);
                                }else{
                                    //默认压缩
                                    String compressPath = new CompressHelper.Builder(fragment.getActivity())
                                            .setMaxWidth(1440f)
                                            .setMaxHeight(2880f)
                                            .build()
                                            .compressToFile(new File(localPah))
                                            .getAbsolutePath();
                                    // The compressed copy, capped at 1440 wide and 2880 high, is
                                    // what gets sent, not the picked file.
                                    UploadMedioInfo result = UploadMedioInfo.newImage(compressPath).withIndex(index);
                                    emitter.onNext(result);
                                }

                                // Each image source emits one item and then completes, which lets
                                // concat move on to the next path.
                                emitter.onComplete();
                            }
                        }));
                    }
                }

                if(obList.size() > 0){
                    // When the selection contains no video, the activity's progress indicator is
                    // used instead of the dialog.
                    if(progressDialog == null) {
                        ((BaseActivity) fragment.getActivity()).showProgress();
                    }

                    // Effectively final copy so the callbacks below can capture it.
                    final GroupSendInfo finalGroupSendInfo = groupSendInfo;
                    // concat subscribes to one source at a time in selection order, so files
                    // compress one after another on a single new thread and are emitted in the
                    // order picked. An error is held back until the other items have been sent.
                    Observable.concatDelayError(obList)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<UploadMedioInfo>() {
                            @Override
                            public void accept(UploadMedioInfo uploadInfo) throws Exception {
                                // Image items are loaded as a Bitmap to get their real pixel width
                                // and height. The send happens in onResourceReady, after Glide
                                // finishes decoding, and not inside accept itself.
                                if(uploadInfo.isImage){
                                    GlideApp.with(activity)
                                        .asBitmap()
                                        .load(uploadInfo.mediaPath)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                // Group-send mode sends nothing here. The message is
                                                // packed and returned through setResultIntent along
                                                // with the captured group-send info. A GIF becomes
                                                // an animation message and any other image a photo
                                                // message, both with duration 0 and the current
                                                // burn-after countdown.
                                                if(conversation.isGroupSendChat()){
                                                    boolean isGif = uploadInfo.mediaPath.endsWith(".gif")||uploadInfo.mediaPath.endsWith(".GIF");
                                                    LocalMessageInfo message = LocalMessageInfo.buildMediaLocalMessage(isGif?TelegramManager.MessageType.MessageType_Animation:TelegramManager.MessageType.MessageType_Photo, uploadInfo.mediaPath, messageViewModel.getBurnAfterCountDown(), resource.getWidth(), resource.getHeight(), 0L);
                                                    LocalMessageInfo.setResultIntent(activity, finalGroupSendInfo, message);
                                                }else{
                                                    // The caption is remarkData[index] when the list is
                                                    // non-empty and longer than the index. For example,
                                                    // index 2 takes the third remark when there are
                                                    // three, and passes null when there are only two.
                                                    messageViewModel.sendImgMsg(conversation,!Common.isEmpty(remarkData)&&remarkData.size()>uploadInfo.index?(String) remarkData.get(uploadInfo.index):null, uploadInfo.mediaPath, resource, resource.getWidth(), resource.getHeight());
                                                }
                                            }
                                        });

                                }else if(uploadInfo.isCompressFinish){
                                    // For a finished video, width, height and duration come from
                                    // the compression result and not from a decode.
                                    if(conversation.isGroupSendChat()){
                                        LocalMessageInfo message = LocalMessageInfo.buildMediaLocalMessage(TelegramManager.MessageType.MessageType_Video, uploadInfo.mediaPath, messageViewModel.getBurnAfterCountDown(), uploadInfo.width, uploadInfo.height, uploadInfo.duration);
                                        LocalMessageInfo.setResultIntent(activity, finalGroupSendInfo, message);
                                    }else{
                                        messageViewModel.sendVideoMsg(conversation, uploadInfo.mediaPath,uploadInfo.duration, uploadInfo.width, uploadInfo.height);
                                    }
                                }else{
                                    // Any other item is a progress update. Its value, already
                                    // multiplied by 10000, is truncated to an int for the bar.
                                    if(progressDialog != null) {
                                        progressDialog.setProgress((int) uploadInfo.videoCompressProgress);
                                    }
                                }
                            }

                        }, new Consumer<Throwable>() {
                            // Because concatDelayError holds errors back, this runs after the
                            // remaining sources have been handled. It clears both indicators and
                            // tells the user that some media was not sent.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ((BaseActivity) fragment.getActivity()).hideProgress();
                                if(progressDialog != null) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                                ToastUtils.showShort("部分图片或视频处理失败，未能发送");
                                throwable.printStackTrace();
                            }
                        }, new Action() {
                            // Completion clears whichever indicator was shown; hideProgress is
                            // called even when only the dialog was in use.
                            @Override
                            public void run() throws Exception {
                                if(progressDialog != null) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                                ((BaseActivity) fragment.getActivity()).hideProgress();
                            }
                        });
                }
            }

        }
    }

    @Override
    public int iconResId() {
        // Icon shown for this entry in the extension menu.
        return R.drawable.icon_photo;
    }

    @Override
    public String title(Context context) {
        // Menu title, taken from a string resource.
        return context.getString(R.string.album_text);
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        // Every tag gets the same title.
        return title(context);
    }

    @Override
    public int priority() {
        // Priority 1; CameraExt returns 2 and ContactExt returns 6.
        return 1;
    }
}
