package com.zy.openchat.core.manager;
import android.content.Context;
import android.util.Base64;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ja.openchat.ui.OuterShareActivity;
import com.ja.openchat.ui.me.SettingManager;
import com.zy.openchat.core.model.circle.BlogListInfo;
import com.zy.openchat.core.model.circle.CircleVisibleType;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class TelegramManager {

    // --- Data
    private final TgData tgData = new TgData();


    /**
     * Selects which completion handler runs in downloadFileComplete, and is passed with file_id to
     * FileTaskInfo.fileTaskKey to build the task key.
     */
    public enum FileType {
        FileType_Photo,                 // 用户头像
        FileType_Group_Photo,           // 群组头像
        FileType_Message_Photo,         // 消息图片
        FileType_Message_Preview_Photo, // 消息预览图片
        FileType_Message_Video,         // 消息视频
        FileType_Message_Audio,         // 消息音频(音乐)
        FileType_Message_Voice,         // 消息语音
        FileType_Message_Document,      // 消息文档
        FileType_Message_Animation      // 消息动画
    }

    public boolean isFileDownloading(long file_id, FileType fileType) {

        String key = FileTaskInfo.fileTaskKey(fileType, file_id);
        FileTaskInfo task = getTgData().fileTaskInfo(key);
        // A task older than 3 seconds counts as stale. The client is told to cancel that file's
        // download and the entry is dropped, so this returns true only for tasks registered less
        // than 3 seconds ago. Calling it can therefore send a request, not just look something up.
        if (task != null && System.currentTimeMillis() - task.timestamp > 3 * 1000) {
            cancelDownloadFile(file_id);

            getTgData().removeFileTask(key);
            task = null;
        }

        return task != null;
    }

    public void downloadFile(String id, long file_id, long download_offset, FileType fileType) {
        // Only video gets a 1024 limit here. All other types pass 0, which TDLib's downloadFile
        // treats as from offset to the end of the file.
        downloadFile(id, file_id, download_offset, fileType == FileType.FileType_Message_Video ? 1024 : 0, fileType);
    }

    public void downloadVoice(String id, long file_id, long download_offset, FileType fileType) {
        // Only voice gets a 1024 limit here; any other type passes 0.
        downloadFile(id, file_id, download_offset, fileType == FileType.FileType_Message_Voice ? 1024 : 0, fileType);
    }

    public void downloadFile(String id, long file_id, long download_offset, long limit, FileType fileType) {

        // The guards run in this order: user download setting, non-empty id, valid client, then
        // the in-flight check. A failing guard drops the request with no callback.
        if (!SettingManager.getInstance().canDownload(fileType)) {
            return;
        }

        if (StringUtils.isEmpty(id)) {
            return;
        }

        if (!getTgData().isValid()) {
            return;
        }

        if (isFileDownloading(file_id, fileType)) {
            return;
        }

        // The task is registered before the request is sent, so a second call within 3 seconds is
        // turned away by isFileDownloading.
        String key = FileTaskInfo.fileTaskKey(fileType, file_id);
        FileTaskInfo task = new FileTaskInfo();
        task.id = id;
        task.file_id = file_id;
        task.fileType = fileType;
        getTgData().addFileTask(key, task);

        int rId = getTgData().getNextRequestId();


        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "downloadFile");
        funMap.put("file_id", file_id);
        funMap.put("priority", task.priority());
        funMap.put("offset", download_offset);
        funMap.put("limit", limit);
        // With synchronous set, TDLib replies only after the requested range is downloaded, so the
        // result carries the file state for that range.
        funMap.put("synchronous", true);
        funMap.put("@extra", rId);

        // Video gets 3000 in this argument and every other type gets 30000.
        addTask("DownloadFile", rId, false, fileType == FileType.FileType_Message_Video ? 3000 : 30000, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {
                if (fileType == FileType.FileType_Message_Voice) {
                    LogUtils.e("测试下载，下载完成");
                }
                downloadFileComplete(id, file_id, download_offset, fileType, task, result);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (fileType == FileType.FileType_Message_Voice) {
                    LogUtils.e("测试下载，下载超时");
                }
                // The task must be removed before retrying, or the retry's isFileDownloading check
                // would find it and return early. The retry goes through the four-argument
                // overload, so its limit is worked out again from the type: a voice download
                // started through downloadVoice with limit 1024 retries with limit 0. Each timeout
                // starts another attempt, and nothing counts the attempts.
                getTgData().removeFileTask(task.fileTaskKey());
                downloadFile(id, file_id, download_offset, fileType);
            }
        });
    }

    /**
     * Fetches one range of a video and hands its bytes to tgResultBlock. Returns with no callback
     * when the client is invalid or the file already has a fresh task.
     */
    public void downloadVideoFile(long file_id, long download_offset, int limit, TgResultBlock<byte[]> tgResultBlock) {

        if (!getTgData().isValid()) {
            return;
        }

        FileType fileType = FileType.FileType_Message_Video;
        if (isFileDownloading(file_id, fileType)) {
            return;
        }

        String key = FileTaskInfo.fileTaskKey(fileType, file_id);
        FileTaskInfo task = new FileTaskInfo();
        task.id = String.valueOf(file_id);
        task.file_id = file_id;
        task.fileType = fileType;
        getTgData().addFileTask(key, task);

        int rId = getTgData().getNextRequestId();


        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "downloadFile");
        funMap.put("file_id", file_id);
        funMap.put("priority", task.priority());
        funMap.put("offset", download_offset);
        funMap.put("limit", limit);
        funMap.put("synchronous", true);
        funMap.put("@extra", rId);

        // The task registered above is not removed when this completes. It stays until a later
        // isFileDownloading call finds it older than 3 seconds and cancels it.
        addTask("DownloadFile", rId, true, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {
                // The download only fills the local file; the bytes are then read back with the
                // same offset and limit.
                readFilePart(file_id, download_offset, limit, tgResultBlock);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                tgResultBlock.onTimeout(request);
            }
        });
    }

    public void readFilePart(long file_id, long download_offset, int limit, TgResultBlock<byte[]> tgResultBlock) {

        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();


        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "readFilePart");
        funMap.put("file_id", file_id);
        funMap.put("offset", download_offset);
        funMap.put("count", limit);
        funMap.put("@extra", rId);

        addTask("readFilePart", rId, true, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {
                // An error object or an empty reply has no "data", so the caller gets null bytes.
                // Otherwise "data" is Base64 text that is decoded into the raw bytes.
                if (result == null || result.get("data") == null) {
                    tgResultBlock.onResult(request, result, null);
                } else {
                    tgResultBlock.onResult(request, result, Base64.decode(result.get("data").getAsString(), Base64.DEFAULT));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                tgResultBlock.onTimeout(request);
            }
        });
    }

    public void cancelDownloadFile(long file_id) {
        cancelDownloadFile(file_id, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {

            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    public void cancelDownloadFile(long file_id, TgResultBlock<Object> tgResultBlock) {

        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "cancelDownloadFile");
        // false cancels the download even when it is already in progress, not only when it is
        // queued.
        funMap.put("only_if_pending", false);
        funMap.put("file_id", file_id);
        funMap.put("@extra", rId);
        addTask("cancelDownloadFile", rId, true, funMap, tgResultBlock);
    }

    /**
     * 获取文件信息
     *
     * @param file_id
     * @param tgResultBlock
     */
    public void getFile(long file_id, TgResultBlock<FileInfo> tgResultBlock) {

        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "getFile");
        funMap.put("file_id", file_id);
        funMap.put("@extra", rId);
        addTask("readFilePart", rId, true, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {
                // Any non-null result is parsed, including an error object, so a FileInfo is built
                // from whatever fields match.
                if (result != null) {
                    FileInfo fileInfo = new Gson().fromJson(result, FileInfo.class);
                    tgResultBlock.onResult(request, result, fileInfo);
                } else {
                    tgResultBlock.onResult(request, result, null);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                tgResultBlock.onTimeout(request);
            }
        });
    }

    public void deleteFile(String id, long file_id, long download_offset, FileType fileType) {

        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "deleteFile");
        funMap.put("file_id", file_id);
        funMap.put("@extra", rId);

        addTask("DownloadFile", rId, true, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {
                // Runs on any result, so the file is downloaded again from offset 0 whatever the
                // delete returned.
                downloadFile(id, file_id, 0, fileType);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    public void deleteFile(long file_id) {

        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "deleteFile");
        funMap.put("file_id", file_id);
        funMap.put("@extra", rId);

        addTask("DownloadFile", rId, true, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {

            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    private void downloadFileComplete(String id, long file_id, long download_offset, FileType fileType, FileTaskInfo task, JsonObject result) {

        // Removed first so that the follow-up downloadFile calls below are not blocked by their
        // own in-flight check. A null result, or one without "@type", ends here with no event
        // posted.
        getTgData().removeFileTask(task.fileTaskKey());

        if (result != null && result.has("@type")) {

            String type = result.get("@type").getAsString();
            if ("file".equals(type)) {
                FileInfo fileInfo = new Gson().fromJson(result, FileInfo.class);

                switch (task.fileType) {
                    case FileType_Photo:
                        contactPhotoDownloadComplete(task, fileInfo);
                        break;
                    case FileType_Group_Photo:
                        groupPhotoDownloadComplete(task, fileInfo);
                        break;
                    case FileType_Message_Photo:
                        messagePhotoDownloadComplete(task, fileInfo);
                        break;
                    case FileType_Message_Preview_Photo:
                        messagePreviewPhotoDownloadComplete(task, fileInfo);
                        break;
                    case FileType_Message_Video:
                        messageVideoDownloadComplete(task, fileInfo);
                        // Video is fetched in pieces of limit 1024 from the shorter overloads.
                        // Each incomplete result chains the next request from
                        // fileInfo.downloadedStart() until isCompleted() is true. The Video_Ok
                        // event is posted for every piece, not only the last.
                        if (fileInfo != null && !fileInfo.isCompleted()) {
                            // 下载未完成
                            downloadFile(id, file_id, fileInfo.downloadedStart(), fileType);
                        }
                        break;
                    case FileType_Message_Audio:
                        messageAudioDownloadComplete(task, fileInfo);
                        break;
                    case FileType_Message_Voice:
                        messageVoiceDownloadComplete(task, fileInfo);
                        break;
                    case FileType_Message_Document:
                        messageDocumentDownloadComplete(task, fileInfo);
                        break;
                    case FileType_Message_Animation:
                        messageAnimationDownloadComplete(task, fileInfo);
                        break;
                }
            } else {
                // A result that is not "file", such as an error object, is retried at the same
                // offset only for video. Every other type is dropped without an event.
                switch (task.fileType) {
                    case FileType_Message_Video:
                        downloadFile(id, file_id, download_offset, fileType);
                        break;
                }
            }
        }
    }

    private void contactPhotoDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {

        if (task == null || fileInfo == null || task.id == null) {
            return;
        }

        // task.id holds the user id as decimal text; a non-numeric id throws NumberFormatException
        // here.
        long user_id = Long.parseLong(task.id);
        // The signed-in user comes from UserInfo.getUserInfo(); any other user comes from the
        // contact cache.
        UserInfo userInfo = UserInfo.getUserInfo().id == user_id ? UserInfo.getUserInfo() : getTgData().contactInfo(user_id);
        if (userInfo == null || userInfo.profile_photo == null) {
            return;
        }

        // The FileInfo is replaced in place on the cached object. If big and small share the file
        // id, both are replaced and the event is posted twice.
        if (userInfo.profile_photo.big != null && userInfo.profile_photo.big.id == task.file_id) {
            userInfo.profile_photo.big = fileInfo;
            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Contact_Photo_Ok, userInfo));
        }

        if (userInfo.profile_photo.small != null && userInfo.profile_photo.small.id == task.file_id) {
            userInfo.profile_photo.small = fileInfo;
            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Contact_Photo_Ok, userInfo));
        }
    }

    private void groupPhotoDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {

        if (task == null || fileInfo == null || task.id == null) {
            return;
        }

        // task.id holds the chat id as decimal text; non-numeric text throws here.
        long chat_id = Long.parseLong(task.id);
        ChatInfo chatInfo = getTgData().chatInfo(chat_id);
        if (chatInfo == null || chatInfo.photo == null) {
            return;
        }

        if (chatInfo.photo.big != null && chatInfo.photo.big.id == task.file_id) {
            chatInfo.photo.big = fileInfo;
            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Group_Photo_Ok, chatInfo));
        }

        if (chatInfo.photo.small != null && chatInfo.photo.small.id == task.file_id) {
            chatInfo.photo.small = fileInfo;
            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Group_Photo_Ok, chatInfo));
        }
    }

    private void messagePhotoDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {
        if (task == null || fileInfo == null) {
            return;
        }

        EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Message_Photo_Ok, task, fileInfo));
    }

    private void messagePreviewPhotoDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {
        if (task == null || fileInfo == null) {
            return;
        }

        EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Message_Preview_Photo_Ok, task, fileInfo));
    }

    private void messageVideoDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {
        if (task == null || fileInfo == null) {
            return;
        }

        EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Message_Video_Ok, task, fileInfo));
    }

    private void messageAnimationDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {
        if (task == null || fileInfo == null) {
            return;
        }

        EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Message_Animation_Ok, task, fileInfo));
    }

    private void messageAudioDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {
        if (task == null || fileInfo == null) {
            return;
        }

        EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Message_Audio_Ok, task, fileInfo));
    }

    private void messageVoiceDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {
        if (task == null || fileInfo == null) {
            return;
        }

        EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Message_Voice_Ok, task, fileInfo));
    }

    private void messageDocumentDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {
        if (task == null || fileInfo == null) {
            return;
        }

        EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Message_Document_Ok, task, fileInfo));
    }

    // ---------------------------- Utility
    public static boolean isResultOk(JsonObject result) {
        if (result != null && result instanceof JsonObject && result.has("@type")) {
            String type = result.get("@type").getAsString();
            if (!StringUtils.isEmpty(type)) {
                return "ok".equals(type);
            }
        }
        return false;
    }

    /**
     * "result" is itself a JSON string that is parsed a second time, and the code comes from that
     * inner object. Returns -1 when any layer is missing. Malformed inner JSON makes Gson throw
     * instead of returning -1.
     */
    private static int customResultCode(JsonObject result) {
        if (result != null && result instanceof JsonObject && result.has("@type")) {
            String type = result.get("@type").getAsString();
            if (!StringUtils.isEmpty(type)) {
                if ("customRequestResult".equals(type) && result.has("result")) {
                    String msg = result.get("result").getAsString();
                    if (!StringUtils.isEmpty(msg)) {
                        JsonObject object = new Gson().fromJson(msg, JsonObject.class);
                        if (object != null && object.has("code")) {
                            return object.get("code").getAsInt();
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns the inner "data" only when the inner code is exactly 200 and "data" is an object. An
     * array or missing data gives null.
     */
    private static JsonObject customResultData(JsonObject result) {
        if (result != null && result instanceof JsonObject && result.has("@type")) {
            String type = result.get("@type").getAsString();
            if (!StringUtils.isEmpty(type)) {
                if ("customRequestResult".equals(type) && result.has("result")) {
                    String msg = result.get("result").getAsString();
                    if (!StringUtils.isEmpty(msg)) {
                        JsonObject object = new Gson().fromJson(msg, JsonObject.class);
                        if (object != null && object.has("code")) {
                            if (object.get("code").getAsInt() == 200) {
                                if (object.get("data") != null && object.get("data").isJsonObject()) {
                                    return object.getAsJsonObject("data");
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * ignoreCode skips the 200 check, but the inner object must still have a "code" key, and
     * "data" must be an array.
     */
    private static JsonArray customResultListData(JsonObject result, boolean ignoreCode) {
        if (result != null && result instanceof JsonObject && result.has("@type")) {
            String type = result.get("@type").getAsString();
            if (!StringUtils.isEmpty(type)) {
                if ("customRequestResult".equals(type) && result.has("result")) {
                    String msg = result.get("result").getAsString();
                    if (!StringUtils.isEmpty(msg)) {
                        JsonObject object = new Gson().fromJson(msg, JsonObject.class);
                        if (object != null && object.has("code")) {
                            if (ignoreCode || object.get("code").getAsInt() == 200) {
                                if (object.get("data") != null && object.get("data").isJsonArray()) {
                                    return object.getAsJsonArray("data");
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public static boolean isResultError(JsonObject result) {
        if (result != null && result instanceof JsonObject && result.has("@type")) {
            String type = result.get("@type").getAsString();
            if (!StringUtils.isEmpty(type)) {
                return "error".equals(type);
            }
        }
        return false;
    }

    /**
     * Joins code and message with an underscore, e.g. code 400 and message "BAD" give "400_BAD". A
     * missing field leaves its side empty, so an error with neither gives "_". Non-error results
     * give an empty string.
     */
    public static String errorMsg(JsonObject result) {
        if (result != null && result instanceof JsonObject && result.has("@type")) {
            String type = result.get("@type").getAsString();
            if (!StringUtils.isEmpty(type)) {
                if ("error".equals(type)) {
                    String code = result.has("code") ? result.get("code").getAsString() : "";
                    String message = result.has("message") ? result.get("message").getAsString() : "";
                    return String.format("%s_%s", code, message);
                }
            }
        }
        return "";
    }

    /**
     * Returns -1 for non-error results and for errors without a code.
     */
    public static int errorCode(JsonObject result) {
        if (result != null && result instanceof JsonObject && result.has("@type")) {
            String type = result.get("@type").getAsString();
            if (!StringUtils.isEmpty(type)) {
                if ("error".equals(type) && result.has("code")) {
                    return result.get("code").getAsInt();
                }
            }
        }
        return -1;
    }

    // -------------------------- 网络信号
    public void setUserState(boolean isOnline) {

        // Nothing is sent until OuterShareActivity.isStartMain is set.
        if (!OuterShareActivity.isStartMain) {
            return;
        }

        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        // TDLib's setOption takes its value wrapped in a typed option object, here
        // optionValueBoolean for the "online" option.
        funMap.put("@type", "optionValueBoolean");
        funMap.put("value", isOnline);

        Map<String, Object> msgMap = new HashMap<>();
        msgMap.put("@type", "setOption");
        msgMap.put("name", "online");
        msgMap.put("value", funMap);
        msgMap.put("@extra", rId);

        // The result and the timeout are both ignored.
        addTask("setUserOption", rId, msgMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {

            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });

    }

    // -------------------------- circle
    public void getCircleHistory(Context context, CircleVisibleType visible, long from_blog_id, int limit, TgResultBlock<BlogListInfo> tgResultBlock) {

        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "getHistory");
        funMap.put("visible", visible);
        funMap.put("from_blog_id", from_blog_id);
        funMap.put("limit", limit);
        // The offset is always 0 here; only from_blog_id and limit vary between calls.
        funMap.put("offset", 0);
        funMap.put("@extra", rId);
        addTask("getCircleHistory", rId, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object extra) {
                // Once the context's activity is destroyed, both callbacks return without
                // notifying the caller.
                if (isActivityDestroy(context)) return;

                BlogListInfo blogListInfo = null;
                // A response that does not fit BlogListInfo is passed on as null instead of
                // throwing.
                try {
                    blogListInfo = new Gson().fromJson(response, BlogListInfo.class);
                } catch (Exception e) {
                    blogListInfo = null;
                }

                tgResultBlock.onResult(request, response, blogListInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                tgResultBlock.onTimeout(request);
            }
        });
    }

    public void modifyPrivacyUsers(Context context, int key, boolean isAdding, List<Long> users, TgResultBlock<TgResponse> tgResultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("key", key);
        paramsMap.put("isAdding", isAdding);
        paramsMap.put("users", users);

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "blogs.modifyPrivacyUsers");
        // The custom request takes its parameters as one JSON string, not a nested object.
        funMap.put("parameters", new Gson().toJson(paramsMap));
        funMap.put("@extra", rId);

        addTask("getCircleAllPrivacy", rId, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object extra) {
                if (isActivityDestroy(context)) return;
                int code = customResultCode(response);
                // Any code other than 200, including -1 when the reply has no inner code, is
                // reported as a failure.
                if (code != 200) {
                    tgResultBlock.onResult(request, response, new TgResponse(false, "设置失败"));
                } else {
                    tgResultBlock.onResult(request, response, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                tgResultBlock.onTimeout(request);
            }
        });
    }
}
