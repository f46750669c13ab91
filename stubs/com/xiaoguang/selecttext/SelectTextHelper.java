// Stand-in for SelectTextHelper (com.xiaoguang.selecttext), a library no registry serves: a long press
// on the text view selects all its text (highlighted in the selected colour) and shows a popup of
// the added items above it; picking an item or touching outside ends the selection. There are no
// drag handles or magnifier: the selection is always the whole text.
package com.xiaoguang.selecttext;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SelectTextHelper {
    private final TextView textView;
    private final Builder builder;
    private final BackgroundColorSpan highlight;
    private OnSelectListener listener;
    private PopupWindow popup;
    private boolean selected;

    /**
     * This stub calls only onLongClick, onTextSelected, onSelectAllShowCustomPop, onReset and
     * onDismiss; onClick, onClickUrl, onDismissCustomPop and onScrolling are never called.
     */
    public interface OnSelectListener {
        void onClick(View v);

        void onLongClick(View v);

        void onTextSelected(CharSequence content);

        void onDismiss();

        void onClickUrl(String url);

        void onSelectAllShowCustomPop();

        void onReset();

        void onDismissCustomPop();

        void onScrolling();
    }

    private SelectTextHelper(Builder builder) {
        this.builder = builder;
        textView = builder.textView;
        highlight = new BackgroundColorSpan(builder.selectedColor);
        textView.setOnLongClickListener(v -> {
            select();
            return true;
        });
    }

    public void setSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** Ends the selection: no highlight, no popup. */
    public void reset() {
        if (!selected) {
            return;
        }
        selected = false;
        if (textView.getText() instanceof Spannable) {
            ((Spannable) textView.getText()).removeSpan(highlight);
        }
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (listener != null) {
            listener.onReset();
        }
    }

    private void select() {
        reset();
        if (listener != null) {
            listener.onLongClick(textView);
        }
        if (!(textView.getText() instanceof Spannable)) {
            textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
        }
        Spannable text = (Spannable) textView.getText();
        text.setSpan(highlight, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        selected = true;
        if (listener != null) {
            listener.onTextSelected(text.toString());
        }
        if (builder.selectedAllNoPop) {
            if (listener != null) {
                listener.onSelectAllShowCustomPop();
            }
        } else {
            showPopup();
        }
    }

    private void showPopup() {
        Context context = textView.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(builder.popSpanCount);
        if (builder.popBackground != 0) {
            grid.setBackgroundResource(builder.popBackground);
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(grid);
        if (builder.popArrow != 0) {
            ImageView arrow = new ImageView(context);
            arrow.setImageResource(builder.popArrow);
            content.addView(arrow);
        }
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        for (Builder.Item item : builder.items) {
            TextView view = new TextView(context);
            view.setText(item.text);
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.drawableId, 0, 0);
            int padding = Math.round(12 * density);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            view.setOnClickListener(v -> {
                item.listener.onClick();
                reset();
            });
            grid.addView(view);
        }
        popup.setOnDismissListener(() -> {
            reset();
            if (listener != null) {
                listener.onDismiss();
            }
        });
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.showAsDropDown(textView, (textView.getWidth() - content.getMeasuredWidth()) / 2,
                -(textView.getHeight() + content.getMeasuredHeight()));
    }

    public static class Builder {
        private final TextView textView;
        private final List<Item> items = new ArrayList<>();
        private int selectedColor = 0x4D2196F3;
        private boolean selectedAllNoPop;
        private int popSpanCount = 5;
        private int popBackground;
        private int popArrow;

        public interface onSeparateItemClickListener {
            void onClick();
        }

        private static class Item {
            final int drawableId;
            final String text;
            final onSeparateItemClickListener listener;

            Item(int drawableId, String text, onSeparateItemClickListener listener) {
                this.drawableId = drawableId;
                this.text = text;
                this.listener = listener;
            }
        }

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setSelectedColor(int color) {
            selectedColor = color;
            return this;
        }

        /** With true the whole text is selected and only onSelectAllShowCustomPop is called, no popup. */
        public Builder setSelectedAllNoPop(boolean noPop) {
            selectedAllNoPop = noPop;
            return this;
        }

        public Builder setPopSpanCount(int count) {
            popSpanCount = count;
            return this;
        }

        public Builder setPopStyle(int backgroundRes, int arrowRes) {
            popBackground = backgroundRes;
            popArrow = arrowRes;
            return this;
        }

        public Builder addItem(int drawableId, String text, onSeparateItemClickListener listener) {
            items.add(new Item(drawableId, text, listener));
            return this;
        }

        // Handles, magnifier and partial selection are not offered: these change nothing.

        public Builder setCursorHandleColor(int color) {
            return this;
        }

        public Builder setCursorHandleSizeInDp(float size) {
            return this;
        }

        public Builder setSelectAll(boolean selectAll) {
            return this;
        }

        public Builder setScrollShow(boolean scrollShow) {
            return this;
        }

        public Builder setMagnifierShow(boolean show) {
            return this;
        }

        public SelectTextHelper build() {
            return new SelectTextHelper(this);
        }
    }
}
