/*
 * Stores one draft JSON string per chat in SPUtils' default preferences under
 * "chatDrafts_<chatId>". It also keeps a ":"-separated index of chat ids under "chatDrafts" so
 * that clean can blank every draft at once. getChatDraft returns the raw JSON, while
 * getChatDraftContent parses it with Draft.fromDraftJson and returns only its content.
 */
package com.zy.openchat.core.manager;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.zy.openchat.core.model.message.Draft;

public class ChatDraftManager {

    private final String SPU_KEY = "chatDrafts";
    private final String SPU_PRE_KEY = "chatDrafts_";
    private static volatile ChatDraftManager redpackManaer;
    private ChatDraftManager() {

    }

    public static ChatDraftManager getInstance() {
        if (redpackManaer == null) {
            synchronized (ChatDraftManager.class) {
                if (redpackManaer == null) {
                    redpackManaer = new ChatDraftManager();
                }
            }
        }
        return redpackManaer;
    }

    public String getChatDraft(long chatId) {
        String result = SPUtils.getInstance().getString(getChatSPUKey(chatId), "");
        return result;
    }

    /**
     * Returns null when the stored value is empty, meaning no draft, or when Draft.fromDraftJson
     * yields null.
     */
    public String getChatDraftContent(long chatId) {
        String contentStr = SPUtils.getInstance().getString(getChatSPUKey(chatId), "");
        Draft draft = null;
        if (!TextUtils.isEmpty(contentStr)) {
            draft = Draft.fromDraftJson(contentStr);
        }
        if (draft != null) {
            return draft.getContent();
        }
        return null;
    }

    /**
     * The id is appended on every save, even if it is already present. For example, "" becomes
     * "42", saving chat 7 then gives "42:7", and saving 42 again gives "42:7:42"; clean then just
     * blanks the same key twice.
     */
    public void saveDraft(long chatId, String draftJson) {
        String key = SPU_KEY;
        String value = "";
        // ":"-separated list of chat ids that have a saved draft
        String chatIds = SPUtils.getInstance().getString(key, "");
        if (!TextUtils.isEmpty(chatIds)) {
            value = chatIds + ":" + chatId;
        } else {
            value += chatId;
        }
        SPUtils.getInstance().put(key, value);
        String chatSPuKey = getChatSPUKey(chatId);
        SPUtils.getInstance().put(chatSPuKey, draftJson);
    }

    private String getChatSPUKey(long chatId) {
        return getChatSPUKey(String.valueOf(chatId));
    }

    private String getChatSPUKey(String chatId) {
        return String.format("%s%s", SPU_PRE_KEY, chatId);
    }

    /**
     * Overwrites each indexed draft and the index itself with "" rather than removing the keys;
     * getChatDraft then returns "", the same as for a chat that never had a draft.
     */
    public void clean() {
        String key = SPU_KEY;
        String chatIds = SPUtils.getInstance().getString(key, "");
        if (!TextUtils.isEmpty(chatIds)) {
            String[] ids = chatIds.split(":");
            if (ids != null && ids.length > 0) {
                for (String id : ids) {
                    String chatSPuKey = getChatSPUKey(id);
                    SPUtils.getInstance().put(chatSPuKey, "");
                }
            }
        }
        SPUtils.getInstance().put(key, "");
    }

}
