package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the BGA QR-code scanner view (cn.bingoogolapple:bga-qrcode-*), which no registry serves.
 * There is no camera here: the "camera" is the picture named by the system property
 * "qrcode.camera.picture". startCamera reports a camera error when none is set; while spotting, the
 * picture is decoded off the main thread and a code found in it is reported on the main thread. The
 * view itself is a plain dark area where the preview would be. The flashlight calls do nothing.
 */
public abstract class QRCodeView extends FrameLayout {

    public static final String CAMERA_PICTURE_PROPERTY = "qrcode.camera.picture";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private String picture;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF202020);
    }

    /**
     * The text of the QR code in the picture, or null when it holds none.
     */
    protected abstract String decode(Bitmap picture);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        picture = System.getProperty(CAMERA_PICTURE_PROPERTY);
        if (picture == null && delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        picture = null;
        spotting = false;
    }

    public void startSpotAndShowRect() {
        String path = picture;
        if (path == null || spotting) {
            return;
        }
        spotting = true;
        new Thread(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            String result = bitmap == null ? null : decode(bitmap);
            handler.post(() -> {
                // Stopped meanwhile: the camera no longer looks at the picture.
                if (!spotting) {
                    return;
                }
                spotting = false;
                if (result != null && delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            });
        }, "qrcode-spot").start();
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
