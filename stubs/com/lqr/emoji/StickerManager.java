// Stand-in for LQREmojiLibrary (com.lqr.emoji), which no registry serves: the user's stickers, which
// are the chat server's saved animations. A refresh loads them, starts the download of each animation
// not yet on the device and tells the panels with a GetStickersEvent, as does each finished download.
package com.lqr.emoji;

import com.google.gson.JsonObject;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.sticker.GetStickersEvent;
import com.zy.openchat.core.model.sticker.StickerInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StickerManager {
    private static final StickerManager INSTANCE = new StickerManager();
    private final List<StickerInfo> stickers = new CopyOnWriteArrayList<>();

    private StickerManager() {
        EventBus.getDefault().register(this);
    }

    public static StickerManager getInstance() {
        return INSTANCE;
    }

    public List<StickerInfo> getStickers() {
        return stickers;
    }

    public void refreshStickerCategory() {
        TelegramManager.getTelegramManager().getFavoriteStickers(LQREmotionKit.getContext(), new TgResultBlock<List<StickerInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<StickerInfo> result) {
                stickers.clear();
                if (result != null) stickers.addAll(result);
                for (StickerInfo sticker : stickers) {
                    if (!sticker.isAnimationDownloaded() && sticker.getAnimationFileId() != 0) {
                        // The task id has no "_", so the chat screens' download handlers skip it.
                        TelegramManager.getTelegramManager().downloadFile("sticker", sticker.getAnimationFileId(), 0,
                                TelegramManager.FileType.FileType_Message_Animation);
                    }
                }
                EventBus.getDefault().post(new GetStickersEvent());
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    /** The local animation file, else the local thumbnail; null while neither is downloaded. */
    public String getStickerBitmapUri(StickerInfo stickerInfo) {
        String path = stickerInfo.localAnimationPath();
        if (path == null && stickerInfo.thumbnail != null) path = stickerInfo.thumbnail.localPath();
        return path;
    }

    /** The saved sticker whose animation is this file, or null. */
    public StickerInfo hasStickerReturnInfo(long animationFileId) {
        for (StickerInfo sticker : stickers) {
            if (sticker.getAnimationFileId() == animationFileId) return sticker;
        }
        return null;
    }

    @Subscribe
    public void onTgEvent(TgEvent event) {
        if (event.event != TelegramManager.EUser_TgEvent.EUser_Td_Message_Animation_Ok
                || !(event.data instanceof FileTaskInfo) || !(event.dataEx instanceof FileInfo)) return;
        StickerInfo sticker = hasStickerReturnInfo(((FileTaskInfo) event.data).file_id);
        if (sticker != null) {
            sticker.updateAnimationFile((FileInfo) event.dataEx);
            EventBus.getDefault().post(new GetStickersEvent());
        }
    }
}
