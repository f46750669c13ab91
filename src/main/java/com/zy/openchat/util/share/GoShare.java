/*
 * Builds a share intent from the values set on FShareBuilder and opens the system chooser with it.
 * build() only wraps the builder, and shareByCustom reads its fields when called. A non-empty file
 * path is turned into a content uri through FileProvider, typed by its extension; otherwise the
 * intent is plain text. The text and the subject are added only when non-empty.
 */
package com.zy.openchat.util.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Shares a file or a text through the system chooser. A file is handed out through the given
 * FileProvider authority.
 */
public class GoShare {
    private final FShareBuilder builder;

    private GoShare(FShareBuilder builder) {
        this.builder = builder;
    }

    public void shareByCustom() {
        Context context = builder.context;
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(builder.filePath)) {
            File file = new File(builder.filePath);
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // that the authority's provider declares.
            Uri uri = FileProvider.getUriForFile(context, builder.authority, file);
            intent.setType(mimeType(file.getName()));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this grant the app picked in the chooser could not open the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        // Text can go along with a file; with neither set, the intent carries only its type.
        if (!TextUtils.isEmpty(builder.shareContent)) {
            intent.putExtra(Intent.EXTRA_TEXT, builder.shareContent);
        }
        if (!TextUtils.isEmpty(builder.shareSubject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, builder.shareSubject);
        }
        Intent chooser = Intent.createChooser(intent, builder.topTitle);
        // Starting an activity from a context that is not an Activity, such as the Application,
        // needs a new task, or startActivity throws.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    private static String mimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.US));
        return type != null ? type : "*/*";
    }

    public static class FShareBuilder {
        private final Context context;
        private final String authority;
        private String filePath;
        private String shareSubject;
        private String shareContent;
        private String topTitle;

        public FShareBuilder(Context context, String authority) {
            this.context = context;
            this.authority = authority;
        }

        public FShareBuilder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public FShareBuilder setShareSubject(String shareSubject) {
            this.shareSubject = shareSubject;
            return this;
        }

        public FShareBuilder setShareContent(String shareContent) {
            this.shareContent = shareContent;
            return this;
        }

        public FShareBuilder setTopTitle(String topTitle) {
            this.topTitle = topTitle;
            return this;
        }

        public GoShare build() {
            return new GoShare(this);
        }
    }
}
