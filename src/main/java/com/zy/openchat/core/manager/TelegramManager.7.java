package com.zy.openchat.core.manager;
import android.content.Context;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.message.FormatTextInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.ReplyMarkupInfo;
import com.zy.openchat.core.model.user.UserInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TelegramManager {


    /**
     * 获取群公告
     * @param context
     * @param chatId
     * @param resultBlock
     */
    public void getGroupNotice(Context context, long chatId, TgResultBlock<MessageInfo> resultBlock) {
        // When the data is not valid this returns quietly, and resultBlock never gets onResult or
        // onTimeout. Callers must not wait on a callback in that case.
        if (!getTgData().isValid()) {
            return;
        }

        // The same rid is stored as "@extra" and given to addTask, so the reply carrying this id
        // is routed back to this callback.
        int rid = getTgData().getNextRequestId();

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "getChatPinnedMessage");
        map.put("chat_id", chatId);
        map.put("@extra", rid);

        // The "getGroupNotice" task asks for the chat's pinned message, and that message is what
        // counts as the group notice.
        addTask("getGroupNotice", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                // If the activity behind context is destroyed, the reply is dropped and
                // resultBlock is never called, not even with an error.
                if (isActivityDestroy(context)) {
                    return;
                }

                // On error the third argument is null, so callers must null-check the message
                // before using it.
                if (TelegramManager.isResultError(result)) {
                    resultBlock.onResult(reqMap, result, null);
                } else {
                    Gson parse = new Gson();
                    MessageInfo msg = parse.fromJson(result, MessageInfo.class);
                    // The raw "content" object goes to parseMessageContent after the Gson mapping,
                    // so msg's content is filled from the JSON rather than from MessageInfo's
                    // field mapping alone.
                    parseMessageContent(result.getAsJsonObject("content"), msg);
                    resultBlock.onResult(reqMap, result, msg);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }


    /**
     * 上传图片消息
     * @param context
     * @param chatId
     * @param localFile
     * @param width
     * @param height
     * @param countDown
     * @param resultBlock
     */
    public void sendPhotoMessage(
        Context context,
        long chatId,
        String localFile,
        int width,
        int height,
        int countDown,
        TgResultBlock<TgResponse> resultBlock
    ) {
        // 构件inputMessagePhoto
        Map<String, Object> messageDic = buildLocalPhotoMessageContent(localFile, width, height, null);
        // 发送图片
        sendPhotoMessage(context, chatId, messageDic, countDown, null, resultBlock);
    }

    /**
     * 构建本地图片
     * @param localFile
     * @param width
     * @param height
     * @param caption
     * @return
     */
    public Map<String, Object> buildLocalPhotoMessageContent(String localFile, int width, int height, FormatTextInfo caption) {
        // This builds the content map only; nothing is sent here. The result is meant for the
        // map-taking sendPhotoMessage.
        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileLocal");
        fileDic.put("path", localFile);

        Map<String, Object> photoDic = new HashMap<>();
        photoDic.put("@type", "inputMessagePhoto");
        photoDic.put("photo", fileDic);
        photoDic.put("width", width);
        photoDic.put("height", height);
        // caption may be null; the local-photo overload always passes null here.
        photoDic.put("caption", caption);

        // A null config counts as OSS mode, so the photo is wrapped in inputMessageOss. It is sent
        // as a plain inputMessagePhoto only when the config is loaded and using_oss is false.
        AppConfigInfo appInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (appInfo != null && !appInfo.using_oss) {
            return photoDic;
        }

        Map<String, Object> resultDic = new HashMap<>();
        resultDic.put("@type", "inputMessageOss");
        resultDic.put("resource", photoDic);
        return resultDic;
    }

    /**
     * 发送远程图片链接地址
     * @param context
     * @param chatId
     * @param fileId
     * @param width
     * @param height
     * @param countDown
     * @param resultBlock
     */
    public void sendPhotoMessage(
        Context context,
        long chatId,
        String fileId,
        float width,
        float height,
        int countDown,
        TgResultBlock<TgResponse> resultBlock
    ) {
        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileRemote");
        fileDic.put("id", fileId);

        Map<String, Object> photoDic = new HashMap<>();
        photoDic.put("@type", "inputMessagePhoto");
        photoDic.put("photo", fileDic);
        // The float size is truncated, not rounded, for example 1079.9 becomes 1079.
        photoDic.put("width", (int) width);
        photoDic.put("height", (int) height);

        // A remote file id is sent as-is, with no OSS wrapper whatever the config says, and with
        // no reply markup.
        sendPhotoMessage(context, chatId, photoDic, countDown, null, resultBlock);
    }

    /**
     * This builds the same inputFileRemote map that the remote photo and video senders build
     * inline.
     */
    public static Map<String, Object> buildRemoteDic(String fileId) {
        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileRemote");
        fileDic.put("id", fileId);
        return fileDic;
    }

    /**
     * 发送图片消息
     * @param context
     * @param chatId
     * @param messageText
     * @param countDown
     * @param replyMarkupInfo
     * @param resultBlock
     */
    public void sendPhotoMessage(
        Context context,
        long chatId,
        Map<String, Object> messageText,
        int countDown,
        ReplyMarkupInfo replyMarkupInfo,
        TgResultBlock<TgResponse> resultBlock
    ) {
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> map = new HashMap<>();
        // A countDown of 0 or less leaves out the "options" key, so the message gets no
        // ttl_seconds. Any positive value is passed through unchanged as seconds.
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        if (replyMarkupInfo != null) {
            map.put("reply_markup", replyMarkupInfo);
        }

        map.put("@type", "sendMessage");
        map.put("chat_id", chatId);
        map.put("input_message_content", messageText);
        map.put("@extra", rid);

        addTask("sendPhotoMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }

                // On failure the reply's error text goes through transferErrorMsg before it
                // reaches the caller. On success the message is always the empty string, so
                // callers should branch on the boolean, not the text.
                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                // Timeouts are also swallowed once the activity is destroyed.
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * 发送名片消息
     *
     * @param context
     * @param chatId
     * @param userInfo
     * @param countDown
     * @param resultBlock
     */
    public void sendContactMessage(Context context, long chatId, UserInfo userInfo, int countDown, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> userDic = new HashMap<>();
        userDic.put("userId", userInfo.id);

        Map<String, Object> contactDic = new HashMap<>();
        // The user id goes out as JSON inside the phone_number field, for example id 42 becomes
        // {"userId":42}. Whoever reads this contact has to parse phone_number as JSON, not as a
        // number.
        contactDic.put("phone_number", GsonUtils.toJson(userDic));
        contactDic.put("first_name", userInfo.raw_first_name);
        contactDic.put("last_name", userInfo.raw_last_name);

        Map<String, Object> messageDic = new HashMap<>();
        messageDic.put("@type", "inputMessageContact");
        messageDic.put("contact", contactDic);

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        map.put("chat_id", chatId);
        map.put("input_message_content", messageDic);
        map.put("@extra", rid);

        // The success and error handling here matches the other senders: a TgResponse with the
        // translated error text, or true with an empty message.
        addTask("sendContactMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * 发送Gif动态图
     *
     * @param context
     * @param chatId
     * @param coverUrl
     * @param width
     * @param height
     * @param resultBlock
     */
    public void sendRemoteGifMessage(Context context, long chatId,
                               String coverUrl, int width, int height,
                               TgResultBlock<TgResponse> resultBlock) {
        // This takes no countDown, so a remote GIF never carries ttl_seconds.
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> coverDic = new HashMap<>();
        coverDic.put("@type", "inputFileRemote");
        coverDic.put("path", coverUrl);

        Map<String, Object> messageDic = new HashMap<>();
        messageDic.put("@type", "inputMessageAnimation");
        messageDic.put("animation", coverDic);
        messageDic.put("width", width);
        messageDic.put("height", height);

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        map.put("chat_id", chatId);
        map.put("input_message_content", messageDic);
        map.put("@extra", rid);

        // The task name "sendGifMessage" is shared with the local GIF and sticker senders.
        addTask("sendGifMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * The local GIF is always sent as a plain inputMessageAnimation. Unlike photo, audio and file,
     * no inputMessageOss wrapper is applied here.
     */
    public void sendGifMessage(Context context, long chatId,
                               String localFile, int width, int height, int countDown,
                               TgResultBlock<TgResponse> resultBlock) {
        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileLocal");
        fileDic.put("path", localFile);

        // 发送Gif
        sendGifMessage(context, chatId, fileDic, width, height, countDown, resultBlock);
    }

    /**
     * photoDic is used as the animation file map exactly as given, either the local file map from
     * the overload above or one supplied by the caller.
     */
    public void sendGifMessage(Context context, long chatId,
                               Map<String, Object> photoDic, int width, int height, int countDown,
                               TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> messageDic = new HashMap<>();
        messageDic.put("@type", "inputMessageAnimation");
        messageDic.put("animation", photoDic);
        messageDic.put("width", width);
        messageDic.put("height", height);

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        map.put("chat_id", chatId);
        map.put("input_message_content", messageDic);
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        map.put("@extra", rid);

        addTask("sendGifMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }
            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * A sticker is sent as an animation referenced by remote file id, with the width and height
     * the caller passes.
     */
    public void sendStickerGifMessage(Context context, long chatId,
                               String fileId, int width, int height, int countDown,
                               TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileRemote");
        fileDic.put("id", fileId);

        Map<String, Object> messageDic = new HashMap<>();
        messageDic.put("@type", "inputMessageAnimation");
        messageDic.put("animation", fileDic);
        messageDic.put("width", width);
        messageDic.put("height", height);

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        map.put("chat_id", chatId);
        map.put("input_message_content", messageDic);
        map.put("@extra", rid);

        addTask("sendGifMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * 发送本地视频消息
     * @param context
     * @param chatId
     * @param localCoverFile
     * @param localVideoFile
     * @param width
     * @param height
     * @param countDown
     * @param resultBlock
     */
    public void sendVideoMessage(
        Context context,
        long chatId,
        String localCoverFile,
        String localVideoFile,
        int width,
        int height,
        long duration,
        int countDown,
        TgResultBlock<TgResponse> resultBlock
    ) {
        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileLocal");
        fileDic.put("path", localVideoFile);

        // 组装video消息
        Map<String, Object> videoDic = new HashMap<>();
        videoDic.put("@type", "inputMessageVideo");
        videoDic.put("video", fileDic);
        videoDic.put("width", width);
        videoDic.put("height", height);
        videoDic.put("duration", duration);

        // Plain video is sent only when the config is loaded and using_oss is false.
        AppConfigInfo appInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (appInfo != null && !appInfo.using_oss) {
            sendVideoMessage(context, chatId, videoDic, countDown, resultBlock);
            return;
        }

        Map<String, Object> resultDic = new HashMap<>();
        resultDic.put("@type", "inputMessageOss");
        resultDic.put("resource", videoDic);
    }

    /**
     * 发送视频消息
     * @param context
     * @param chatId
     * @param fileId
     * @param width
     * @param height
     * @param duration
     * @param countDown
     * @param resultBlock
     */
    public void sendVideoMessage(
            Context context,
            long chatId,
            String fileId,
            float width,
            float height,
            long duration,
            int countDown,
            TgResultBlock<TgResponse> resultBlock
    ) {
        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileRemote");
        fileDic.put("id", fileId);

        Map<String, Object> videoDic = new HashMap<>();
        videoDic.put("@type", "inputMessageVideo");
        videoDic.put("video", fileDic);
        // The float size is truncated to int, for example 719.6 becomes 719.
        videoDic.put("width", (int) width);
        videoDic.put("height", (int) height);
        videoDic.put("duration", duration);

        // A remote video id bypasses the OSS check and goes straight to the map-taking overload.
        sendVideoMessage(context, chatId, videoDic, countDown, resultBlock);
    }

    /**
     * 发送消息
     * @param context
     * @param chatId
     * @param messageText
     * @param countDown
     * @param resultBlock
     */
    public void sendVideoMessage(Context context, long chatId, Map<String, Object> messageText, int countDown, TgResultBlock<TgResponse> resultBlock) {
        // messageText must already be a complete input_message_content map; it is sent without
        // further wrapping.
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        // 设置定时删除
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        map.put("chat_id", chatId);
        map.put("input_message_content", messageText);
        map.put("@extra", rid);

        addTask("sendVideoMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }

                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * 上传语音消息
     * @param localAudioFile
     * @param duration
     * @param resultBlock
     */
    public void sendAudioMessage(
        Context context,
        long chatId,
        String localAudioFile,
        int duration,
        int countDown,
        TgResultBlock<TgResponse> resultBlock
    ) {
        Map<String, Object> audioDic = new HashMap<>();
        audioDic.put("@type", "inputFileLocal");
        audioDic.put("path", localAudioFile);

        // 组装audio消息
        sendAudioMessage(context, chatId, audioDic, duration, countDown, resultBlock);
    }

    /**
     * 语音文件上传后业务进行发送
     * @param context
     * @param chatId
     * @param audioDic
     * @param duration
     * @param countDown
     * @param resultBlock
     */
    public void sendAudioMessage(
        Context context,
        long chatId,
        Map<String, Object> audioDic,
        int duration,
        int countDown,
        TgResultBlock<TgResponse> resultBlock
    ) {
        // audioDic must be an input file map, either the local one from the overload above or one
        // for a file that is already uploaded.
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> messageDic = new HashMap<>();
        messageDic.put("@type", "inputMessageAudio");
        messageDic.put("audio", audioDic);
        messageDic.put("duration", duration);

        // 服务器上传文件
        Map<String, Object> syncMessageDic = new HashMap<>();
        syncMessageDic.put("@type", "inputMessageOss");
        syncMessageDic.put("resource", messageDic);

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        // 设置定时删除
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        map.put("chat_id", chatId);
        // This follows the same rule as the photo builder: send the plain audio content only when
        // the config is loaded and using_oss is false. A null config selects the inputMessageOss
        // wrapper.
        AppConfigInfo appInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (appInfo != null && !appInfo.using_oss) {
            map.put("input_message_content", messageDic);
        } else {
            map.put("input_message_content", syncMessageDic);
        }
        map.put("@extra", rid);

        addTask("sendAudioMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }

                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * 发送文件消息
     * @param context
     * @param chatId
     * @param realFileName
     * @param localFilePath
     * @param countDown
     * @param resultBlock
     */
    public void sendFileMessage(
        Context context,
        long chatId,
        String realFileName,
        String localFilePath,
        int countDown,
        TgResultBlock<TgResponse> resultBlock
    ) {
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();
        Map<String, Object> text = new HashMap<>();
        text.put("@type", "formattedText");
        // The real file name travels as the document caption, with an empty entity list so it
        // carries no formatting.
        text.put("text", realFileName);
        text.put("entities", new ArrayList<>());

        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileLocal");
        fileDic.put("path", localFilePath);

        Map<String, Object> messageDic = new HashMap<>();
        messageDic.put("@type", "inputMessageDocument");
        messageDic.put("document", fileDic);
        messageDic.put("caption", text);

        // 服务器上传文件
        Map<String, Object> syncMessageDic = new HashMap<>();
        syncMessageDic.put("@type", "inputMessageOss");
        syncMessageDic.put("resource", messageDic);

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        // 设置定时删除
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        map.put("chat_id", chatId);
        // This follows the same rule as audio: send the plain document only when the config is
        // loaded and using_oss is false. Otherwise the inputMessageOss wrapper is sent.
        AppConfigInfo appInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (appInfo != null && !appInfo.using_oss) {
            map.put("input_message_content", messageDic);
        } else {
            map.put("input_message_content", syncMessageDic);
        }
        map.put("@extra", rid);

        addTask("sendFileMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }

                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * 发送定位信息
     * @param context
     * @param chatId
     * @param latitude
     * @param longitude
     * @param countDown
     * @param resultBlock
     */
    public void sendLocationMessage(
            Context context,
            long chatId,
            double latitude,
            double longitude,
            int countDown,
            TgResultBlock<TgResponse> resultBlock
    ) {
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> locationDic = new HashMap<>();
        locationDic.put("@type", "location");
        locationDic.put("latitude", latitude);
        locationDic.put("longitude", longitude);
        // Every optional field is fixed at 0, so each location sent here has no accuracy, live
        // period, heading or proximity alert.
        locationDic.put("horizontal_accuracy", 0);

        Map<String, Object> messageDic = new HashMap<>();
        messageDic.put("@type", "inputMessageLocation");
        messageDic.put("location", locationDic);
        messageDic.put("live_period", 0);
        messageDic.put("heading", 0);
        messageDic.put("proximity_alert_radius", 0);

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        map.put("chat_id", chatId);
        map.put("input_message_content", messageDic);
        map.put("@extra", rid);

        addTask("sendLocationMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * 发送截屏消息
     * @param chatId
     * @param resultBlock
     */
    public void sendScreenshotMessage(Context context, long chatId, TgResultBlock<TgResponse> resultBlock) {
        // The payload text is an empty JSON object. This differs from sendBeFriendMessage only in
        // the last argument, 100 here and 101 there.
        final String tip ="{}";
        String exMsg = MessageInfo.getTextExMessage(tip, 3, 100);
        // This goes through sendTextMessage with no countDown, so the notice never self-deletes.
        sendTextMessage(context, chatId, exMsg, resultBlock);
    }

    /**
     * 发送成为好友消息
     * @param chatId
     * @param resultBlock
     */
    public void sendBeFriendMessage(Context context, long chatId, TgResultBlock<TgResponse> resultBlock) {
        // This is the same payload as the screenshot notice except for the code 101.
        final String tip ="{}";
        String exMsg = MessageInfo.getTextExMessage(tip, 3, 101);
        sendTextMessage(context, chatId, exMsg, resultBlock);
    }
}
