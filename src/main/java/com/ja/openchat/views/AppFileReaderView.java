/*
 * show(path) clears the previous content, picks a renderer from the lower-cased extension, and
 * reports the outcome once through the callback. onSuccess fires when a view was added. onError
 * fires when the path is empty, not a regular file, of another type, or when reading or rendering
 * throws or runs out of memory. At most one WebView is kept, and show calls stop first, so opening
 * a new file destroys the old one.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Shows a received file in the app: plain-text types as text, web pages and images in a WebView,
 * PDF pages as images. The X5 document reader is not available, so Office files and every other
 * type report onError and the screen offers to open them in another app.
 */
public class AppFileReaderView extends FrameLayout {
    /**
     * Files with these extensions are read whole into memory and shown as selectable text in a
     * scroll view.
     */
    private static final List<String> TEXT_TYPES = Arrays.asList("txt", "log", "json", "xml", "csv", "md", "ini", "conf");
    /**
     * Images are here too, because the WebView renders them straight from their file URL.
     */
    private static final List<String> WEB_TYPES = Arrays.asList("html", "htm", "jpg", "jpeg", "png", "gif", "bmp", "webp", "svg");
    private OnTBSOpenCallback callback;
    /**
     * The only view held in a field, so stop can destroy it later.
     */
    private WebView webView;

    public interface OnTBSOpenCallback {
        void onSuccess();

        void onError();
    }

    public AppFileReaderView(Context context) {
        super(context);
    }

    public AppFileReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The lower-case extension of a file name or path, e.g. "pdf" for "a/Report.PDF"; "" if none. */
    public static String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory name. For example, "dir.v2/readme"
        // has its dot at 3 and its slash at 6, so it gives "". A trailing dot, as in "a/file.",
        // gives "" through the empty substring.
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase();
    }

    public void setCallback(OnTBSOpenCallback callback) {
        this.callback = callback;
    }

    public void show(String path) {
        // stop runs before removeAllViews, so the old WebView is destroyed and not just detached.
        stop();
        removeAllViews();
        // An empty path gives a null file, which skips every branch and ends in onError.
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        String type = getFileType(path);
        boolean shown = false;
        try {
            // isFile rules out directories and paths that do not exist.
            if (file != null && file.isFile()) {
                if (TEXT_TYPES.contains(type)) {
                    showText(FileIOUtils.readFile2String(file));
                    shown = true;
                } else if (WEB_TYPES.contains(type)) {
                    webView = new WebView(getContext());
                    webView.getSettings().setAllowFileAccess(true);
                    webView.loadUrl(Uri.fromFile(file).toString());
                    addView(webView);
                    shown = true;
                } else if ("pdf".equals(type)) {
                    showPdf(file);
                    shown = true;
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            // Removes whatever a failed branch had already added, leaving the view empty before
            // onError.
            removeAllViews();
        }
        // The callback must be set before show is called, or the result is dropped.
        if (callback != null) {
            if (shown) {
                callback.onSuccess();
            } else {
                callback.onError();
            }
        }
    }

    private void showText(String text) {
        ScrollView scroll = new ScrollView(getContext());
        TextView view = new TextView(getContext());
        // Converts 12dp to pixels. At density 3.0 that is 36px on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextIsSelectable(true);
        view.setText(text);
        scroll.addView(view);
        addView(scroll);
    }

    private void showPdf(File file) throws Exception {
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(LinearLayout.VERTICAL);
        // Pages are rendered at screen width. The floor of 1 keeps createBitmap from getting a
        // zero width.
        int width = Math.max(getResources().getDisplayMetrics().widthPixels, 1);
        // try-with-resources closes the renderer and then the descriptor, even when a page fails.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next one opens.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Scales the height to keep the page's aspect ratio, using integer division.
                    // For example, a 612x792 page at width 1080 gives 1080*792/612 = 1397. The max
                    // guards keep division by zero and zero heights out.
                    int height = Math.max(width * page.getHeight() / Math.max(page.getWidth(), 1), 1);
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // The page renders onto a transparent bitmap, so it is filled white first, or
                    // transparent areas would show what lies behind.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
            }
        }
        // The pages are attached only after every page has rendered, so a failure on any page adds
        // nothing to the view.
        scroll.addView(pages);
        addView(scroll);
    }

    /**
     * Can be called more than once, because the null check and reset make later calls do nothing.
     */
    public void stop() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }
}
