/*
 * Carries one setting key as given to the constructor, stored unchanged in the public SpuKey
 * field.
 */
package com.zy.openchat.core.model.setting;

/**
 * 使用这个类，来通知单一的设置项需要更新显示
 */
public class LocalSettingEvent {
    public String SpuKey;

    public LocalSettingEvent(String spuKey) {
        this.SpuKey = spuKey;
    }
}
