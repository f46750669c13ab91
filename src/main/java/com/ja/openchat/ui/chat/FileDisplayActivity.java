/*
 * Shows a local document inside the app and offers to share it or open it in another app. The
 * static startActivity decides between handing the file to an external browser app through QbSdk's
 * file reader and launching this activity. The activity reads the URL and extension from its
 * intent and passes the URL to an AppFileReaderView. The reader's success and error callbacks
 * toggle an unsupported-file hint. The overflow button reuses the static showMore, which either
 * shares the file through a FileProvider or fires an ACTION_VIEW intent typed by getMIMEType.
 */
package com.ja.openchat.ui.chat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityFileDisplayBinding;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.viewmodels.FileDisplayViewModel;
import com.ja.openchat.views.AppFileReaderView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.zy.openchat.App;
import com.zy.openchat.util.share.GoShare;

import java.io.File;

public class FileDisplayActivity extends JaBaseActivity<ActivityFileDisplayBinding, FileDisplayViewModel> implements AppFileReaderView.OnTBSOpenCallback {
    public static final String BUNDLE_FILE_URL = "bundle_file_url";
    public static final String BUNDLE_FILE_TITLE = "bundle_file_title";
    public static final String BUNDLE_FILE_EXTENSION = "bundle_file_extension";
    private AppFileReaderView mDocumentReaderView;
    private String fileUrl;
    private String fileExtension;
    private View unSupportHint;
    /**
     * When fileExtension is empty, the type comes from AppFileReaderView.getFileType(fileUrl).
     * Otherwise the given extension is used as is, so a caller can override the type taken from
     * the URL.
     */
    public static void startActivity(Context context, String fileUrl, String fileExtension) {
        String fileType;
        if(TextUtils.isEmpty(fileExtension)) {
            fileType = AppFileReaderView.getFileType(fileUrl);
        } else {
            fileType = fileExtension;
        }
        // Only hand off to QQ Browser when the inner reader cannot open the type but the browser can
        if (!TextUtils.isEmpty(fileType) && !QbSdk.isSuportOpenFile(fileType, 1) && QbSdk.isSuportOpenFile(fileType, 2)) {
            // The browser package must also be installed. If it is missing, the inner activity is
            // used even for types that only the browser can open.
            if (!TextUtils.isEmpty(fileType) && QbSdk.checkApkExist(context, "com.tencent.mtt")
                    && QbSdk.isSuportOpenFile(fileType, 2)) {
                // The null third argument passes no extra options. The callback closes the reader
                // once it reports that the file opened in the browser, that the path was bad, or
                // that the reader closed. Any other message is ignored.
                QbSdk.openFileReader(context, fileUrl, null, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if ("openFileReader open in QB".equals(s)
                                || "filepath error".equals(s)
                                || "TbsReaderDialogClosed".equals(s)
                                || "fileReaderClosed".equals(s)) {
                            QbSdk.closeFileReader(context);
                        }
                    }
                });
            } else {
                startInnerActivity(context, fileUrl, fileExtension);
            }
        } else {
            startInnerActivity(context, fileUrl, fileExtension);
        }
    }
    /**
     * Passes the caller's extension, not the type resolved in startActivity, so an empty extension
     * stays empty here and getMIMEType later falls back to the URL.
     */
    public static void startInnerActivity(Context context, String fileUrl, String fileExtension) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra(BUNDLE_FILE_URL, fileUrl);
        intent.putExtra(BUNDLE_FILE_EXTENSION, fileExtension);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_file_display;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public FileDisplayViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(FileDisplayViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        // The click listener below reads fileUrl and fileExtension at click time. fileUrl stays
        // null until the URL extra is found, and showMore's handler returns early on an empty URL.
        fileExtension = getIntent().getStringExtra(BUNDLE_FILE_EXTENSION);
        mDocumentReaderView = (AppFileReaderView) findViewById(R.id.documentReaderView);
        mDocumentReaderView.setCallback(this);
        unSupportHint = findViewById(R.id.unSupportHint);
        ImageView iv = findViewById(R.id.iv_bar_right);
        iv.setImageResource(R.mipmap.nav_point_more);
        iv.setVisibility(View.VISIBLE);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMore(FileDisplayActivity.this, fileUrl, fileExtension);
            }
        });
        if (getIntent() != null) {
            // startInnerActivity never puts a title extra, so activities it launches always show
            // the generic file_preview title.
            if (!TextUtils.isEmpty(getIntent().getStringExtra(BUNDLE_FILE_TITLE))) {
                setTitle(getIntent().getStringExtra(BUNDLE_FILE_TITLE));
            } else {
                setTitle(getString(R.string.file_preview));
            }
            // A missing or empty URL extra leaves the reader unopened and fileUrl null, so both
            // menu actions do nothing.
            if (!TextUtils.isEmpty(getIntent().getStringExtra(BUNDLE_FILE_URL))) {
                fileUrl = getIntent().getStringExtra(BUNDLE_FILE_URL);
                openFile(fileUrl);
            }
        }
    }
    @Override
    public void onSuccess() {
        unSupportHint.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        unSupportHint.setVisibility(View.VISIBLE);
    }

    public static void showMore(FragmentActivity context, String fileUrl, String fileExtension) {
        // Position 0 is the share row and 1 the open-with row, matching the array order. The share
        // authority is the package name plus .utilcode.fileprovider, the same one openAndroidFile
        // uses.
        new XPopup.Builder(context).asBottomList(null, new String[]{context.getString(R.string.share_text), context.getString(R.string.other_to_open)}, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if(TextUtils.isEmpty(fileUrl))return;
                if(position == 0){
                    new GoShare.FShareBuilder(context, App.getInstanse().getPackageName() + ".utilcode.fileprovider")
                            .setFilePath(fileUrl)
                            .setShareSubject(context.getResources().getString(R.string.app_name))
                            .build().shareByCustom();
                } else {
                    openAndroidFile(context,fileUrl, fileExtension);
                }
            }
        }).show();
    }
    public static void openAndroidFile(Context context,String filepath, String fileExtension) {
        Intent intent = new Intent();
        File file = new File(filepath);
        Uri uri;
        intent.setAction(Intent.ACTION_VIEW);
        // From Android M the file is exposed as a content URI from the FileProvider, with a read
        // grant for the receiving app. Older versions pass a raw file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".utilcode.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // 获取文件file的MIME类型
        String type = getMIMEType(file.getAbsolutePath(), fileExtension);
        // 设置intent的data和type属性
        intent.setDataAndType(uri, type);
        // 跳转
        try {
            // If no installed app handles the type, the exception is only printed and the user
            // sees nothing.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    public static String getMIMEType(String filePath, String fileExtension) {
        String extension = "";
        if(TextUtils.isEmpty(fileExtension)) {
            extension = AppFileReaderView.getFileType(filePath);
        } else {
            extension = fileExtension;
        }
        if (TextUtils.isEmpty(extension)) return "*/*";
        // 获取生成文件所需的MimeTypeMap对象
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String type = mimeTypeMap.getMimeTypeFromExtension(extension);
        return type;
    }
    private void openFile(String fileurl) {
        mDocumentReaderView.show(fileurl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView assigned the reader.
        if(mDocumentReaderView != null) mDocumentReaderView.stop();
    }
}
