package com.zy.openchat.core.model.circle;

/**
 * 动态页面需要刷新
 */
public class RefreshBlogEvent {
}
