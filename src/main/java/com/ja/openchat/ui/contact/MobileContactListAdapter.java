/*
 * Binds the fragment's Section rows: headers show their letter, and user rows show an avatar and
 * name. In chooseType 0 a row also shows the organisation name and an add button for non-contacts,
 * and tapping it opens a private chat. In multi-select modes it shows a checkbox instead, and in
 * any other mode neither.
 */
package com.ja.openchat.ui.contact;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.List;
import java.util.Map;

public class MobileContactListAdapter extends BaseSectionQuickAdapter<Section, BaseViewHolder> {
    private int chooseType = 0;

    /**
     * The super layout is for header rows; the normal layout is for user rows.
     */
    public MobileContactListAdapter(List<Section> data) {
        super(R.layout.adapter_section_contact_list, data);
        setNormalLayout(R.layout.adapter_mobile_contact_list);
    }

    /**
     * Must be set before rows are bound, because convert chooses its widgets from this value.
     */
    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }


    @Override
    protected void convertHeader(BaseViewHolder helper, Section item) {
        helper.setText(R.id.iv_title, ((SectionInfo) item.getObject()).title);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Section item) {
        final UserInfo userInfo = (UserInfo) item.getObject();
        helper.setText(R.id.iv_title, userInfo.displayName());
        UserAvatarView avatarView = helper.getView(R.id.iv_icon);
        avatarView.setTextSize(17);
        avatarView.showUser(userInfo);

        if (chooseType == 0) {
            helper.setGone(R.id.check_box, true);
            helper.setGone(R.id.openchat_name_text, false);
            // The add button is hidden for users who are already contacts.
            helper.setGone(R.id.add_btn, userInfo.is_contact);
            // Falls back to displayName when no organisation name was fetched.
            helper.setText(R.id.openchat_name_text, String.format("Gochat：%s", TextUtils.isEmpty(userInfo.realDisplayName) ? userInfo
                    .displayName() : userInfo.realDisplayName));
            // The listener is reset on every bind, so a recycled row always opens the chat for its
            // current user; nothing happens on timeout or a null chat.
            helper.getView(R.id.rootView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TelegramManager.getTelegramManager().createPrivateChat(getContext(), userInfo.id, new TgResultBlock<ChatInfo>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                            if (obj != null) {
                                ChatActivity.startActivity(getContext(), obj);
                            }
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {
                        }
                    });
                }
            });

        } else {
            helper.setGone(R.id.openchat_name_text, true);
            helper.setGone(R.id.add_btn, true);
            // The checkbox mirrors Section.isChecked, which the fragment toggles before calling
            // notifyItemChanged.
            if (chooseType == 2 || chooseType == -2 || chooseType == 3) {
                helper.setGone(R.id.check_box, false);
                ((CheckBox) helper.getView(R.id.check_box)).setChecked(item.isChecked());
            } else {
                helper.setGone(R.id.check_box, true);
            }
        }
    }
}
