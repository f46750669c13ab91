package com.zy.openchat.core.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zy.openchat.core.model.message.BurnAfterReadInfo;
import com.zy.openchat.core.model.message.InlineKeyboardButton;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.ReplyMarkupInfo;
import com.zy.openchat.core.model.message.SearchMessagesFilter;
import com.zy.openchat.core.model.message.TextEntity;
import com.zy.openchat.util.SensitiveWordsUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class TelegramManager {
    /**
     * Maps an image file path to its decoded QR text. It holds only successful decodes.
     */
    private Map<String, String> qrcodeCache;

    /**
     * 获取聊天消息列表
     *
     * @param chat_id  会话id
     * @param callback 回调
     */
    public void getChatMessageList(Context context, long chat_id, long fromMessageId, int offset, int limit, TgResultBlock<List<MessageInfo>> callback) {
        // No request is sent and the callback is never invoked, neither onResult nor onTimeout.
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "getChatHistory");
        data.put("chat_id", chat_id);
        data.put("from_message_id", fromMessageId);
        data.put("offset", offset);
        data.put("limit", limit);
        data.put("only_local", false);
        data.put("@extra", extra);
        addTask("getChatMessageList", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, final JsonObject responseObject, Object object) {
                // Once the context's activity is destroyed, the reply is dropped and the caller
                // receives nothing.
                if (isActivityDestroy(context)) {
                    return;
                }
                // The callback always gets a list, never null. On an error or a missing "messages"
                // field the list is empty.
                List<MessageInfo> list = new ArrayList<>();
                if (responseObject != null && responseObject.has("messages") && !isResultError(responseObject)) {
                    JsonArray jsonArr = responseObject.getAsJsonArray("messages");
                    if (jsonArr != null && jsonArr.size() > 0) {
                        for (int index = 0; index < jsonArr.size(); index++) {
                            JsonObject messageObject = jsonArr.get(index).getAsJsonObject();
                            // Gson maps the common fields. The "content" object is then handled
                            // separately by parseMessageContent.
                            MessageInfo messageInfo = new Gson().fromJson(messageObject, MessageInfo.class);
                            if (chat_id == 777000L) {
                                editIpLoginMsgTest(messageObject.getAsJsonObject("content"));
                            }
                            parseMessageContent(messageObject.getAsJsonObject("content"), messageInfo);
                            // Inserting at index 0 reverses the server order, so messages [A, B,
                            // C] come back as [C, B, A]. searchChatMessages keeps the server order
                            // instead.
                            list.add(0, messageInfo);
                        }
                    }
                }
                callback.onResult(tgMap, responseObject, list);
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }


    /**
     * 搜索会话内的消息
     *
     * @param chat_id  会话id
     * @param callback 回调
     */
    public void searchChatMessages(Context context, long chat_id, SearchMessagesFilter filter, long fromMessageId, String query, int offset, int limit, TgResultBlock<List<MessageInfo>> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "searchChatMessages");
        data.put("chat_id", chat_id);
        data.put("from_message_id", fromMessageId);
        data.put("offset", offset);
        data.put("limit", limit);
        data.put("filter", filter);
        data.put("query", query);
        data.put("@extra", extra);
        addTask("searchChatMessages", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, final JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                List<MessageInfo> list = new ArrayList<>();
                if (responseObject != null && responseObject.has("messages") && !isResultError(responseObject)) {
                    JsonArray jsonArr = responseObject.getAsJsonArray("messages");
                    if (jsonArr != null && jsonArr.size() > 0) {
                        for (int index = 0; index < jsonArr.size(); index++) {
                            JsonObject messageObject = jsonArr.get(index).getAsJsonObject();
                            MessageInfo messageInfo = new Gson().fromJson(messageObject, MessageInfo.class);
                            parseMessageContent(messageObject.getAsJsonObject("content"), messageInfo);
                            // Appended in server order, unlike the other two message lists.
                            list.add(messageInfo);
                        }
                    }
                }
                callback.onResult(tgMap, responseObject, list);
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }

    /**
     * 在所有会话中搜索消息
     *
     * @param callback 回调
     */
    public int searchMessagesList(Context context, String searchText, TgResultBlock<List<MessageInfo>> callback) {
        // An empty query sends nothing and returns 0 in place of a request id.
        if (StringUtils.isEmpty(searchText)) {
            return 0;
        }
        if (!getTgData().isValid()) {
            return 0;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> chatlistMap = new HashMap<>();
        chatlistMap.put("@type", "chatListMain");
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "searchMessages");
        data.put("chat_list", chatlistMap);
        data.put("query", searchText);
        // Fixed at 20 results with no offset, so only the first page is ever fetched.
        data.put("limit", 20);
        data.put("@extra", extra);
        addTask("searchMessagesList", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, final JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                List<MessageInfo> list = new ArrayList<>();
                if (responseObject != null && responseObject.has("messages") && !isResultError(responseObject)) {
                    JsonArray jsonArr = responseObject.getAsJsonArray("messages");
                    if (jsonArr != null && jsonArr.size() > 0) {
                        for (int index = 0; index < jsonArr.size(); index++) {
                            JsonObject messageObject = jsonArr.get(index).getAsJsonObject();
                            MessageInfo messageInfo = new Gson().fromJson(messageObject, MessageInfo.class);
                            parseMessageContent(messageObject.getAsJsonObject("content"), messageInfo);
                            // Reversed in the same way as the chat history list, so [A, B, C]
                            // becomes [C, B, A].
                            list.add(0, messageInfo);
                        }
                    }
                }

                callback.onResult(tgMap, responseObject, list);

            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
        // Returns the request id so the caller can tell which search a result belongs to.
        return extra;
    }

    /**
     * 发送文本消息
     */
    public void sendTextMessage(Context context, long chat_id, String msg, TgResultBlock<TgResponse> callback) {
        sendTextMessage(context, chat_id, msg, 0L, callback);
    }

    /**
     * 获取网页url链接的预览信息
     */
    public void getWebPagePreview(Context context, String msg, TgResultBlock<TgResponse> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> formatMap = new HashMap<>();
        formatMap.put("@type", "formattedText");
        formatMap.put("text", msg);
        // The entities field is always sent, as an empty array here.
        formatMap.put("entities", new ArrayList<>());
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "getWebPagePreview");
        data.put("text", formatMap);
        data.put("@extra", extra);
        addTask("getWebPagePreview", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    callback.onResult(tgMap, responseObject, new TgResponse(false, transferErrorMsg(errorMsg(responseObject))));
                } else {
                    callback.onResult(tgMap, responseObject, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }

    /**
     * 打开或关闭聊天
     *
     * @param isOpen true 为打开，false 为关闭
     */
    public void handleChat(Context context, long chat_id, boolean isOpen, TgResultBlock<TgResponse> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> data = new HashMap<>();
        // The same request shape serves both directions; only "@type" changes.
        data.put("@type", isOpen ? "openChat" : "closeChat");
        data.put("chat_id", chat_id);
        data.put("@extra", extra);
        addTask("handleChat", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    callback.onResult(tgMap, responseObject, new TgResponse(false, transferErrorMsg(errorMsg(responseObject))));
                } else {
                    callback.onResult(tgMap, responseObject, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }



    /**
     * 构造阅后即焚消息文本
     */
    public String sendBurnAfterReadMessage(String text, int countdown) {
        // This only builds the burn-after-read text from a serialized BurnAfterReadInfo; nothing
        // is sent.
        return MessageInfo.getTextExMessage(GsonUtils.toJson(new BurnAfterReadInfo(text, countdown)), 4, 100);
    }

    /**
     * 发送文本消息
     */
    public void sendTextMessage(Context context, long chat_id, String msg, long replyMessageId, TgResultBlock<TgResponse> callback) {
        sendTextMessage(context, chat_id, msg, replyMessageId, null, callback);
    }

    /**
     * 发送文本消息
     */
    public void sendTextMessage(Context context, long chat_id, String msg, long reply_message_id, List<TextEntity> txtEntities, TgResultBlock<TgResponse> callback) {
        // A countdown of -1 means no "ttl_seconds" option is added.
        sendTextMessage(context, chat_id, msg, reply_message_id, txtEntities, -1, callback);
    }

    /**
     * 发送文本消息
     */
    public void sendTextMessage(Context context, long chat_id, String msg, long reply_message_id, List<TextEntity> txtEntities, int countdown, TgResultBlock<TgResponse> callback) {
        // With isPermission false, ad links stay in the text as typed.
        sendTextMessage(context, chat_id, msg, reply_message_id, txtEntities, countdown, false, callback);
    }

    public Map<String, Object> buildTextMessageContent(String message, List<TextEntity> txtEntities) {
        Map<String, Object> formatMap = new HashMap<>();
        formatMap.put("@type", "formattedText");
        formatMap.put("text", message);
        // A null or empty entity list still sends an empty "entities" array.
        if(txtEntities != null && txtEntities.size() > 0) {
            formatMap.put("entities", txtEntities);
        } else {
            formatMap.put("entities", new ArrayList<>());
        }
        Map<String, Object> content = new HashMap<>();
        content.put("@type", "inputMessageText");
        content.put("text", formatMap);
        content.put("disable_web_page_preview", false);
        content.put("clear_draft", false);
        return content;
    }

    /**
     * 发送文本消息
     *
     * @param isPermission 有广告权限时，把文本中的广告链接转为按钮
     */
    public void sendTextMessage(Context context, long chat_id, String msg, long reply_message_id, List<TextEntity> txtEntities, int countdown, boolean isPermission, TgResultBlock<TgResponse> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        Pair<String, ReplyMarkupInfo> replyMarkupInfoPair = isPermission ? getReplyMarkupByText(msg) : null;
        if (SensitiveWordsUtils.contains(msg)) {
            // Sensitive words are masked with '*' before the request is built.
            msg = SensitiveWordsUtils.replaceSensitiveWord(msg, '*');
        }
        int extra = getTgData().getNextRequestId();
        // When ads were found, the sent text is the text with the ad spans removed, and the
        // buttons go in "reply_markup".
        Map<String, Object> content = buildTextMessageContent(replyMarkupInfoPair != null ? replyMarkupInfoPair.first : msg, txtEntities);
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "sendMessage");
        data.put("chat_id", chat_id);
        data.put("input_message_content", content);
        // Only a positive countdown adds "ttl_seconds"; 0 or -1 send an ordinary message.
        if(countdown > 0) {
            Map<String, Object> options = new HashMap<>();
            options.put("ttl_seconds", countdown);
            data.put("options", options);
        }
        if (replyMarkupInfoPair != null) {
            data.put("reply_markup", replyMarkupInfoPair.second);
        }
        data.put("@extra", extra);
        // A reply id of 0 or less leaves out "reply_to_message_id", so the message is not a reply.
        if (reply_message_id > 0) {
            data.put("reply_to_message_id", reply_message_id);
        }
        Log.e("sendTextMessageParam", new Gson().toJson(data));
        addTask("sendTextMessage", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    callback.onResult(tgMap, responseObject, new TgResponse(false, transferErrorMsg(errorMsg(responseObject))));
                } else {
                    callback.onResult(tgMap, responseObject, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }

    /**
     * 发送相册
     */
    public void sendMessageAlbum(Context context, long chat_id, long replyMessageId, int countdown, List<Map<String, Object>> requestContents, TgResultBlock<TgResponse> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "sendMessageAlbum");
        data.put("chat_id", chat_id);
        data.put("input_message_contents", requestContents);
        // Same rule as for text messages: only a positive countdown sets "ttl_seconds".
        if(countdown > 0) {
            Map<String, Object> options = new HashMap<>();
            options.put("ttl_seconds", countdown);
            data.put("options", options);
        }
        data.put("@extra", extra);
        if (replyMessageId > 0) {
            data.put("reply_to_message_id", replyMessageId);
        }
        addTask("sendMessageAlbum", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    callback.onResult(tgMap, responseObject, new TgResponse(false, transferErrorMsg(errorMsg(responseObject))));
                } else {
                    callback.onResult(tgMap, responseObject, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }

    /**
     * Matches from "http" up to the first "]" or the end of the text. "http[s]*" accepts "http",
     * "https" and also "httpss".
     */
    public static final Pattern DEFAULT_URL_PATTERN = Pattern.compile("http[s]*://[^\\]]*");
    public static final Pattern DEFAULT_AD_PATTERN = Pattern.compile("\\[[^\\[]\\S*?(:|：)http[s]*://[^\\]]*\\]");

    /**
     * 获取广告带按钮
     *
     * @return 去掉广告后的文本与按钮，没有广告时为 null
     */
    public static Pair<String, ReplyMarkupInfo> getReplyMarkupByText(String msg) {
        // Returns null for empty input, the same result as text with no ads.
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        Matcher matcher = DEFAULT_AD_PATTERN.matcher(msg);
        List<List<InlineKeyboardButton>> list = null;
        int index = 0;
        while (matcher.find()) {
            String ad = matcher.group();
            Matcher matcherUrl = DEFAULT_URL_PATTERN.matcher(ad);
            if (matcherUrl.find()) {
                String url = matcherUrl.group();
                String name = ad.substring(1, matcherUrl.start() - 1);
                if (list == null) {
                    list = new ArrayList<>();
                }
                InlineKeyboardButton button = new InlineKeyboardButton(name, url);
                // 每行两个按钮
                if (index % 2 == 0) {
                    List<InlineKeyboardButton> subList = new ArrayList<>();
                    subList.add(button);
                    list.add(subList);
                } else {
                    // An odd index is only reached after an even index has already added a row, so
                    // the list is never empty here.
                    List<InlineKeyboardButton> subList = list.get(list.size() - 1);
                    if (subList != null) {
                        subList.add(button);
                    }
                }
                // Counts only matches that produced a button, so a span without a URL does not
                // shift the row layout.
                index++;
            }
        }
        // With no ad found, null tells the caller to send the text unchanged and without a reply
        // markup.
        if (list == null) {
            return null;
        }
        msg = msg.replaceAll(DEFAULT_AD_PATTERN.pattern(), "");
        return new Pair<>(msg, new ReplyMarkupInfo("replyMarkupInlineKeyboard", list));
    }

    private String transferErrorMsg(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            return "";
        }
        // Only this permission error is mapped to a fixed message; any other text is returned as
        // it is.
        if (errorMsg.contains("400_Not enough rights")) {
            return "无权限发送";
        }
        return errorMsg;
    }

    public boolean haveQrCodeByFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // The lookup uses the exact path string, so two different spellings of the same file are
        // cached separately.
        return qrcodeCache.containsKey(filePath);
    }

    public String getQrCodeByFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        return qrcodeCache.get(filePath);
    }

    public String putQrCodeByFilePath(String filePath, Bitmap mBitmap) {
        if(TextUtils.isEmpty(filePath) || mBitmap ==null){
            return null;
        }
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        // One ARGB int per pixel. A 1080x1920 bitmap needs 2,073,600 ints, about 8.3 MB, for each
        // decode.
        int[] data = new int[width * height];
        // Stride equals width, so the rows are packed back to back as RGBLuminanceSource expects.
        mBitmap.getPixels(data, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, data);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        Reader reader = new QRCodeReader();
        Result result = null;
        try {
            result = reader.decode(bitmap1);
        } catch (NotFoundException | ChecksumException | FormatException e) {
            e.printStackTrace();
        }
        // Only non-empty decoded text is cached. A later lookup of the same exact path string can
        // then skip decoding.
        if (result != null && !TextUtils.isEmpty(result.getText())) {
            qrcodeCache.put(filePath, result.getText());
            return result.getText();
        }
        return null;
    }

    /**
     * 发送文本消息，并把结果解析为消息
     */
    public void sendPinTextMessage(Context context, long chat_id, String msg, TgResultBlock<MessageInfo> callback) {
        // The raw response is parsed into a MessageInfo here. On an error the callback receives
        // null instead of a message.
        sendTextMessage(context, chat_id, msg, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> tgMap, final JsonObject responseObject, TgResponse tgResponse) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    callback.onResult(tgMap, responseObject, null);
                } else {
                    MessageInfo messageInfo = new Gson().fromJson(responseObject, MessageInfo.class);
                    parseMessageContent(responseObject.getAsJsonObject("content"), messageInfo);
                    callback.onResult(tgMap, responseObject, messageInfo);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }

    /**
     * 重发消息
     */
    public void resendMessages(Context context, long chat_id, List<Long> message_ids, TgResultBlock<TgResponse> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "resendMessages");
        data.put("chat_id", chat_id);
        data.put("message_ids", message_ids);
        data.put("@extra", extra);
        addTask("resendMessages", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    // The error text is passed on raw, without the mapping done by
                    // transferErrorMsg.
                    callback.onResult(tgMap, responseObject, new TgResponse(false, errorMsg(responseObject)));
                } else {
                    callback.onResult(tgMap, responseObject, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }

    /**
     * 置顶消息
     *
     * @param chat_id       群Id
     * @param message_id    消息Id
     */
    public void setGroupNotice(Context context, long chat_id, long message_id, TgResultBlock<TgResponse> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> data = new HashMap<>();
        // The "notice" is a pinned message. With disable_notification false, the pin is sent with
        // a notification.
        data.put("@type", "pinChatMessage");
        data.put("chat_id", chat_id);
        data.put("message_id", message_id);
        data.put("disable_notification", false);
        data.put("@extra", extra);
        addTask("setGroupNotice", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    callback.onResult(tgMap, responseObject, new TgResponse(false, errorMsg(responseObject)));
                } else {
                    callback.onResult(tgMap, responseObject, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }

    /**
     * Sets the chat description text. Errors are reported raw, as in setGroupNotice.
     */
    public void setChatDescription(Context context, long chat_id, String text, TgResultBlock<TgResponse> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "setChatDescription");
        data.put("chat_id", chat_id);
        data.put("description", text);
        data.put("@extra", extra);
        addTask("setGroupNotice", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    callback.onResult(tgMap, responseObject, new TgResponse(false, errorMsg(responseObject)));
                } else {
                    callback.onResult(tgMap, responseObject, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }
}
