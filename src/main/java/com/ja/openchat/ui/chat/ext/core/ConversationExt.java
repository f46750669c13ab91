/*
 * Base for one item on the extension page. ConversationExtension calls onBind once per item after
 * sorting. It hands over the fragment, its activity, the view model, the conversation and the
 * item's position. Subclasses use these fields in their annotated click method and in
 * onActivityResult. Starting an activity goes through the owning ConversationExtension, which tags
 * the request with this item's position so the result can find its way back here.
 */
package com.ja.openchat.ui.chat.ext.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ja.openchat.ui.chat.MessageViewModel;
import com.zy.openchat.core.model.message.ChatInfo;

/**
 * 输入面板扩展页里的一项（相册、拍摄、位置……）。点击时调用子类中标注了
 * {@link com.ja.openchat.ui.chat.annotation.ExtContextMenuItem} 的方法。
 */
public abstract class ConversationExt {
    protected Fragment fragment;
    protected Activity activity;
    protected MessageViewModel messageViewModel;
    protected ChatInfo conversation;
    private ConversationExtension extension;
    /**
     * Position in the sorted list of the owning ConversationExtension; it is packed into request
     * codes, so it must match where this item sits in that list.
     */
    private int index;

    /**
     * 在扩展页中的顺序，小的在前
     */
    public abstract int priority();

    public abstract int iconResId();

    public abstract String title(Context context);

    public abstract String contextMenuTitle(Context context, String tag);

    /**
     * 返回 true 时该会话不显示此扩展
     */
    public boolean filter(ChatInfo conversation) {
        return false;
    }

    /**
     * requestCode 须在 0 到 127 之间；结果以同一个 requestCode 回到 onActivityResult。
     */
    protected void startActivityForResult(Intent intent, int requestCode) {
        extension.startActivityForResult(intent, requestCode, index);
    }

    protected abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBind(Fragment fragment, MessageViewModel messageViewModel, ChatInfo conversation, ConversationExtension extension, int index) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.messageViewModel = messageViewModel;
        this.conversation = conversation;
        this.extension = extension;
        this.index = index;
    }
}
