/*
 * Callback that hands back the RedPacketInfo once it is resolved.
 */
package com.ja.openchat.ui.chat.listener;

import com.zy.openchat.core.model.redpacket.RedPacketInfo;

public interface OnRedPacketCallback {
    void onResult(RedPacketInfo redPacketInfo);
}
