/*
 * Names one privacy setting by its type string, which Gson writes under "@type", and the constants
 * list the accepted type strings. isChooseList is an extra flag kept with the setting, and it
 * stays true unless the two-argument constructor sets it.
 */
package com.zy.openchat.core.model.setting;

import com.google.gson.annotations.SerializedName;

/**
 * 用户隐私配置项
 * 这里的枚举我们使用常量来实现
 */
public class UserPrivacySetting {
    /**
     * 谁能通过手机号找到我
     */
    public static final String FIND_PHONE = "userPrivacySettingAllowFindingByPhoneNumber";

    /**
     * 谁能通过用户名找到我
     */
    public static final String FIND_USERNAME = "userPrivacySettingAllowFindingByUsername";
    /**
     * 谁能看到我的手机号
     */
    public static final String SHOW_PHONE = "userPrivacySettingShowPhoneNumber";

    /**
     * 谁可以看到我的在线状态
     */
    public static final String ONLINE_STATUS = "userPrivacySettingShowStatus";

    /**
     * 谁可以进行通话
     */
    public static final String VOICE_CALL = "userPrivacySettingAllowCalls";

    /**
     * 谁可以邀请我加入群组/频道
     */
    public static final String GROUP = "userPrivacySettingAllowChatInvites";


    /**
     * 谁可以在转发的消息中引用我的账号
     */
    public static final String MESSAGE = "userPrivacySettingShowLinkInForwardedMessages";

    /**
     * UserPrivacySettings enumeration.
     */
    @SerializedName("@type")
    public String type;

    /**
     * Defaults to true, so the one-argument constructor always leaves it true.
     */
    public boolean isChooseList = true;

    public UserPrivacySetting(String type) {
        this.type = type;
    }

    /**
     * type is stored as given; nothing here checks it against the constants above.
     */
    public UserPrivacySetting(String type,boolean isChooseList) {
        this.type = type;
        this.isChooseList = isChooseList;
    }

}
