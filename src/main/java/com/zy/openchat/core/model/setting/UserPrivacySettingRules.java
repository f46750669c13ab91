/*
 * Converts a chosen list position into a one-element rule list, and converts it back.
 */
package com.zy.openchat.core.model.setting;

import com.zy.openchat.util.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户隐私配置的可选值
 */
public class UserPrivacySettingRules {
    public List<UserPrivacySettingRule> rules;

    /**
     * Maps 0 to ALL, 1 to CONTACTS, and any other value, including 2 or -1, to NONE; the list
     * always holds exactly that one rule.
     */
    public UserPrivacySettingRules(int chooseIndex) {
        String type = UserPrivacySettingRule.NONE;
        switch (chooseIndex) {
            case 0:
                type = UserPrivacySettingRule.ALL;
                break;
            case 1:
                type = UserPrivacySettingRule.CONTACTS;
                break;
            default:
                type = UserPrivacySettingRule.NONE;
                break;
        }
        this.rules = new ArrayList<>();
        this.rules.add(new UserPrivacySettingRule(type));
    }

    /**
     * Reverses the constructor using only the first rule: ALL gives 0, CONTACTS 1 and NONE 2,
     * while an unknown type or an empty list gives -1. A null type in the first rule makes the
     * string switch throw NullPointerException.
     */
    public int getRuleIndex() {
        if (Common.isEmpty(rules)) {
            return -1;
        }
        String type = rules.get(0).type;
        switch (type) {
            case UserPrivacySettingRule.ALL:
                return 0;
            case UserPrivacySettingRule.CONTACTS:
                return 1;
            case UserPrivacySettingRule.NONE:
                return 2;
            default:
                return -1;
        }
    }
}
