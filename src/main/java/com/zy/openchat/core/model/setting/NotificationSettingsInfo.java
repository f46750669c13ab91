/*
 * Plain holder of notification preferences with public fields and no logic; a new instance has
 * every flag false and sound 0 until it is filled in.
 */
package com.zy.openchat.core.model.setting;

/**
 * 消息通知设置
 */
public class NotificationSettingsInfo {
    /**
     * 是否开启消息通知
     */
    public boolean showNotification;
    public boolean inAppPreview;
    /**
     * 是否开启app内的通知声音
     */
    public boolean inAppSound;
    /**
     * 是否开启app内的震动
     */
    public boolean inAppVibration;

    public boolean countClosed;

    /**
     * 消息铃声
     */
    public int sound;

    /**
     * 是否显示通知的消息预览
     */
    public boolean showPreview;
}
