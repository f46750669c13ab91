/*
 * One privacy rule identified by its "@type" string, with its three accepted values kept as
 * constants.
 */
package com.zy.openchat.core.model.setting;

import com.google.gson.annotations.SerializedName;

/**
 * 用户隐私配置的可选值枚举接口
 */
public class UserPrivacySettingRule {
    public static final String ALL = "userPrivacySettingRuleAllowAll";
    public static final String CONTACTS = "userPrivacySettingRuleAllowContacts";
    public static final String NONE = "userPrivacySettingRuleRestrictAll";
    /**
     * A private setting rule.
     */
    @SerializedName("@type")
    public String type;

    public UserPrivacySettingRule(String type) {
        this.type = type;
    }

    /**
     * Leaves type null until Gson or a caller fills it in.
     */
    public UserPrivacySettingRule() {
    }

}
