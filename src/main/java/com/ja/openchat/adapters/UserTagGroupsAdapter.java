/*
 * Lists user tag groups, each with a check box from isChecked, the group name, and a summary line
 * of its users written by WhoLookActivity.showTextByUserList. Taps on the settings icon go to the
 * adapter's child-click listener. The check box is only set from the model, so a change to
 * isChecked shows once the row binds again.
 */
package com.ja.openchat.adapters;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.ui.found.WhoLookActivity;
import com.zy.openchat.core.model.circle.UserTags;

import java.util.List;

/**
 *  用户标签组适配器
 */

public class UserTagGroupsAdapter extends BaseQuickAdapter<UserTags, BaseViewHolder> {

    public UserTagGroupsAdapter(List<UserTags> list) {
        super(R.layout.item_user_tag_goup, list);
        addChildClickViewIds(R.id.iv_bar_setting);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, UserTags userTags) {
        CheckBox checkBox = baseViewHolder.getView(R.id.check_box);
        checkBox.setChecked(userTags.isChecked);
        baseViewHolder.setText(R.id.iv_title, userTags.name);
        TextView infoText = baseViewHolder.getView(R.id.openchat_name_text);
        WhoLookActivity.showTextByUserList(userTags.userInfoLis, userTags.users, infoText);
    }
}
