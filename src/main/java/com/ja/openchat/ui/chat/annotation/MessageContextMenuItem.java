package com.ja.openchat.ui.chat.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 消息长按菜单的一项。被标注的方法形如 {@code public void xxx(View itemView, UiMessage message)}，
 * 标题与图标由 holder 的 contextMenuTitle(context, tag) 给出，contextMenuItemFilter 返回 true 时不显示。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MessageContextMenuItem {
    String tag();

    /**
     * 为 true 时先弹出 contextConfirmPrompt(context, tag) 确认框
     */
    boolean confirm() default false;

    /**
     * 菜单中的顺序，小的在前
     */
    int priority();
}
