/*
 * Callback receiving delivery times as longs, keyed by chat id string.
 */
package com.ja.openchat.ui.chat.listener;

import java.util.Map;

public interface OnMessageDeliverListener {
    void onMessageDelivered(Map<String,Long> chatIdDeliveredTimes);
}
