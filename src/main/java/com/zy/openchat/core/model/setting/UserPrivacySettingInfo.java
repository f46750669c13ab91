package com.zy.openchat.core.model.setting;

import com.google.gson.annotations.SerializedName;

/**
 * 用户设置信息的接口返回
 */
public class UserPrivacySettingInfo {

    /**
     * Type of the object.
     */
    @SerializedName("@type")
    public String type;

    /**
     * The setting.
     */
    public UserPrivacySetting setting;

    /**
     * A list of rules.
     */
    public UserPrivacySettingRules rules;
}
