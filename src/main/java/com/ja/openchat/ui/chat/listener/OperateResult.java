package com.ja.openchat.ui.chat.listener;

/**
 * 一次操作的结果，MessageViewModel.sendMessageEx 以 LiveData 发出。
 */
public class OperateResult<T> {
}
