/*
 * Marks a holder class with the message types it displays. The marker stays visible at runtime.
 */
package com.ja.openchat.ui.chat.annotation;

import com.zy.openchat.core.manager.TelegramManager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 消息 holder 所显示的消息类型；ConversationMessageAdapter 按它为每条消息选 holder。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageContentType {
    /**
     * An array, so one holder can cover several message types.
     */
    TelegramManager.MessageType[] value();
}
