/*
 * Binds sectioned group rows with layouts chosen by the caller. Headers show a SectionInfo title,
 * and group rows show the group's title and avatar, with no check box.
 */
package com.ja.openchat.ui.contact;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.message.ChatInfo;

import java.util.List;

public class GroupListAdapter extends BaseSectionQuickAdapter<Section, BaseViewHolder> {

    public GroupListAdapter(int layoutResId, int sectionHeadResId, List<Section> users) {
        // The section header layout goes to super and the row layout to setNormalLayout; both
        // layouts must contain iv_title, and row layouts also need iv_icon.
        super(sectionHeadResId, users);
        setNormalLayout(layoutResId);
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
    }
}
