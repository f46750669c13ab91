/*
 * Central cache for the native client handle, a counter that hands out request ids, pending
 * request tasks keyed by id, login and connection state, the current chat, chats, contacts, file
 * tasks, group nicknames, real names and super groups the user is not a member of. Each accessor
 * takes the read lock for lookups or the write lock for changes and releases it before returning,
 * so returned objects and lists are used outside the lock. getGroupNickName also fires a member
 * request on a cache miss.
 */
package com.zy.openchat.core.manager;

import com.zy.openchat.App;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Shared in-memory cache of client state, chats, contacts, file tasks and pending requests. All
 * fields are guarded by one read-write lock.
 */
public class TgData {

    public TgData() {
    }

    private ReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    /**
     * Zero means no client handle is set; isValid tests exactly this.
     */
    private long tdClient = 0;
    /**
     * Ids start at 1; getNextRequestId returns the current value and then increments it.
     */
    private int requestId = 1;
    private long curChatId;
    /**
     * Pending requests, keyed by the rtId carried inside each TgTask.
     */
    private Map<Integer, TgTask> requestQueue = new HashMap<>();
    private TelegramManager.GoUserState userState = TelegramManager.GoUserState.GoUserState_Unkown;
    private TelegramManager.GoUserConnectionState userConnectionState = TelegramManager.GoUserConnectionState.GoUserConnectionState_Connecting;

    private Map<Long, ChatInfo> chat_dic = new HashMap<>();
    private Map<Long, UserInfo> contacts_dic = new HashMap<>();
    private Map<String, FileTaskInfo> fileTask_dic = new HashMap<>();
    /**
     * A list, so membership checks are linear; add and remove keep it free of duplicates.
     */
    private List<Long> notMemberSuperGroupId_dic = new ArrayList<>();
    private Map<String, String> groupNickName_dic = new HashMap<>();
    private Map<Long, String> userRealNames = new HashMap<>();

    public void putUserRealyNames(long userId, String nickName) {
        readWriteLock.writeLock().lock();
        // A later put for the same user replaces the earlier name.
        userRealNames.put(userId, nickName);
        readWriteLock.writeLock().unlock();
    }

    public String getUserRealyName(long userId) {
        readWriteLock.readLock().lock();
        // Returns null when the user has no entry.
        String name = userRealNames.containsKey(userId) ? userRealNames.get(userId) : null;
        readWriteLock.readLock().unlock();
        return name;
    }

    private String groupNickNameKey(long chatId, long userId) {
        // Builds a composite key such as "100-7" for chat 100 and user 7, so one map holds
        // nicknames for every chat.
        return String.format("%s-%s", String.valueOf(chatId), String.valueOf(userId));
    }

    public void putGroupNickNames(long chatId, long userId, String nickName) {
        readWriteLock.writeLock().lock();
        groupNickName_dic.put(groupNickNameKey(chatId, userId), nickName);
        readWriteLock.writeLock().unlock();
    }

    public String getGroupNickName(long chatId, long userId) {
        String key = groupNickNameKey(chatId, userId);
        readWriteLock.readLock().lock();
        // containsKey is checked separately from get, so an entry stored with a null nickname
        // still counts as cached and does not trigger another request.
        boolean cached = groupNickName_dic.containsKey(key);
        String name = groupNickName_dic.get(key);
        readWriteLock.readLock().unlock();
        // The request is made after the read lock is released, and this call still returns null on
        // a miss; a later call sees the nickname only after putGroupNickNames stores it.
        if (!cached) {//请求接口获取
            TelegramManager.getTelegramManager().getGroupMember(App.getInstanse(), chatId, userId, null);
        }
        return name;
    }

    public long getTdClient() {
        readWriteLock.readLock().lock();
        long client = tdClient;
        readWriteLock.readLock().unlock();
        return client;
    }

    public void setTdClient(long tdClient) {
        readWriteLock.writeLock().lock();
        this.tdClient = tdClient;
        readWriteLock.writeLock().unlock();
    }

    public boolean isValid() {
        return getTdClient() != 0;
    }

    public int getNextRequestId() {
        int rtID;
        // The write lock is used, not the read lock, because the post-increment both reads and
        // writes the counter; two callers never get the same id.
        readWriteLock.writeLock().lock();
        rtID = requestId++;
        readWriteLock.writeLock().unlock();
        return rtID;
    }

    public TgTask getTgTask(int rtId) {
        readWriteLock.readLock().lock();
        TgTask task = requestQueue.get(rtId);
        readWriteLock.readLock().unlock();
        return task;
    }

    public void addTgTask(TgTask tgTask) {
        // A null task is ignored; a task whose rtId is already present replaces the earlier one.
        if (tgTask != null) {
            readWriteLock.writeLock().lock();
            requestQueue.put(tgTask.rtId, tgTask);
            readWriteLock.writeLock().unlock();
        }
    }

    public void removeTgTask(int rtId) {
        readWriteLock.writeLock().lock();
        requestQueue.remove(rtId);
        readWriteLock.writeLock().unlock();
    }

    public TelegramManager.GoUserState getUserState() {
        readWriteLock.readLock().lock();
        TelegramManager.GoUserState us = userState;
        readWriteLock.readLock().unlock();
        return us;
    }

    public void setUserState(TelegramManager.GoUserState userState) {
        readWriteLock.writeLock().lock();
        this.userState = userState;
        readWriteLock.writeLock().unlock();
    }

    public TelegramManager.GoUserConnectionState getUserConnectionState() {
        readWriteLock.readLock().lock();
        TelegramManager.GoUserConnectionState us = userConnectionState;
        readWriteLock.readLock().unlock();
        return us;
    }

    public void setUserConnectionState(TelegramManager.GoUserConnectionState state) {
        readWriteLock.writeLock().lock();
        this.userConnectionState = state;
        readWriteLock.writeLock().unlock();
    }

    public long getCurChatId() {
        readWriteLock.readLock().lock();
        long id = curChatId;
        readWriteLock.readLock().unlock();
        return id;
    }

    public void setCurChatId(long chat_id) {
        readWriteLock.writeLock().lock();
        curChatId = chat_id;
        readWriteLock.writeLock().unlock();
    }


    //add or update contact
    public void addOrUpdateContact(UserInfo user) {
        if (user != null) {
            readWriteLock.writeLock().lock();
            contacts_dic.put(user.id, user);
            readWriteLock.writeLock().unlock();
        }
    }

    public UserInfo contactInfo(long user_id) {
        // The signed-in user is answered from UserInfo.getUserInfo() and never looked up in
        // contacts_dic.
        if (user_id == UserInfo.getUserInfo().id) {
            return UserInfo.getUserInfo();
        }
        readWriteLock.readLock().lock();
        UserInfo user = contacts_dic.get(user_id);
        readWriteLock.readLock().unlock();
        return user;
    }

    //chatInfo: return ChatInfo object be changed ,so you care readWriteLock
    public ChatInfo chatInfo(long chat_id) {
        readWriteLock.readLock().lock();
        ChatInfo chat = chat_dic.get(chat_id);
        readWriteLock.readLock().unlock();
        return chat;
    }

    //add or update chat
    public void addOrUpdateChat(ChatInfo chat) {
        if (chat != null) {
            readWriteLock.writeLock().lock();
            chat_dic.put(chat.id, chat);
            readWriteLock.writeLock().unlock();
        }
    }


    //isInNotMemberSuperGroups
    public boolean isInNotMemberSuperGroups(ChatInfo chat) {
        // A null chat returns false without taking the lock.
        if (chat == null) {
            return false;
        }
        readWriteLock.readLock().lock();
        // The chat's own methods run while the read lock is held.
        boolean ret = chat.isSuperGroup() &&
                !Common.isEmpty(notMemberSuperGroupId_dic) &&
                notMemberSuperGroupId_dic.contains(chat.superGroupId());
        readWriteLock.readLock().unlock();
        return ret;
    }

    //remove ChatInfo  that secret_chat_id equal 'secret_chat_id' from chat_dic
    public ChatInfo removeChatBySecretChatId(long secret_chat_id) {
        readWriteLock.writeLock().lock();
        ChatInfo rmChat = null;
        // The removal inside the for-each is followed at once by break, so the iterator never
        // advances after the map changes. Only the first matching secret chat is removed, and null
        // is returned when none matches.
        for (ChatInfo chat : chat_dic.values()) {
            if (chat.isSecretChat() && chat.secretChatId() == secret_chat_id) {
                rmChat = chat;
                chat_dic.remove(chat.id);
                break;
            }
        }
        readWriteLock.writeLock().unlock();
        return rmChat;
    }

    //add notMemberSuperGroupId
    public boolean addNotMemberSuperGroup(long superGroupId) {
        boolean ret = false;
        readWriteLock.writeLock().lock();
        // Returns true only when the id was not already listed.
        if (!notMemberSuperGroupId_dic.contains(superGroupId)) {
            notMemberSuperGroupId_dic.add(superGroupId);
            ret = true;
        }
        readWriteLock.writeLock().unlock();
        return ret;
    }

    //remove notMemberSuperGroup
    public boolean removeNotMemberSuperGroup(long superGroupId) {
        boolean ret = false;
        readWriteLock.writeLock().lock();
        if (notMemberSuperGroupId_dic.contains(superGroupId)) {
            // Removes by value: the boxed Long selects List.remove(Object), not the index-based
            // remove(int).
            notMemberSuperGroupId_dic.remove(Long.valueOf(superGroupId));
            ret = true;
        }
        readWriteLock.writeLock().unlock();
        return ret;
    }

    //get fileTaskInfo
    public FileTaskInfo fileTaskInfo(String taskId) {
        readWriteLock.readLock().lock();
        FileTaskInfo task = fileTask_dic.get(taskId);
        readWriteLock.readLock().unlock();
        return task;
    }

    //add FileTask
    public void addFileTask(String keyString, FileTaskInfo task) {
        if (task != null) {
            readWriteLock.writeLock().lock();
            // Stamps the insertion time in milliseconds, overwriting any earlier timestamp on the
            // object; an existing task under the same key is replaced.
            task.timestamp = System.currentTimeMillis();
            fileTask_dic.put(keyString, task);
            readWriteLock.writeLock().unlock();
        }
    }

    //remove fileTask
    public void removeFileTask(String keyString) {
        readWriteLock.writeLock().lock();
        fileTask_dic.remove(keyString);
        readWriteLock.writeLock().unlock();
    }


    //get myContacts
    public List<UserInfo> getMyContacts() {
        List<UserInfo> myContacts = new ArrayList<>();
        readWriteLock.readLock().lock();
        // Copies the values under the read lock and filters the copy, so the caller gets a new
        // list that later map changes do not alter, though its UserInfo objects are shared.
        ArrayList<UserInfo> all = new ArrayList<>(contacts_dic.values());
        for (UserInfo info : all) {
            if (info.is_contact) {
                myContacts.add(info);
            }
        }
        readWriteLock.readLock().unlock();
        return myContacts;
    }

    //getContacts by keyword
    public List<UserInfo> getMyContacts(String keyword) {
        List<UserInfo> myContacts = new ArrayList<>();
        readWriteLock.readLock().lock();
        ArrayList<UserInfo> all = new ArrayList<>(contacts_dic.values());
        for (UserInfo info : all) {
            // Keeps only contacts, and among those only the ones that UserInfo.isMatch accepts for
            // the keyword.
            if (info.is_contact && info.isMatch(keyword)) {
                myContacts.add(info);
            }
        }
        readWriteLock.readLock().unlock();
        return myContacts;
    }


    public List<ChatInfo> getMyGroups() {
        List<ChatInfo> myAllGroups = new ArrayList<>();
        readWriteLock.readLock().lock();
        // Same snapshot-and-filter pattern as getMyContacts, keeping only chats whose isGroup is
        // true.
        ArrayList<ChatInfo> all = new ArrayList<>(chat_dic.values());
        for (ChatInfo info : all) {
            if (info.isGroup()) {
                myAllGroups.add(info);
            }
        }
        readWriteLock.readLock().unlock();
        return myAllGroups;
    }

    public List<ChatInfo> getMyGroups(String keyword) {
        List<ChatInfo> myAllGroups = new ArrayList<>();
        readWriteLock.readLock().lock();
        ArrayList<ChatInfo> all = new ArrayList<>(chat_dic.values());
        for (ChatInfo info : all) {
            if (info.isGroup() && info.isMatch(keyword)) {
                myAllGroups.add(info);
            }
        }
        readWriteLock.readLock().unlock();
        return myAllGroups;
    }

    public List<ChatInfo> getChatList() {
        readWriteLock.readLock().lock();
        // Unfiltered snapshot of every cached chat, in HashMap iteration order and not sorted.
        ArrayList<ChatInfo> chatList = new ArrayList<>(chat_dic.values());
        readWriteLock.readLock().unlock();
        return chatList;
    }

    //clean
    public void cleanCache() {
        // Only chats, contacts and file tasks are cleared; the client handle, request id counter,
        // pending requests, states, current chat, nicknames, real names and the not-member list
        // keep their values.
        readWriteLock.writeLock().lock();
        chat_dic.clear();
        contacts_dic.clear();
        fileTask_dic.clear();
        readWriteLock.writeLock().unlock();
    }
}
