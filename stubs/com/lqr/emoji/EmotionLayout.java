// Stand-in for LQREmojiLibrary (com.lqr.emoji), which no registry serves: the emotion panel, built in
// code. A grid of emoji with a delete key and a grid of the user's stickers (StickerManager) share the
// space above a bar with the add button, the two tabs and the setting button. A sticker is sent with
// a tap and removed with a long press.
package com.lqr.emoji;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zy.openchat.core.model.sticker.GetStickersEvent;
import com.zy.openchat.core.model.sticker.StickerInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmotionLayout extends LinearLayout {
    private static final int TAB_SELECTED = 0xFFE0E0E0;
    private final RecyclerView emojiGrid;
    private final RecyclerView stickerGrid;
    private final TextView addButton, emojiTab, stickerTab, settingButton;
    private IEmotionSelectedListener selectedListener;
    private IEmotionExtClickListener extClickListener;

    public EmotionLayout(Context context) {
        this(context, null);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        emojiGrid = grid(8, new EmojiAdapter());
        stickerGrid = grid(4, new StickerAdapter());
        stickerGrid.setVisibility(GONE);
        FrameLayout pages = new FrameLayout(context);
        pages.addView(emojiGrid);
        pages.addView(stickerGrid);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        addButton = barButton(bar, "+");
        emojiTab = barButton(bar, "\uD83D\uDE00");
        stickerTab = barButton(bar, "\u2B50");
        View gap = new View(context);
        bar.addView(gap, new LayoutParams(0, 1, 1));
        settingButton = barButton(bar, "\u2699");
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        addButton.setOnClickListener(v -> {
            if (extClickListener != null) extClickListener.onEmotionAddClick(v);
        });
        settingButton.setOnClickListener(v -> {
            if (extClickListener != null) extClickListener.onEmotionSettingClick(v);
        });
        emojiTab.setOnClickListener(v -> showPage(false));
        stickerTab.setOnClickListener(v -> {
            if (StickerManager.getInstance().getStickers().isEmpty()) StickerManager.getInstance().refreshStickerCategory();
            showPage(true);
        });
        showPage(false);
    }

    public void setEmotionSelectedListener(IEmotionSelectedListener listener) {
        selectedListener = listener;
    }

    public void setEmotionExtClickListener(IEmotionExtClickListener listener) {
        extClickListener = listener;
    }

    public void setEmotionAddVisiable(boolean visible) {
        addButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEmotionSettingVisiable(boolean visible) {
        settingButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setStickerVisible(boolean visible) {
        stickerTab.setVisibility(visible ? VISIBLE : GONE);
        if (!visible) showPage(false);
    }

    /** Stops following sticker changes. */
    public void destory() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        stickerGrid.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        destory();
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickersChanged(GetStickersEvent event) {
        stickerGrid.getAdapter().notifyDataSetChanged();
    }

    private void showPage(boolean stickers) {
        emojiGrid.setVisibility(stickers ? GONE : VISIBLE);
        stickerGrid.setVisibility(stickers ? VISIBLE : GONE);
        emojiTab.setBackgroundColor(stickers ? Color.TRANSPARENT : TAB_SELECTED);
        stickerTab.setBackgroundColor(stickers ? TAB_SELECTED : Color.TRANSPARENT);
    }

    private RecyclerView grid(int columns, RecyclerView.Adapter<?> adapter) {
        RecyclerView grid = new RecyclerView(getContext());
        grid.setLayoutManager(new GridLayoutManager(getContext(), columns));
        grid.setAdapter(adapter);
        return grid;
    }

    private TextView barButton(LinearLayout bar, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(20);
        button.setTextColor(Color.DKGRAY);
        button.setGravity(Gravity.CENTER);
        bar.addView(button, new LayoutParams(dp(56), LayoutParams.MATCH_PARENT));
        return button;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static RecyclerView.ViewHolder holder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /** The emoji, then the delete key. */
    private class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView cell = new TextView(parent.getContext());
            cell.setTextSize(24);
            cell.setTextColor(Color.DKGRAY);
            cell.setGravity(Gravity.CENTER);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            return holder(cell);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            boolean delete = position == EmojiManager.CODES.length;
            String key = delete ? "/DEL" : "0x" + Integer.toHexString(EmojiManager.CODES[position]);
            ((TextView) holder.itemView).setText(delete ? "\u232B" : new String(Character.toChars(EmojiManager.CODES[position])));
            holder.itemView.setOnClickListener(v -> {
                if (selectedListener != null) selectedListener.onEmojiSelected(key);
            });
        }

        @Override
        public int getItemCount() {
            return EmojiManager.CODES.length + 1;
        }
    }

    private class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView cell = new ImageView(parent.getContext());
            cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cell.setPadding(dp(6), dp(6), dp(6), dp(6));
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(76)));
            return holder(cell);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            StickerInfo sticker = StickerManager.getInstance().getStickers().get(position);
            ImageView cell = (ImageView) holder.itemView;
            String path = StickerManager.getInstance().getStickerBitmapUri(sticker);
            if (path != null) LQREmotionKit.getImageLoader().displayImage(getContext(), path, cell);
            else cell.setImageDrawable(null);
            cell.setOnClickListener(v -> {
                if (selectedListener != null) selectedListener.onStickerSelected(sticker);
            });
            cell.setOnLongClickListener(v -> {
                if (selectedListener != null) selectedListener.onStickerRemoved(sticker);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return StickerManager.getInstance().getStickers().size();
        }
    }
}
