/*
 * Builds the extension page of the chat input panel and routes activity results back to the
 * extensions. bind fetches this conversation's extensions from ConversationExtManager, sorts them
 * by priority, binds each with its index, and installs a pager that shows eight per page. Clicks
 * and results both rely on the list and conversation that bind sets, so bind must run first. A
 * click calls the extension's annotated method by reflection, and the request codes carry the
 * index that onActivityResult uses to pick the receiver.
 */
package com.ja.openchat.ui.chat.ext.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.MessageViewModel;
import com.ja.openchat.ui.chat.annotation.ExtContextMenuItem;
import com.ja.openchat.views.ConversationInputPanel;
import com.lqr.emoji.ViewPagerFixed;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.model.message.ChatInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 输入面板的扩展页：本会话可用的扩展按 priority 排成每页 2 行 4 列。点击一项调用该扩展的
 * {@link ExtContextMenuItem} 方法；扩展发起的 startActivityForResult 的结果经 onActivityResult 交回给它。
 */
public class ConversationExtension {
    /**
     * Request codes from here up belong to the extensions: bit 15 set, the extension's index in
     * bits 7 to 14 and its own code (0 to 127) in bits 0 to 6.
     */
    public static final int REQUEST_CODE_MIN = 1 << 15;
    /**
     * With ROWS this gives 8 cells per page.
     */
    private static final int COLUMNS = 4;
    private static final int ROWS = 2;
    private static final String TAG = "ConversationExtension";

    private final Fragment fragment;
    private final ViewPagerFixed viewPager;
    private final List<ConversationExt> exts = new ArrayList<>();
    private ChatInfo conversation;

    public ConversationExtension(Fragment fragment, ConversationInputPanel inputPanel, ViewPagerFixed viewPager) {
        this.fragment = fragment;
        this.viewPager = viewPager;
    }

    public void bind(MessageViewModel messageViewModel, ChatInfo conversation) {
        this.conversation = conversation;
        exts.clear();
        exts.addAll(ConversationExtManager.getInstance().getConversationExts(conversation));
        // Sorting comes before onBind so each index equals the item's place in exts, which is what
        // onActivityResult looks up.
        Collections.sort(exts, Comparator.comparingInt(ConversationExt::priority));
        for (int i = 0; i < exts.size(); i++) {
            exts.get(i).onBind(fragment, messageViewModel, conversation, this, i);
        }
        // A fresh adapter per bind, so the pages reflect the newly built list.
        viewPager.setAdapter(new ExtPagerAdapter());
    }

    void startActivityForResult(Intent intent, int requestCode, int index) {
        // A larger code would spill into the index bits and be routed to the wrong extension.
        if (requestCode < 0 || requestCode > 0x7F) {
            throw new IllegalArgumentException("request code must be in [0, 127]");
        }
        // Example: index 2, code 1 gives 32768 | 256 | 1 = 33025.
        fragment.startActivityForResult(intent, REQUEST_CODE_MIN | index << 7 | requestCode);
    }

    /**
     * @return false when the code is not one an extension asked for
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: 33025 with bit 15 cleared is 257, and shifted right by 7 gives index 2.
        int index = (requestCode & ~REQUEST_CODE_MIN) >> 7;
        // Codes without bit 15 belong to the host. An index past the list, for example after
        // onDestroy emptied it, is reported as not handled.
        if ((requestCode & REQUEST_CODE_MIN) == 0 || index >= exts.size()) {
            return false;
        }
        // The mask leaves only bits 0 to 6, so the extension sees its own code; 33025 becomes 1.
        exts.get(index).onActivityResult(requestCode & 0x7F, resultCode, data);
        return true;
    }

    public void reset() {
        // Before bind there is no adapter, so there is no page to go back to.
        if (viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(0, false);
        }
    }

    public void onDestroy() {
        exts.clear();
    }

    private void onExtClick(ConversationExt ext, View view) {
        // getMethods lists only public methods, inherited ones included. The annotated method must
        // therefore be public and take a View and a ChatInfo, or invoke throws.
        for (Method method : ext.getClass().getMethods()) {
            if (method.isAnnotationPresent(ExtContextMenuItem.class)) {
                try {
                    method.invoke(ext, view, conversation);
                } catch (Exception e) {
                    // A failing extension is logged and swallowed, so one bad click does not crash
                    // the chat screen.
                    Log.e(TAG, "ext " + ext.getClass().getSimpleName() + " failed", e);
                }
                // Only the first annotated method found is called.
                return;
            }
        }
    }

    private View extItemView(Context context, ConversationExt ext) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        int pad = XPopupUtils.dp2px(context, 8);
        item.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        icon.setImageResource(ext.iconResId());
        item.addView(icon, new LinearLayout.LayoutParams(XPopupUtils.dp2px(context, 48), XPopupUtils.dp2px(context, 48)));
        TextView title = new TextView(context);
        title.setText(ext.title(context));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setTextColor(context.getResources().getColor(R.color.color_999999));
        title.setGravity(Gravity.CENTER);
        item.addView(title);
        item.setOnClickListener(v -> onExtClick(ext, v));
        return item;
    }


    private class ExtPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Ceiling division: 9 extensions give (9 + 7) / 8 = 2 pages, and none give 0 pages.
            return (exts.size() + COLUMNS * ROWS - 1) / (COLUMNS * ROWS);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            for (int row = 0; row < ROWS; row++) {
                LinearLayout line = new LinearLayout(context);
                for (int column = 0; column < COLUMNS; column++) {
                    // Example: page 1, row 1, column 2 gives 8 + 4 + 2 = index 14.
                    int i = position * COLUMNS * ROWS + row * COLUMNS + column;
                    // Blank views fill the unused cells of the last page so the remaining items
                    // keep their column widths.
                    View cell = i < exts.size() ? extItemView(context, exts.get(i)) : new View(context);
                    // Zero width with weight 1 splits each row into four equal columns.
                    line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
                page.addView(line);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
