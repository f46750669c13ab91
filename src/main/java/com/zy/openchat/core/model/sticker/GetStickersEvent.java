package com.zy.openchat.core.model.sticker;

/**
 * 贴纸获取事件
 */
public class GetStickersEvent {
}
