/*
 * Shows a contact list split into sections. Header rows carry a SectionInfo title. Normal rows
 * carry a UserInfo and show an avatar and a name, plus a check mark and a mask when the layout has
 * them. The name comes from a per-user group nickname map filled through putGroupNickname, with
 * the user's display name as the fallback. Selection state is not kept here. An OnChooseListener
 * set by the owner decides, for each user, whether single mode hides the check mark, whether the
 * row is checked and whether the mask shows.
 */
package com.ja.openchat.ui.contact;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactChooseAdapter extends BaseSectionQuickAdapter<Section, BaseViewHolder> {

    private OnChooseListener mChooseListener;

    /**
     * Keyed by user id. A later put for the same id replaces the earlier nickname.
     */
    private Map<Long, String> groupNickNames = new HashMap<>();

    /**
     * @param layoutResId      The layout resource id of each item.
     * @param sectionHeadResId The section head layout id for each item
     * @param data             The initial sections
     */
    public ContactChooseAdapter(int layoutResId, int sectionHeadResId, List<Section> data) {
        // The header layout goes to the super constructor, and the row layout is registered right
        // after.
        super(sectionHeadResId,data);
        setNormalLayout(layoutResId);
    }

    public void putGroupNickname(long userId, String nickname) {
        groupNickNames.put(userId, nickname);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, Section item) {
        SectionInfo info = (SectionInfo) item.getObject();
        helper.setText(R.id.iv_title, info.title);
    }

    @Override
    protected void convert(BaseViewHolder helper, Section item) {

        UserInfo object = (UserInfo) item.getObject();
        // An empty nickname counts as absent. For example, with the map {7: ""}, user 7 shows
        // displayName().
        helper.setText(R.id.iv_title, groupNickNames.containsKey(object.id) && !TextUtils.isEmpty(groupNickNames.get(object.id)) ? groupNickNames.get(object.id) : object.displayName());

        UserAvatarView userImageLayout = helper.getView(R.id.iv_icon);
        userImageLayout.setTextSize(17);
        userImageLayout.showUser(object);

        final View checkView = helper.getViewOrNull(R.id.checkView);
        // If a row has no checkView or no listener is set, selection drawing is skipped, and the
        // layout's default check and mask state remains.
        if(checkView != null && mChooseListener != null) {

            checkView.setVisibility(mChooseListener.isSignalMode() ? View.GONE : View.VISIBLE);

            checkView.setSelected(mChooseListener.isChoose(object));
            // setGone hides the mask whenever showMask returns false.
            helper.setGone(R.id.maskView, !mChooseListener.showMask(object));
        }
    }

    /**
     * Controls the selection state of items.
     */
    public interface OnChooseListener {
        boolean isSignalMode();

        boolean isChoose(UserInfo userInfo);

        boolean showMask(UserInfo userInfo);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        mChooseListener = onChooseListener;
    }
}
