/*
 * Static entry points for the app's HTTP calls, each delegating to the HttpClient singleton. A
 * request is built against a path, tagged, given parameters and executed with the caller's
 * callback. init and initToken configure the client and must run before the request methods. Tags
 * group requests for cancel, so requests that share a tag are cancelled together.
 */
package com.ja.openchat.http;

import android.app.Application;

import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.util.List;

public class HttpUtil {
    //初始化
    public static void init(Application application, String url) {
        HttpClient.getInstance().init(application, url);
    }

    //初始化
    public static void initToken(String token) {
        HttpClient.getInstance().setToken(token);
    }

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    //获取中间菜单项目
    public static void getMiddleMenuInfo(String tag, AbsCallback absCallback) {
        HttpClient.getInstance()
                .get("/api/get_custom_page_list", tag)
                .execute(absCallback);
    }

    //获取app version
    public static void getAppVersion(String tag, AbsCallback absCallback) {
        HttpClient.getInstance()
                .get("/api/get-version", tag)
                .execute(absCallback);
    }

    //获取用户的级别
    public static void getUserLevel(long userId, AbsCallback absCallback) {
        // The user ID doubles as the tag, so cancel(String.valueOf(userId)) also stops a checkPwd
        // call for the same user.
        HttpClient.getInstance()
                .get("/api/user_level", String.valueOf(userId))
                .params("user_id", userId)
                .execute(absCallback);
    }

    //获取禁发词
    public static void getBanWords(AbsCallback absCallback) {
        HttpClient.getInstance()
                .get("/api/banWords", "banWords")
                .execute(absCallback);
    }

    //查询轻应用密码
    public static void checkPwd(long userId, String password, AbsCallback absCallback) {
        HttpClient.getInstance()
                .post("/api/checkPwd", String.valueOf(userId))
                .params("userid", userId)
                .params("password", password)
                .execute(absCallback);
    }

    /**
     * 获取注册的手机验证码
     */
    public static void sendCode(String phone, AbsCallback callback) {
        // Shares the "DYNAMIC" tag with addPublishComments, so cancelling one cancels both.
        HttpClient.getInstance()
                .post("/api/sendCode", "DYNAMIC")
                .params("phone", phone)
                .execute(callback);
    }

    /**
     * 注册用户
     */
    public static void regUser(String phone, String code, String userName, String nickName,
                               String passwrod, String passwrod2, String userId, int needPhoneCode, AbsCallback callback) {
        // All values go as parameters. needPhoneCode is converted to its decimal string, so 1
        // becomes "1", while userId is already a string.
        HttpClient.getInstance()
                .post("/api/toRegisterNew", "reg")
                .params("phone", phone)
                .params("code", code)
                .params("userName", userName)
                .params("nickName", nickName)
                .params("password", passwrod)
                .params("password2", passwrod2)
                .params("userId", userId)
                .params("need_phone_code", String.valueOf(needPhoneCode))
                .execute(callback);
    }

    /**
     * 上传文件
     */
    public static void postFile(List<File> fileList, String tag, HttpCallback callback) {
        // The path has no leading slash and is appended directly to the base URL. The files are
        // sent as multipart parts, all named "file".
        HttpClient.getInstance().post("storage/upload", tag)
                .addFileParams("file", fileList)
                .execute(callback);
    }

    /**
     * 响应我的已发表、已编辑内容列表
     */
    public static void getMyPages4(String userId, int page, String tag, HttpCallback callback) {
        // Goes through getPage, so pageSize 20 and pageNum are added and page is not clamped;
        // noSeeStatus is sent as the fixed value 4.
        HttpClient.getInstance().getPage("publishs/getPublishsByUserId", tag, page)
                .params("userId", userId)
                .params("noSeeStatus", 4)
                .execute(callback);
    }


    /**
     * 响应ID获取内容
     */
    public static void getPublishsById(String checkUserId, String id, String tag, HttpCallback callback) {
        // checkUserId and id are sent as query parameters on the GET.
        HttpClient.getInstance().get("publishs/getPublishsById", tag)
                .params("checkUserId", checkUserId)
                .params("id", id)
                .execute(callback);
    }

    /**
     * 添加评论
     *
     * @param userId        当前用户ID
     * @param userName      当前用户昵称
     * @param publishId     内容ID
     * @param comment       评论
     * @param commentPic    评论图片地址
     */
    public static void addPublishComments(String userId, String userName, String publishId,
                                          String comment, String commentPic, HttpCallback callback) {
        // commentPic is sent as given alongside the comment text. The call is tagged "DYNAMIC"
        // rather than with a tag the caller chooses, so it can only be cancelled through that tag.
        HttpClient.getInstance().post("publishComments/addPublishComments", "DYNAMIC")
                .params("publishId", publishId)
                .params("comment", comment)
                .params("userId", userId)
                .params("userName", userName)
                .params("commentPic", commentPic)
                .execute(callback);
    }
}
