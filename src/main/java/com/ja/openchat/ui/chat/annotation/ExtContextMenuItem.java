package com.ja.openchat.ui.chat.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 输入面板扩展（ConversationExt）被点击时调用的方法，形如 {@code public void xxx(View view, ChatInfo conversation)}。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExtContextMenuItem {
}
