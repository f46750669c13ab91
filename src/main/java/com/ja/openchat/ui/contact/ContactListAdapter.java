/*
 * Binds the contact list's section rows, each holding either a SectionInfo letter header or a
 * UserInfo contact, to their two layouts.
 */
package com.ja.openchat.ui.contact;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.List;

public class ContactListAdapter extends BaseSectionQuickAdapter<Section, BaseViewHolder> {

    /**
     * Parent takes the section header layout; the contact row layout is set separately as the
     * normal layout.
     */
    public ContactListAdapter(int layoutResId, int sectionHeadResId, List<Section> data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, Section item) {
        // Header rows must hold a SectionInfo, because the cast fails on any other object.
        SectionInfo info = (SectionInfo) item.getObject();
        helper.setText(R.id.iv_title, info.title);
    }

    @Override
    protected void convert(BaseViewHolder helper, Section item) {
        UserInfo userInfo = (UserInfo) item.getObject();
        helper.setText(R.id.iv_title,userInfo.displayName());
        UserAvatarView userAvatarView = helper.getView(R.id.iv_icon);
        userAvatarView.setTextSize(17);
        userAvatarView.showUser(userInfo);
        // Hides the check view, since selection is not used in this list.
        helper.setGone(R.id.checkView, true);
    }
}
