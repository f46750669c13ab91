// Stand-in for OkGo (com.lzy.okgo), which no registry serves: a POST of its parameters as a form, or
// as a multipart form when files are added.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private final List<Object[]> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> addFileParams(String key, List<File> fileList) {
        if (fileList != null) {
            for (File file : fileList) files.add(new Object[]{key, file});
        }
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] param : params) form.add(param[0], param[1] == null ? "" : param[1]);
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] param : params) multipart.addFormDataPart(param[0], param[1] == null ? "" : param[1]);
            for (Object[] part : files) {
                File file = (File) part[1];
                // Every file is sent as application/octet-stream here, whereas OkGo itself guesses
                // each file's media type from its name.
                multipart.addFormDataPart((String) part[0], file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            body = multipart.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
