/*
 * Lets the user take a photo or record a video with the camera and sends the result into the
 * conversation. pickImage checks the "sendImage" permission group and the camera and audio runtime
 * permissions. It then offers a bottom list that starts a capture intent through a
 * MediaStoreCompat created on first use. onActivityResult reads the captured path back from that
 * same instance. Photos are compressed on a new thread, decoded by Glide for their size and sent.
 * Videos longer than 30 are refused; others are compressed with progress shown in a ProgressDialog
 * and sent when done.
 */
package com.ja.openchat.ui.chat.ext;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ja.openchat.R;
import com.ja.openchat.data.DataRetrieval;
import com.ja.openchat.ui.chat.annotation.ExtContextMenuItem;
import com.ja.openchat.ui.chat.ext.core.ConversationExt;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.nanchen.compresshelper.CompressHelper;
import com.zy.openchat.App;
import com.zy.openchat.Constants;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.video.UploadMedioInfo;
import com.zy.openchat.util.CaptureStrategy;
import com.zy.openchat.util.MediaStoreCompat;
import com.zy.openchat.util.MediaUtils;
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
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Uses three request codes: 100 for runtime permissions, 101 for photo capture and 102 for video
 * capture.
 */
public class CameraExt extends ConversationExt {

    /**
     * Request code passed to EasyPermissions when the camera or microphone permission is missing.
     */
    public static final int REQUEST_BASIC = 100;
    /**
     * Both permissions are required even for a photo, because one check guards both capture modes.
     */
    public static final String[] PERMISSIONS_BASIC = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    /**
     * Created on first use in pickImage and then reused. onActivityResult does nothing while it is
     * null, and the captured file path is read back from it.
     */
    private MediaStoreCompat mediaStoreCompat;
    /**
     * Used only for video compression; photo compression shows the activity's progress indicator
     * instead.
     */
    private ProgressDialog progressDialog = null;


    @ExtContextMenuItem
    public  void pickImage(View viewTmp, final ChatInfo conversationToUse){
        // Created before the permission checks, so it exists even when the method returns early.
        if(mediaStoreCompat == null) {
            mediaStoreCompat = new MediaStoreCompat(activity);
        }
        // The app-level permission group is checked before the runtime permissions; without
        // "sendImage" the method stops here with a toast.
        List<String> permissionGroups = Arrays.asList(DataRetrieval.getPermissionGroup(fragment.getActivity()));
        if(!permissionGroups.contains("sendImage")){
            ToastUtils.showShort("您当前没有发送图片或视频权限，请联系客服处理");
            return;
        }

        // If either runtime permission is missing, the request is made and the method ends without
        // showing the menu. The user has to tap the entry again after granting.
        if(!EasyPermissions.hasPermissions(fragment.getActivity(), PERMISSIONS_BASIC)){
            EasyPermissions.requestPermissions(
                    fragment.getActivity(), String.format(StringUtils.getString(R.string.permission_basic_tip), StringUtils.getString(R.string.app_name))
                    , REQUEST_BASIC, PERMISSIONS_BASIC);
        }else{
            // Two-item list: position 0 is photo and any other position is video. Each choice sets
            // a capture strategy that points at its own directory before the intent is dispatched.
            new XPopup.Builder(activity).asBottomList(null,
                    new String[]{activity.getString(R.string.photograph_text), activity.getString(R.string.video_text)},
                    new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            if (position==0) {
                                mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true, App.getInstanse().getPackageName() + ".utilcode.fileprovider", Constants.userImagePath()));
                                // Request code 101 sends the result to the photo branch of
                                // onActivityResult.
                                CameraExt.this.startActivityForResult(mediaStoreCompat.dispatchCaptureImageIntent(activity), 101);
                            } else {
                                mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true, App.getInstanse().getPackageName() + ".utilcode.fileprovider", Constants.userVideoPath()));
                                // Request code 102 sends the result to the video branch.
                                CameraExt.this.startActivityForResult(mediaStoreCompat.dispatchCaptureVideoIntent(activity), 102);
                            }
                        }
                    }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requires an OK result and an existing mediaStoreCompat. Any request code other than 101
        // or 102 passes through with no action.
        if (resultCode == Activity.RESULT_OK && mediaStoreCompat != null) {

            if (requestCode == 101) {
                // Unlike the video branch, the photo branch does not require data to be non-null,
                // because the path comes from mediaStoreCompat.
                String imagePath = mediaStoreCompat.onActivityResultForImage(data);
                ((BaseActivity) fragment.getActivity()).showProgress();
                // Compression runs on a new thread with the same 1440 by 2880 cap as the gallery
                // picker, and the compressed path is emitted once.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        //默认压缩
                        String compressPath = new CompressHelper.Builder(fragment.getContext())
                                .setMaxWidth(1440f)
                                .setMaxHeight(2880f)
                                .build()
                                .compressToFile(new File(imagePath))
                                .getAbsolutePath();
                        emitter.onNext(compressPath);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override public void accept(String path) throws Exception {
                        // The send happens in onResourceReady, so width and height come from the
                        // decoded bitmap. This overload of sendImgMsg takes no caption.
                        GlideApp.with(activity)
                                .asBitmap()
                                .load(path)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        messageViewModel.sendImgMsg(conversation, path, resource, resource.getWidth(), resource.getHeight());
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    // On error the indicator is hidden and the error is only logged; the user sees
                    // no toast.
                    @Override public void accept(Throwable throwable) throws Exception {
                        ((BaseActivity) fragment.getActivity()).hideProgress();
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    // Completion follows accept, which only starts the Glide load, so the
                    // indicator can close before the image message is sent.
                    @Override public void run() throws Exception {
                        ((BaseActivity) fragment.getActivity()).hideProgress();
                    }
                });
            } else if (requestCode == 102) {
                if(data != null) {
                    // Reset so that a new dialog is built for this video.
                    progressDialog = null;
                    final String filePath = mediaStoreCompat.onActivityResultForVideo(data);
                    // The duration is checked before any compression. A value above 30 is refused
                    // with a toast and no dialog appears, while exactly 30 is allowed.
                    if (MediaUtils.getVideoParam(filePath).getDuration() > 30) {
                        ToastUtils.showShort("不支持发送超过时长30s的视频");
                        return;
                    }
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(fragment.getContext());
                        progressDialog.setTitle(null);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setMessage(activity.getString(R.string.compressed_video_text));
                        progressDialog.setIndeterminate(false);
                        // 10000 matches the percent * 10000 scaling in onProgress, so a reported
                        // 0.25 shows as 2500.
                        progressDialog.setMax(10000);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setProgress(0);
                        progressDialog.show();
                    }

                    Observable.create(new ObservableOnSubscribe<UploadMedioInfo>() {
                        @Override
                        public void subscribe(ObservableEmitter<UploadMedioInfo> emitter) throws Exception {
                            // compressVideo blocks this thread and reports progress through the
                            // listener before it returns. The finished info it returns is emitted
                            // last.
                            UploadMedioInfo result = UploadMedioInfo.compressVideo(fragment.getActivity(), filePath, new VideoProgressListener() {
                                // A single progress object is updated in place and re-emitted on
                                // each callback. No index is set because only one video is
                                // handled.
                                UploadMedioInfo compress = UploadMedioInfo.newVideoProgress();

                                @Override
                                public void onProgress(float percent) {
                                    compress.videoCompressProgress = (percent * 10000);
                                    emitter.onNext(compress);
                                }
                            });
                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<UploadMedioInfo>() {
                                @Override
                                public void accept(UploadMedioInfo uploadInfo) throws Exception {
                                    // A finished item sends the video using the dimensions and
                                    // duration from compression; any other item only moves the
                                    // bar.
                                    if (uploadInfo.isCompressFinish) {
                                        messageViewModel.sendVideoMsg(conversation, uploadInfo.mediaPath, uploadInfo.duration, uploadInfo.width, uploadInfo.height);
                                    } else {
                                        if (progressDialog != null) {
                                            progressDialog.setProgress((int) uploadInfo.videoCompressProgress);
                                        }
                                    }
                                }

                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // On error the dialog is dismissed and the error is logged;
                                    // nothing is sent and no toast appears.
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                    throwable.printStackTrace();
                                }
                            }, new Action() {
                                @Override
                                public void run() throws Exception {
                                    // Completion dismisses the dialog after the finished item has
                                    // been sent.
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }
                            });
                }
            }
        }
    }



    @Override public int iconResId() {
        // Icon shown for this entry in the extension menu.
        return R.drawable.icon_camera;
    }

    @Override public String title(Context context) {
        // Menu title, taken from a string resource.
        return context.getString(R.string.shoot_text);
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        // Every tag gets the same title.
        return title(context);
    }

    @Override public int priority() {
        // Priority 2, between the album's 1 and the contact card's 6.
        return 2;
    }
}
