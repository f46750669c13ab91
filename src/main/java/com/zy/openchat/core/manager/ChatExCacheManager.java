/*
 * Caches extra per-chat data, the last known group member count and a chosen background, in a map
 * keyed by chat id. Key -1 holds a global background that chats without their own fall back to.
 * The map is stored as JSON in the "ChatExCache" preferences under the current account's
 * data_directory, so each account has its own cache; without a current account nothing is loaded
 * or saved. Background values starting with "chat_bg_" name built-in mipmaps, resolved through
 * defaultBgMap, and any other value is treated as a local file. reset drops the singleton so the
 * next access reloads the cache for whichever account is then current.
 */
package com.zy.openchat.core.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ja.openchat.R;
import com.zy.openchat.App;
import com.zy.openchat.core.model.group.SuperGroupInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class ChatExCacheManager {

    /**
     * Reserved map key for the global background entry.
     */
    public static final long CHAT_GLOBAL_ID = -1;
    private Map<Long, ChatExInfo> chatExCacheMap= new HashMap<>();

    /**
     * Maps a background name to its mipmap resource id. Its keys are the same seven names that
     * defaultChatBgList returns, so the two must be changed together.
     */
    private Map<String, Integer> defaultBgMap = new HashMap<>();

    private static volatile ChatExCacheManager cacheManager;
    private ChatExCacheManager() {
        load();
    }

    public static ChatExCacheManager getChatExCacheManager() {
        if (cacheManager == null) {
            synchronized (ChatExCacheManager.class) {
                if (cacheManager == null) {
                    cacheManager = new ChatExCacheManager();
                }
            }
        }
        return cacheManager;
    }

    /**
     * Clears nothing that is stored; it only forces the next getChatExCacheManager call to build a
     * fresh instance and load the map again.
     */
    public static void reset() {
        ChatExCacheManager.cacheManager = null;
    }

    /**
     * The stored map replaces the initial empty one only when it has at least one entry.
     */
    private void load() {
        defaultBgMap.put("chat_bg_1", R.mipmap.chat_bg_1);
        defaultBgMap.put("chat_bg_2", R.mipmap.chat_bg_2);
        defaultBgMap.put("chat_bg_3", R.mipmap.chat_bg_3);
        defaultBgMap.put("chat_bg_4", R.mipmap.chat_bg_4);
        defaultBgMap.put("chat_bg_5", R.mipmap.chat_bg_5);
        defaultBgMap.put("chat_bg_6", R.mipmap.chat_bg_6);
        defaultBgMap.put("chat_bg_7", R.mipmap.chat_bg_7);

        Map<Long, ChatExInfo> chatInfosMap = getChatExCacheMap();
        if (chatInfosMap != null && chatInfosMap.size() > 0) {
            this.chatExCacheMap = chatInfosMap;
        }
    }

    /**
     * A positive member_count from supergroupInfo is cached, saved and returned. Otherwise the
     * cached count is returned, or 0 when the chat has no entry; for example, member_count 0 with
     * a cached 35 returns 35.
     */
    public int getGroupMemberCount(long chatId, SuperGroupInfo supergroupInfo) {
        if (supergroupInfo != null && supergroupInfo.member_count > 0) {
            Map<Long, ChatExInfo> chatExInfoMap = chatExCacheMap;
            ChatExInfo chatExInfo = chatExInfoMap.get(chatId);
            if (chatExInfo != null) {
                chatExInfo.groupMemberCount = supergroupInfo.member_count;
            } else {
                chatExInfo = new ChatExInfo();
                chatExInfo.chatId = chatId;
                chatExInfo.groupMemberCount = supergroupInfo.member_count;
                chatExInfoMap.put(chatId, chatExInfo);
            }
            saveChatExCacheMap(chatExInfoMap);
            return chatExInfo.groupMemberCount;
        } else {
            Map<Long, ChatExInfo> chatExInfoMap = chatExCacheMap;
            ChatExInfo chatExInfo = chatExInfoMap.get(chatId);
            if (chatExInfo != null) {
                return chatExInfo.groupMemberCount;
            }
        }
        return 0;
    }

    /**
     * Builds a new mutable list on each call, so callers may change it freely.
     */
    public static List<String> defaultChatBgList() {
        String[] bgs = new String[] {
                "chat_bg_1",
                "chat_bg_2",
                "chat_bg_3",
                "chat_bg_4",
                "chat_bg_5",
                "chat_bg_6",
                "chat_bg_7",
        };
        return new ArrayList<>(Arrays.asList(bgs));
    }

    /**
     * Creates the entry when it is missing, saves, then posts EUser_Td_Chat_Bg_Changed with the
     * chat id so listeners can redraw. Passing CHAT_GLOBAL_ID sets the global background.
     */
    public void setChatBg(long chatId, String chatBg) {
        Map<Long, ChatExInfo> chatExInfoMap = chatExCacheMap;
        ChatExInfo chatExInfo = chatExInfoMap.get(chatId);
        if (chatExInfo != null) {
            chatExInfo.chatBg = chatBg;
        } else {
            chatExInfo = new ChatExInfo();
            chatExInfo.chatId = chatId;
            chatExInfo.chatBg = chatBg;
            chatExInfoMap.put(chatId, chatExInfo);
        }
        saveChatExCacheMap(chatExInfoMap);
        EventBus.getDefault().post(TgEvent.event(TelegramManager.EUser_TgEvent.EUser_Td_Chat_Bg_Changed, chatId));
    }

    /**
     * Setting chatBg to null makes the chat fall back to the global background in the lookups
     * below. Nothing happens, and no event is posted, when the chat has no entry.
     */
    public void cleanChatBgWithChatId(long chatId) {
        Map<Long, ChatExInfo> chatExInfoMap = chatExCacheMap;
        ChatExInfo chatExInfo = chatExInfoMap.get(chatId);
        if (chatExInfo != null) {
            chatExInfo.chatBg = null;
            saveChatExCacheMap(chatExInfoMap);
            EventBus.getDefault().post(TgEvent.event(TelegramManager.EUser_TgEvent.EUser_Td_Chat_Bg_Changed, chatId));
        }
    }

    /**
     * Runs only when a global entry exists; it then clears each other chat's background so every
     * chat falls back to the global one. The entries and their member counts stay, and no change
     * event is posted.
     */
    public void applyGlobalBgToAllChatView() {
        boolean exitGlobal = chatBg(CHAT_GLOBAL_ID) != null;
        if (exitGlobal) {
            List<ChatExInfo> list = new ArrayList<>(chatExCacheMap.values());
            for (ChatExInfo chatExInfo: list) {
                if (chatExInfo.chatId != CHAT_GLOBAL_ID) {
                    chatExInfo.chatBg = null;
                }
            }
            saveChatExCacheMap(chatExCacheMap);
        }
    }

    /**
     * Returns the raw background value without checking its prefix, so it can also return a mipmap
     * name; chatBgIsFromLocalFile tells the two apart. A chat with no background of its own falls
     * back to the global entry; for example, chat 42 with none and a global "chat_bg_3" returns
     * "chat_bg_3".
     */
    public String chatLocalFileBg(long chatId) {
        if (chatId == CHAT_GLOBAL_ID) {
            Map<Long, ChatExInfo> chatExInfoMap = chatExCacheMap;
            ChatExInfo chatExInfo = chatExInfoMap.get(chatId);
            if (chatExInfo != null) {
                return chatExInfo.chatBg;
            }
        } else {
            Map<Long, ChatExInfo> chatExInfoMap = chatExCacheMap;
            ChatExInfo chatExInfo = chatExInfoMap.get(chatId);
            if (chatExInfo != null && chatExInfo.chatBg != null) {
                return chatExInfo.chatBg;
            } else {
                chatExInfoMap = chatExCacheMap;
                chatExInfo = chatExInfoMap.get(CHAT_GLOBAL_ID);
                if (chatExInfo != null) {
                    return chatExInfo.chatBg;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same fallback as chatLocalFileBg, then maps the name through defaultBgMap.
     * "chat_bg_3" gives R.mipmap.chat_bg_3, while a file path, a null value or a missing entry
     * gives 0.
     */
    public int chatMipmapBg(long chatId) {
        if (chatId == CHAT_GLOBAL_ID) {
            Map<Long, ChatExInfo> chatExInfoMap = chatExCacheMap;
            ChatExInfo chatExInfo = chatExInfoMap.get(chatId);
            if (chatExInfo != null) {
                Integer counts = defaultBgMap.get(chatExInfo.chatBg);
                return counts == null ? 0 : counts;
            }
        } else {
            Map<Long, ChatExInfo> chatExInfoMap = chatExCacheMap;
            ChatExInfo chatExInfo = chatExInfoMap.get(chatId);
            if (chatExInfo != null && chatExInfo.chatBg != null) {
                Integer counts = defaultBgMap.get(chatExInfo.chatBg);
                return counts == null ? 0 : counts;
            } else {
                chatExInfoMap = chatExCacheMap;
                chatExInfo = chatExInfoMap.get(CHAT_GLOBAL_ID);
                if (chatExInfo != null) {
                    Integer counts = defaultBgMap.get(chatExInfo.chatBg);
                    return counts == null ? 0 : counts;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the entry whose chatBg applies, using the same fallback. The global entry is
     * returned even when its chatBg is null, which applyGlobalBgToAllChatView relies on to test
     * whether that entry exists.
     */
    private ChatExInfo chatBg(long chatId) {
        if (chatId == CHAT_GLOBAL_ID) {
            Map<Long, ChatExInfo> chatExInfoMap = chatExCacheMap;
            ChatExInfo chatExInfo = chatExInfoMap.get(chatId);
            if (chatExInfo != null) {
                return chatExInfo;
            }
        } else {
            Map<Long, ChatExInfo> chatExInfoMap = chatExCacheMap;
            ChatExInfo chatExInfo = chatExInfoMap.get(chatId);
            if (chatExInfo != null && chatExInfo.chatBg != null) {
                return chatExInfo;
            } else {
                chatExInfoMap = chatExCacheMap;
                chatExInfo = chatExInfoMap.get(CHAT_GLOBAL_ID);
                if (chatExInfo != null) {
                    return chatExInfo;
                }
            }
        }
        return null;
    }

    /**
     * Both this check and chatBgIsFromLocalFile treat an empty or missing background as neither
     * kind, so both return false in that case.
     */
    public boolean chatBgIsFromMipmap(long chatId) {
        ChatExInfo chatExInfo = chatBg(chatId);
        if (chatExInfo != null && !StringUtils.isEmpty(chatExInfo.chatBg)) {
            return chatExInfo.chatBg.startsWith("chat_bg_");
        }
        return false;
    }

    public boolean chatBgIsFromLocalFile(long chatId) {
        ChatExInfo chatExInfo = chatBg(chatId);
        if (chatExInfo != null && !StringUtils.isEmpty(chatExInfo.chatBg)) {
            return !chatExInfo.chatBg.startsWith("chat_bg_");
        }
        return false;
    }

    /**
     * Returns null when there is no current account or nothing is stored for its data_directory.
     * Gson turns the JSON object's string keys back into Long through the TypeToken.
     */
    private Map<Long, ChatExInfo> getChatExCacheMap() {
        if (AuthUserManager.getAuthUserManager().currentAuthUser() != null) {
            SharedPreferences sp = App.getInstanse().getSharedPreferences("ChatExCache", Context.MODE_PRIVATE);
            String chatInfosJson = sp.getString(AuthUserManager.getAuthUserManager().currentAuthUser().data_directory, null);
            if (chatInfosJson != null) {
                Type type = new TypeToken<Map<Long, ChatExInfo>>() {
                }.getType();
                Map<Long, ChatExInfo> chatInfos = new Gson().fromJson(chatInfosJson, type);
                return chatInfos;
            }
        }
        return null;
    }

    /**
     * Writes the whole map under the current account's data_directory with apply; with no current
     * account, the change stays in memory only.
     */
    private void saveChatExCacheMap(Map<Long, ChatExInfo> chatInfos) {
        if (AuthUserManager.getAuthUserManager().currentAuthUser() != null) {
            if (chatInfos == null) return;
            Gson gson = new Gson();
            String value = gson.toJson(chatInfos);
            SharedPreferences.Editor sp = App.getInstanse().getSharedPreferences("ChatExCache", Context.MODE_PRIVATE).edit();
            sp.putString(AuthUserManager.getAuthUserManager().currentAuthUser().data_directory, value);
            sp.apply();
        }
    }

}
