/*
 * Binds a list of strings to item_choose_list rows and marks the row at the chosen position with
 * the login button color and a bold typeface. It hides the bottom divider on the last row; for
 * example, with three items and a choice of 1, row 1 is highlighted and row 2 has no divider.
 */
package com.ja.openchat.views;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;

import java.util.List;

public class ChooseListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * A value matching no adapter position, such as -1, leaves every row in the plain style.
     */
    private int mChoosePosition = 0;

    public ChooseListAdapter(List<String> datas,int choosePosition) {
        super(R.layout.item_choose_list, datas);
        mChoosePosition = choosePosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.content_text, item);
        helper.setTextColor(R.id.content_text, ContextCompat.getColor(getContext(),
                helper.getAdapterPosition() == mChoosePosition ? R.color.login_btn_bg_color : R.color.color_text));
        ((TextView)helper.getView(R.id.content_text)).setTypeface(helper.getAdapterPosition() == mChoosePosition ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        helper.setGone(R.id.bottom_line, helper.getAdapterPosition() == getDefItemCount() - 1);
    }
}
