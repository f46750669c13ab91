// Stand-in for LQREmojiLibrary (com.lqr.emoji), which no registry serves: what the emotion panel
// reports. An emoji key is its code point ("0x1F600"), or "/DEL" for the delete key.
package com.lqr.emoji;

import com.zy.openchat.core.model.sticker.StickerInfo;

public interface IEmotionSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(StickerInfo stickerInfo);

    void onStickerRemoved(StickerInfo stickerInfo);
}
