/*
 * Binds the sectioned group rows for the pick screen. Headers show their index letter, and group
 * rows show the title, the group avatar and a check box that reflects the row's checked flag.
 */
package com.ja.openchat.ui.contact;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.message.ChatInfo;

import java.util.List;

public class GroupHomeListAdapter extends BaseSectionQuickAdapter<Section, BaseViewHolder> {

    public GroupHomeListAdapter(List<Section> users) {
        super(R.layout.adapter_section_contact_list, users);
        // Group rows use the check-box layout; the section layout passed to super is used for
        // headers.
        setNormalLayout(R.layout.adapter_contact_list_home);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, Section item) {
        helper.setText(R.id.iv_title, ((SectionInfo) item.getObject()).title);
    }

    @Override
    protected void convert(BaseViewHolder helper, Section item) {
        ChatInfo cInfo = (ChatInfo) item.getObject();
        helper.setText(R.id.iv_title, cInfo.title);
        UserAvatarView view = helper.getView(R.id.iv_icon);
        view.setTextSize(17);
        view.showGroup(cInfo);
        CheckBox cb = (CheckBox) helper.getView(R.id.check_box);
        // The check state is set on every bind, because recycled views would otherwise keep an old
        // row's state.
        cb.setChecked(item.isChecked());
    }
}
