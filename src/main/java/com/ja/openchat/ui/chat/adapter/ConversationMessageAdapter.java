/*
 * Shows a conversation in a RecyclerView: messages holds the rows, and while loadingNewMessage is
 * set one spinner row follows them. getItemViewType packs a HOLDERS index and the message's
 * direction into one int; onCreateViewHolder unpacks it, inflates the bubble row or the
 * notification layout, builds the holder by reflection and wires portrait, checkbox and long-press
 * handlers that look up the row's message at click time. Binding is full, or partial when int
 * payloads come. A long press on content gathers the holder's annotated public methods into a
 * popup under the reaction icons, and a chosen item is invoked reflectively, after a confirm
 * dialog when its annotation asks.
 */
package com.ja.openchat.ui.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.adapter.viewholder.AnimationMessageContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.AudioMessageContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.CallMessageContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.ContactContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.FileMessageContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.ImageMessageContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.LoadingViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.LocationMessageContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.MessageContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.NormalMessageContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.RedPacketContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.SimpleNotificationMessageContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.TextMessageContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.TransferMoneyContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.VideoMessageContentViewHolder;
import com.ja.openchat.ui.chat.annotation.EnableContextMenu;
import com.ja.openchat.ui.chat.annotation.MessageContentType;
import com.ja.openchat.ui.chat.annotation.MessageContextMenuItem;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.core.model.user.UserInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天消息列表。每条消息按其类型由标注了 {@link MessageContentType} 的 holder 显示，没有对应 holder 的
 * 显示为一行提示；自己发的消息靠右。标注了 {@link EnableContextMenu} 的 holder 长按内容弹出表情回应和
 * 由其 {@link MessageContextMenuItem} 方法组成的菜单。多选模式（MODE_CHECKABLE）下每条消息前有勾选框。
 */
public class ConversationMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * In MODE_CHECKABLE clicks toggle checks and the context menu is off.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_CHECKABLE = 1;

    private static final String TAG = "ConversationMsgAdapter";
    /**
     * Negative, so it can't clash with a packed type, which is never negative.
     */
    private static final int VIEW_TYPE_LOADING = -1;
    /**
     * The lowest bit of a view type is the direction, as MessageContentViewHolder.direction reads
     * it: 0 for messages this user sent, 1 for received ones. The bits above are the holder's
     * index in HOLDERS.
     */
    private static final int DIRECTION_SEND = 0;
    /**
     * Example: an image message (index 1) packs as 1 << 1 | 1 = 3 when received and 2 when sent;
     * onCreateViewHolder reads back index 3 >> 1 = 1 and direction 3 & 1 = 1.
     */
    private static final int DIRECTION_RECEIVE = 1;

    /**
     * Holders with their content layouts. The last one, with no content layout, shows every type
     * no other holder names.
     */
    private static final List<Class<? extends MessageContentViewHolder>> HOLDERS = Arrays.asList(
            TextMessageContentViewHolder.class,
            ImageMessageContentViewHolder.class,
            VideoMessageContentViewHolder.class,
            AudioMessageContentViewHolder.class,
            FileMessageContentViewHolder.class,
            AnimationMessageContentViewHolder.class,
            LocationMessageContentViewHolder.class,
            ContactContentViewHolder.class,
            RedPacketContentViewHolder.class,
            TransferMoneyContentViewHolder.class,
            CallMessageContentViewHolder.class,
            SimpleNotificationMessageContentViewHolder.class);
    /**
     * Same index as the holder in HOLDERS, so both lists must keep one length and order; 0 means
     * the notification layout with no bubble.
     */
    private static final int[] CONTENT_LAYOUTS = {
            R.layout.conversation_item_text,
            R.layout.conversation_item_image,
            R.layout.conversation_item_video,
            R.layout.conversation_item_audio,
            R.layout.conversation_item_file,
            R.layout.conversation_item_animation,
            R.layout.conversation_item_location,
            R.layout.conversation_item_contact,
            R.layout.conversation_item_red_packet,
            R.layout.conversation_item_transfer,
            R.layout.conversation_item_call,
            0};
    /**
     * Message type to HOLDERS index, filled once by the static block; a type missing here falls to
     * the last holder.
     */
    private static final Map<TelegramManager.MessageType, Integer> HOLDER_BY_TYPE = new EnumMap<>(TelegramManager.MessageType.class);

    static {
        for (int i = 0; i < HOLDERS.size(); i++) {
            MessageContentType contentType = HOLDERS.get(i).getAnnotation(MessageContentType.class);
            if (contentType != null) {
                // If two holders name the same type, the later one in HOLDERS wins, as put
                // overwrites.
                for (TelegramManager.MessageType type : contentType.value()) {
                    HOLDER_BY_TYPE.put(type, i);
                }
            }
        }
    }

    /**
     * Handed to every holder's constructor.
     */
    private final ConversationFragment fragment;
    private List<UiMessage> messages = new ArrayList<>();
    private int mode = MODE_NORMAL;
    /**
     * True while the spinner row after the last message is in the list; getItemCount counts it.
     */
    private boolean loadingNewMessage;
    private OnPortraitClickListener onPortraitClickListener;
    private OnPortraitLongClickListener onPortraitLongClickListener;
    private OnMessageCheckListener onMessageCheckListener;
    private OnMessageReceiptClickListener onMessageReceiptClickListener;

    public ConversationMessageAdapter(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMessages(List<UiMessage> messages) {
        // Copied, so later changes to the caller's list don't reach the adapter; nothing is
        // notified and the spinner flag drops without a removal, so a whole-list refresh has to
        // follow.
        this.messages = messages == null ? new ArrayList<>() : new ArrayList<>(messages);
        loadingNewMessage = false;
    }

    public List<UiMessage> getMessages() {
        return messages;
    }

    public UiMessage getItem(int position) {
        return messages.get(position);
    }

    /**
     * Older messages go on top; any already in the list are left out.
     */
    public void addMessagesAtHead(List<UiMessage> olderMessages) {
        List<UiMessage> added = new ArrayList<>();
        for (UiMessage message : olderMessages) {
            // Checked only against messages already listed, not against others in the same batch.
            if (findMsgById(message.message.id) == null) {
                added.add(message);
            }
        }
        // Example: with 3 listed and 2 new ones in the batch, these take positions 0 and 1, and
        // the former first message moves to 2, which is rebound below.
        messages.addAll(0, added);
        notifyItemRangeInserted(0, added.size());
        // The former first message may no longer need its date header.
        if (!added.isEmpty() && added.size() < messages.size()) {
            notifyItemChanged(added.size());
        }
    }

    /**
     * A message whose id is already listed replaces that one's content in place.
     */
    public void addNewMessage(UiMessage message) {
        // The spinner row is removed first, while it is still at messages.size(), so the insert
        // below lands at that same position.
        hideLoadingNewMessageProgressBar();
        int position = getMessagePosition(message.message.id);
        if (position >= 0) {
            // Only the inner message is swapped; the listed UiMessage and its row state stay.
            messages.get(position).message = message.message;
            notifyItemChanged(position);
            return;
        }
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * The listed message with the same id takes the new content; its check, reactions and
     * playing state stay.
     */
    public void updateMessage(UiMessage message) {
        int position = getMessagePosition(message.message.id);
        if (position < 0) {
            return;
        }
        messages.get(position).message = message.message;
        notifyItemChanged(position);
    }

    public void removeMessageById(Long messageId) {
        // messageId is unboxed for the lookup, so it must not be null.
        int position = getMessagePosition(messageId);
        if (position < 0) {
            return;
        }
        messages.remove(position);
        notifyItemRemoved(position);
        // The next message may now need the date header the removed one had.
        if (position < messages.size()) {
            notifyItemChanged(position);
        }
    }

    public UiMessage findMsgById(long messageId) {
        int position = getMessagePosition(messageId);
        return position < 0 ? null : messages.get(position);
    }

    /**
     * @return the position, or -1 when the message isn't loaded
     */
    public int getMessagePosition(long messageId) {
        for (int i = 0; i < messages.size(); i++) {
            // A linear scan over the loaded messages; the first match wins.
            if (messages.get(i).message.id == messageId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rebinds the transfer messages of this remittance, whose state a receipt or refund changed.
     */
    public void notifyMesssageByRemittedId(long remittanceId) {
        for (int i = 0; i < messages.size(); i++) {
            MessageInfo info = messages.get(i).message;
            if (info.tmInfo != null && info.tmInfo.remittanceId == remittanceId) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * The row blinks once it is bound.
     */
    public void highlightFocusMessage(int position) {
        if (position < 0 || position >= messages.size()) {
            return;
        }
        messages.get(position).isFocus = true;
        notifyItemChanged(position);
    }

    public List<UiMessage> getCheckedMessages() {
        List<UiMessage> checked = new ArrayList<>();
        for (UiMessage message : messages) {
            if (message.isChecked) {
                checked.add(message);
            }
        }
        return checked;
    }

    public void clearMessageCheckStatus() {
        for (UiMessage message : messages) {
            // Nothing is notified, so shown checkboxes keep their look until their rows are
            // rebound.
            message.isChecked = false;
        }
    }

    /**
     * A spinner under the last message until the next new message arrives.
     */
    public void showLoadingNewMessageProgressBar() {
        if (!loadingNewMessage) {
            loadingNewMessage = true;
            // The spinner sits at index messages.size(), just after the last message; a second
            // call while shown does nothing.
            notifyItemInserted(messages.size());
        }
    }

    private void hideLoadingNewMessageProgressBar() {
        if (loadingNewMessage) {
            loadingNewMessage = false;
            // Removed at messages.size(), which matches where it was inserted as long as the
            // message count hasn't changed since.
            notifyItemRemoved(messages.size());
        }
    }

    public void onGroupMessageReceiptClick(MessageInfo message) {
        // With no listener set, the click does nothing.
        if (onMessageReceiptClickListener != null) {
            onMessageReceiptClickListener.onMessageReceiptCLick(message);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size() + (loadingNewMessage ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the messages is the spinner row.
        if (position >= messages.size()) {
            return VIEW_TYPE_LOADING;
        }
        MessageInfo info = messages.get(position).message;
        // A message with no type, or a type no holder names, gets index 11, the notification
        // holder: received, it packs as 11 << 1 | 1 = 23.
        Integer holder = info.messageType == null ? null : HOLDER_BY_TYPE.get(info.messageType);
        int index = holder == null ? HOLDERS.size() - 1 : holder;
        return index << 1 | (info.isOutgoing() ? DIRECTION_SEND : DIRECTION_RECEIVE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Checked before unpacking, since -1 >> 1 is still -1, which is no HOLDERS index.
        if (viewType == VIEW_TYPE_LOADING) {
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            progressBar.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new LoadingViewHolder(progressBar);
        }
        int index = viewType >> 1;
        int direction = viewType & 1;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        View content = null;
        // For index 11 the layout entry is 0, so that holder gets the notification layout with no
        // bubble, no mirroring and no content view.
        if (CONTENT_LAYOUTS[index] == 0) {
            itemView = inflater.inflate(R.layout.conversation_item_notification, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.conversation_item_message, parent, false);
            FrameLayout contentFrameLayout = itemView.findViewById(R.id.contentFrameLayout);
            // With attachToRoot true the returned view is the bubble frame itself, holding the
            // content layout.
            content = inflater.inflate(CONTENT_LAYOUTS[index], contentFrameLayout, true);
            // Mirrored, a sent message has the avatar side, the bubble and its state on the right.
            if (direction == DIRECTION_SEND) {
                itemView.findViewById(R.id.messageRowLayout).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
        Class<? extends MessageContentViewHolder> holderClass = HOLDERS.get(index);
        MessageContentViewHolder holder;
        try {
            // Each holder class needs a public constructor taking (ConversationFragment,
            // RecyclerView.Adapter, View); getConstructor finds only public ones, and a missing
            // one fails row creation with the exception below.
            holder = holderClass.getConstructor(ConversationFragment.class, RecyclerView.Adapter.class, View.class)
                    .newInstance(fragment, this, itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't create " + holderClass.getSimpleName(), e);
        }
        holder.setDirection(direction);
        if (holder instanceof NormalMessageContentViewHolder) {
            // Only holders annotated with EnableContextMenu get the long-press menu.
            setupNormalHolder((NormalMessageContentViewHolder) holder, content, holderClass.isAnnotationPresent(EnableContextMenu.class));
        }
        return holder;
    }

    private void setupNormalHolder(NormalMessageContentViewHolder holder, View content, boolean contextMenu) {
        View portrait = holder.itemView.findViewById(R.id.portraitView);
        // Set once per holder; reading holder.getMessageInfo() at click time makes a recycled
        // holder act on the message bound to it now.
        portrait.setOnClickListener(v -> {
            if (onPortraitClickListener != null && holder.getMessageInfo() != null) {
                onPortraitClickListener.onPortraitClick(UserInfo.getUserInfo(holder.getMessageInfo().sender_user_id()));
            }
        });
        portrait.setOnLongClickListener(v -> {
            if (onPortraitLongClickListener != null && holder.getMessageInfo() != null) {
                onPortraitLongClickListener.onPortraitLongClick(v, UserInfo.getUserInfo(holder.getMessageInfo().sender_user_id()));
            }
            // The long press is consumed even when no listener is set.
            return true;
        });
        // The checkbox and, in checkable mode, the whole row toggle the same check.
        holder.itemView.findViewById(R.id.checkbox).setOnClickListener(v -> toggleCheck(holder));
        holder.itemView.setOnClickListener(v -> {
            if (mode == MODE_CHECKABLE) {
                toggleCheck(holder);
            }
        });
        if (contextMenu) {
            // content is the bubble frame, so a long press anywhere in the bubble opens the menu.
            setOnLongClick(content, v -> {
                showContextMenu(holder, v);
                return true;
            });
        }
    }

    /**
     * On the content and every view in it, since a clickable child would otherwise keep the long
     * press to itself.
     */
    private static void setOnLongClick(View view, View.OnLongClickListener listener) {
        view.setOnLongClickListener(listener);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setOnLongClick(((ViewGroup) view).getChildAt(i), listener);
            }
        }
    }

    private void toggleCheck(NormalMessageContentViewHolder holder) {
        // The position is read at click time; a row on its way out (NO_POSITION) or the spinner
        // row is ignored.
        int position = holder.getAdapterPosition();
        if (mode != MODE_CHECKABLE || position == RecyclerView.NO_POSITION || position >= messages.size()) {
            return;
        }
        UiMessage message = messages.get(position);
        // A message the holder won't let be checked can't be toggled.
        if (!holder.checkable(message)) {
            return;
        }
        message.isChecked = !message.isChecked;
        // The rebind refreshes the checkbox from isChecked.
        notifyItemChanged(position);
        if (onMessageCheckListener != null) {
            onMessageCheckListener.onMessageCheck(message, message.isChecked);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof MessageContentViewHolder)) {
            return;
        }
        UiMessage message = messages.get(position);
        // A view type is never one of the partial-update codes (100, 666, 667), so this is a
        // full bind.
        ((MessageContentViewHolder) holder).onBind(message, position, holder.getItemViewType());
        if (holder instanceof NormalMessageContentViewHolder) {
            CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox);
            // The checkbox shows only in checkable mode and for messages the holder allows; its
            // state follows isChecked.
            boolean checkable = mode == MODE_CHECKABLE && ((NormalMessageContentViewHolder) holder).checkable(message);
            checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
            checkBox.setChecked(message.isChecked);
        }
    }

    /**
     * An int payload is a partial update code the holder knows (a file's progress, a sender's
     * name, the reactions).
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, as notifyItemChanged(position) sends, this is a full rebind.
        if (payloads.isEmpty() || !(holder instanceof MessageContentViewHolder)) {
            onBindViewHolder(holder, position);
            return;
        }
        // RecyclerView may merge several updates into one list; each payload is applied in turn
        // and must be an Integer, or the cast throws.
        for (Object payload : payloads) {
            ((MessageContentViewHolder) holder).onBind(messages.get(position), position, (Integer) payload);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Lets the holder let go of its message's work before the view is reused.
        if (holder instanceof MessageContentViewHolder) {
            ((MessageContentViewHolder) holder).onViewRecycled();
        }
    }

    /**
     * The menu items are the holder's public methods annotated with MessageContextMenuItem whose
     * tag its contextMenuItemFilter keeps, lowest priority first.
     */
    private void showContextMenu(MessageContentViewHolder holder, View anchor) {
        int position = holder.getAdapterPosition();
        // No menu in checkable mode or when the row has no position any more.
        if (mode == MODE_CHECKABLE || position == RecyclerView.NO_POSITION || position >= messages.size()) {
            return;
        }
        UiMessage message = messages.get(position);
        List<Method> items = new ArrayList<>();
        // getMethods lists public methods, inherited ones included, so annotated methods of holder
        // superclasses count too.
        for (Method method : holder.getClass().getMethods()) {
            MessageContextMenuItem item = method.getAnnotation(MessageContextMenuItem.class);
            // When contextMenuItemFilter returns true for the tag, the item is left out for this
            // message.
            if (item != null && !holder.contextMenuItemFilter(message, item.tag())) {
                items.add(method);
            }
        }
        // Example: priorities 3, 1, 2 show top to bottom as 1, 2, 3.
        items.sort(Comparator.comparingInt(method -> method.getAnnotation(MessageContextMenuItem.class).priority()));
        // The popup attaches to the long-pressed view without dimming the screen.
        new XPopup.Builder(anchor.getContext())
                .hasShadowBg(false)
                .atView(anchor)
                .asCustom(new MessageContextMenu(anchor.getContext(), holder, message, items))
                .show();
    }

    private static void runMenuItem(Context context, MessageContentViewHolder holder, UiMessage message, Method method) {
        MessageContextMenuItem item = method.getAnnotation(MessageContextMenuItem.class);
        Runnable action = () -> {
            try {
                // Annotated methods are called with the row view and the message; an exception
                // they throw arrives wrapped, is logged with the tag and isn't rethrown.
                method.invoke(holder, holder.itemView, message);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "menu item " + item.tag() + " failed", e);
            }
        };
        // With confirm set, the action runs only on OK; cancel does nothing.
        if (item.confirm()) {
            new MaterialDialog.Builder(context)
                    .content(holder.contextConfirmPrompt(context, item.tag()))
                    .negativeText(context.getString(R.string.cancel))
                    .positiveText(context.getString(R.string.ok_text))
                    .onPositive((dialog, which) -> action.run())
                    .build()
                    .show();
        } else {
            action.run();
        }
    }

    /**
     * The reactions in a row on top, then one line per menu item with its icon.
     */
    private static class MessageContextMenu extends AttachPopupView {
        private final MessageContentViewHolder holder;
        private final UiMessage message;
        private final List<Method> items;

        MessageContextMenu(Context context, MessageContentViewHolder holder, UiMessage message, List<Method> items) {
            super(context);
            this.holder = holder;
            this.message = message;
            this.items = items;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            Context context = getContext();
            int pad = XPopupUtils.dp2px(context, 12);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(XPopupUtils.dp2px(context, 8));
            box.setBackground(bg);
            box.setElevation(XPopupUtils.dp2px(context, 4));

            LinearLayout reactions = new LinearLayout(context);
            reactions.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
            for (int i = 0; i < Constants.messageEmojiIndexs.size(); i++) {
                // Reaction ids start at 1: with five entries in Constants.messageEmojiIndexs the
                // icons carry ids 1 to 5.
                int reactionId = i + 1;
                ImageView reaction = new ImageView(context);
                reaction.setImageDrawable(Constants.getReactionDrawableById(reactionId));
                reaction.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
                reaction.setOnClickListener(v -> {
                    // The popup closes before the reaction is passed on.
                    dismiss();
                    holder.onMessageReactionClick(reactionId);
                });
                reactions.addView(reaction, new LinearLayout.LayoutParams(XPopupUtils.dp2px(context, 44), XPopupUtils.dp2px(context, 44)));
            }
            box.addView(reactions);

            for (Method method : items) {
                // contextMenuTitle gives the row's text and an icon resource for the item's tag.
                Pair<String, Integer> title = holder.contextMenuTitle(context, method.getAnnotation(MessageContextMenuItem.class).tag());
                TextView row = new TextView(context);
                row.setText(title.first);
                row.setTextColor(context.getResources().getColor(R.color.color_text));
                row.setTextSize(15);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(pad, pad, pad, pad);
                row.setCompoundDrawablePadding(pad);
                // A null or non-positive icon id leaves the row without an icon.
                if (title.second != null && title.second > 0) {
                    row.setCompoundDrawablesRelativeWithIntrinsicBounds(title.second, 0, 0, 0);
                }
                row.setOnClickListener(v -> {
                    // Dismissed first, so a confirm dialog doesn't open over the menu.
                    dismiss();
                    runMenuItem(context, holder, message, method);
                });
                box.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            addView(box);
        }

    }

    public void setOnPortraitClickListener(OnPortraitClickListener onPortraitClickListener) {
        // May be null; the portrait click handler checks before calling it.
        this.onPortraitClickListener = onPortraitClickListener;
    }

    public void setOnPortraitLongClickListener(OnPortraitLongClickListener onPortraitLongClickListener) {
        this.onPortraitLongClickListener = onPortraitLongClickListener;
    }

    public void setOnMessageCheckListener(OnMessageCheckListener onMessageCheckListener) {
        this.onMessageCheckListener = onMessageCheckListener;
    }

    public void setOnMessageReceiptClickListener(OnMessageReceiptClickListener onMessageReceiptClickListener) {
        this.onMessageReceiptClickListener = onMessageReceiptClickListener;
    }

    public interface OnPortraitClickListener {
        void onPortraitClick(UserInfo userInfo);
    }

    public interface OnPortraitLongClickListener {
        void onPortraitLongClick(View view, UserInfo userInfo);
    }

    public interface OnMessageCheckListener {
        void onMessageCheck(UiMessage message, boolean checked);
    }

    public interface OnMessageReceiptClickListener {
        void onMessageReceiptCLick(MessageInfo message);
    }
}
