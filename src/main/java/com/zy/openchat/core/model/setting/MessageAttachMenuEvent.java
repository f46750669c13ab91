package com.zy.openchat.core.model.setting;

/**
 * 消息中聊天工具栏的变化事件
 */
public class MessageAttachMenuEvent {
}
