/*
 * Holds tag strings for conversation extension menu items; only file exists.
 */
package com.ja.openchat.ui.chat.ext;

/**
 * 会话扩展菜单项的标签
 */

interface ConversationExtMenuTags {

  String TAG_FILE = "file";

}
