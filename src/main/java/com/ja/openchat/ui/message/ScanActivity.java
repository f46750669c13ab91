/*
 * Screen that reads a QR code either from the live camera preview or from a photo picked from the
 * album, and hands its text back to the caller as the "scanContent" extra with RESULT_OK before
 * finishing. The scanner view's camera is started with spotting in onStart, stopped in onStop and
 * released in onDestroy, and the isLight flag carries the flashlight state across that restart.
 * For the album path, onActivityResult takes the first picked path, Glide loads it as a bitmap,
 * ZXing decodes it on a new thread, and the outcome comes back on the main thread. A failed load
 * or decode shows a toast and hides the progress indicator, leaving the screen open for another
 * try. The flashlight toggle is hidden on devices without a flash, and the my-code view is hidden
 * when the pre-login config forbids it.
 */
package com.ja.openchat.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.gyf.immersionbar.ImmersionBar;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityScanBinding;
import com.ja.openchat.viewmodels.ScanViewModel;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.util.MediaUtils;
import com.zy.openchat.util.glide.GlideApp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class ScanActivity extends BaseActivity<ActivityScanBinding, ScanViewModel> implements QRCodeView.Delegate {

    private static final String TAG = ScanActivity.class.getName();
    /**
     * Kept as a field rather than read from the scanner so that onStart can turn the torch back on
     * after onStop has shut the camera down.
     */
    private boolean isLight = false;//闪光灯点击状态

    @Override
    public void setStatusBar() {
        // Light mode is turned off, so status bar icons are drawn light on a transparent bar.
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scan;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public ScanViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ScanViewModel.class);
    }

    @Override
    public void initView() {
        ((ViewGroup.MarginLayoutParams) binding.ivBarBack.getLayoutParams()).topMargin = ImmersionBar.getStatusBarHeight(this);
        // The back button gets a top margin equal to the status bar height, so it sits below the
        // transparent bar instead of under it.
        binding.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Routes scan success, camera-open errors and brightness changes to this activity's
        // callbacks below.
        binding.zxingBarcodeScanner.setDelegate(this);

        // Without the camera-flash system feature the toggle is removed from the layout; otherwise
        // it starts in the non-activated (off) state, matching isLight's initial false.
        if(!hasFlash()) {
            binding.switchFlashlight.setVisibility(View.GONE);
        } else {
            binding.switchFlashlight.setActivated(false);
        }
        binding.switchFlashlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置闪光灯点击状态
                isLight = !isLight;
                // The activated state mirrors isLight, so the button's look stays in step with the
                // torch after each tap.
                if(isLight) {
                    binding.zxingBarcodeScanner.openFlashlight();
                    binding.switchFlashlight.setActivated(true);
                } else {
                    binding.zxingBarcodeScanner.closeFlashlight();
                    binding.switchFlashlight.setActivated(false);
                }
            }
        });

        binding.switchAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back through onActivityResult, where it is decoded.
                MediaUtils.choosePhoto(ScanActivity.this, true);
            }
        });


        // When the config is missing, the view stays visible; INVISIBLE hides it but keeps its
        // space in the layout.
        AppConfigInfo appConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (appConfigInfo != null) {
            if (!appConfigInfo.can_see_qr_code) {
                binding.myCodeView.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // The camera has to be running before the flashlight can be reopened and spotting started,
        // hence this order.
        binding.zxingBarcodeScanner.startCamera();
        if (isLight) {
            binding.zxingBarcodeScanner.openFlashlight();
        }
        binding.zxingBarcodeScanner.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        binding.zxingBarcodeScanner.stopCamera();
        super.onStop();
        // Clears any progress indicator left from an album decode that was still running when the
        // screen stopped.
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources when the activity is destroyed.
        binding.zxingBarcodeScanner.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator)getSystemService(Activity.VIBRATOR_SERVICE);
        // A 200 ms vibration signals a successful camera scan.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG,"result:" + result);
        vibrate();
        // The launching intent is reused as the result; if it is null, no result is set and the
        // screen stays open.
        Intent intent = getIntent();
        if (intent != null) {
            Log.i(TAG,"intent:" + result);
            intent.putExtra("scanContent",result);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Spotting is restarted on every return from another activity, whether or not a photo was
        // picked.
        binding.zxingBarcodeScanner.startSpotAndShowRect();

        // Only the first returned path is used; a null or empty list, such as after a cancelled
        // pick, ends the method here.
        List<String> resultList = MediaUtils.getResultAlbumData(this,requestCode,resultCode,data);

        if (resultList != null && resultList.size() > 0) {
            String imagePath = resultList.get(0);
            // The progress stays up until the decode either succeeds, which finishes the activity,
            // or fails, which hides it.
            showProgress();
            // 异步解析二维码图片
            GlideApp.with(this)
                    .asBitmap()
                    .load(imagePath)
                    .into(new SimpleTarget<Bitmap>(){
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            ToastUtils.showShort(getString(R.string.recognition_failed));
                            hideProgress();
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // The ARGB pixels are copied into one int array of width*height
                            // entries (a 1080x1920 image gives 2,073,600), turned into luminance,
                            // thresholded by HybridBinarizer and read by QRCodeReader, all off the
                            // main thread.
                            Observable.create(new ObservableOnSubscribe<Result>() {
                                @Override
                                public void subscribe(ObservableEmitter<Result> emitter) throws Exception {
                                    Result result = null;
                                    if (bitmap != null) {
                                        int width = bitmap.getWidth();
                                        int height = bitmap.getHeight();
                                        int[] pixels = new int[width*height];
                                        bitmap.getPixels(pixels,0,width,0,0,width,height);
                                        RGBLuminanceSource source = new RGBLuminanceSource(width,height,pixels);
                                        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                                        Reader reader = new QRCodeReader();
                                        try {
                                            // Any of the three ZXing exceptions leaves result
                                            // null, which is sent below as an error and ends in
                                            // the failure toast.
                                            result = reader.decode(binaryBitmap);
                                        } catch (NotFoundException e) {
                                            e.printStackTrace();
                                        } catch (ChecksumException e) {
                                            e.printStackTrace();
                                        } catch (FormatException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (result != null) {
                                        emitter.onNext(result);
                                    } else {
                                        emitter.onError(new Throwable());
                                    }
                                    emitter.onComplete();
                                }
                            })
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Result>() {
                                        @Override
                                        public void accept(Result result) throws Exception {
                                            Intent intent = new Intent();
                                            // Uses the same extra key as the camera path, so the
                                            // caller reads one key for both sources.
                                            intent.putExtra("scanContent",result.getText());
                                            setResult(RESULT_OK,intent);
                                            finish();
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            ToastUtils.showShort(getString(R.string.recognition_failed));
                                            hideProgress();
                                        }
                                    });
                        }
                    });
        }

    }

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
