/*
 * Builds the list of chat extension entries once and gives each conversation the subset that
 * applies to it. The singleton's constructor registers extension classes in a fixed order and
 * skips optional ones that the no-login app config turns off. getConversationExts then drops every
 * extension whose filter returns true. Because the list is built on the first getInstance call,
 * later config changes are not reflected.
 */
package com.ja.openchat.ui.chat.ext.core;

import com.ja.openchat.data.DataRetrieval;
import com.ja.openchat.ui.chat.ext.AlbumExt;
import com.ja.openchat.ui.chat.ext.CameraExt;
import com.ja.openchat.ui.chat.ext.ContactExt;
import com.ja.openchat.ui.chat.ext.FileExt;
import com.ja.openchat.ui.chat.ext.LocationExt;
import com.ja.openchat.ui.chat.ext.RedPacketExt;
import com.ja.openchat.ui.chat.ext.TransExt;
import com.ja.openchat.ui.chat.ext.VideoCallExt;
import com.zy.openchat.App;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.message.ChatInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能扩展管理器
 */
public class ConversationExtManager {
    /**
     * Created lazily under the class lock in getInstance and never reset.
     */
    private static ConversationExtManager instance;
    /**
     * Kept in registration order, which is also the order getConversationExts returns.
     */
    private List<ConversationExt> conversationExts = new ArrayList<>();

    private ConversationExtManager() {
        init();
    }

    public static synchronized ConversationExtManager getInstance() {
        if (instance == null) {
            instance = new ConversationExtManager();
        }

        return instance;
    }

    private void init() {

        // A null config counts as everything allowed, so the location, red packet, transfer and
        // file entries are all registered when no config is available.
        AppConfigInfo wlconfig = AppConfigInfo.getAppWithoutLoginConfigInfo();

        String[] groups = DataRetrieval.getPermissionGroup(App.getInstanse());
        List<String> groupsList = Arrays.asList(groups);

        // Album, camera, video call and contact are registered unconditionally, giving the full
        // order album, camera, video call, location, red packet, transfer, contact, file.
        registerExt(AlbumExt.class);
        registerExt(CameraExt.class);
        registerExt(VideoCallExt.class);

        if (wlconfig == null || wlconfig.can_send_location)
            registerExt(LocationExt.class);

        if (wlconfig == null || wlconfig.can_send_redpacket)
            registerExt(RedPacketExt.class);

        if (wlconfig == null || wlconfig.can_remit)
            registerExt(TransExt.class);

        registerExt(ContactExt.class);//添加名片

        if (wlconfig == null || wlconfig.can_send_file)
            registerExt(FileExt.class);
    }

    public void registerExt(Class<? extends ConversationExt> clazz) {
        try {
            // Each extension needs a public no-argument constructor; any reflection failure is
            // printed and that class is left out, so init does not throw because of one bad
            // extension.
            ConversationExt conversationExt = clazz.getConstructor().newInstance();
            conversationExts.add(conversationExt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterExt(Class<? extends ConversationExt> clazz) {
        //暂不实现
    }

    /**
     * Returns a fresh list on each call, and the test is inverted: a true filter excludes the
     * extension. For example, a conversation where only isGroup() is true drops TransExt and
     * VideoCallExt but keeps FileExt and RedPacketExt.
     */
    public List<ConversationExt> getConversationExts(ChatInfo conversation) {
        List<ConversationExt> conversationExtList = new ArrayList<>();
        for (ConversationExt conversationExt : conversationExts) {
            if (!conversationExt.filter(conversation)) {
                conversationExtList.add(conversationExt);
            }
        }
        return conversationExtList;
    }
}
