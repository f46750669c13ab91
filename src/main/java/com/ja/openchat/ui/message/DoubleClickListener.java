/*
 * Single-method callback: doubleClick() runs when a double click happens.
 */
package com.ja.openchat.ui.message;

/**
 * 双击事件监听器
 */
public interface DoubleClickListener {
    void doubleClick();
}
