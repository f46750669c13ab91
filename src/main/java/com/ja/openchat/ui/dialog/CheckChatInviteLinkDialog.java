/*
 * A bottom popup that previews a group reached through an invite link and lets the user join it or
 * cancel. onCreate fills the header from the ChatInviteLink passed to the constructor: the title,
 * a name-based avatar, the member count and up to three member rows. Each shown member's avatar
 * and name are fetched one by one through requestContactInfo and filled in when they arrive.
 * Pressing join shows the host activity's progress and asks TelegramManager to join by the link.
 * Either callback hides the progress, then opens the chat on success or shows an error tip, and
 * dismisses the popup.
 */
package com.ja.openchat.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.views.UserAvatarView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.ChatInviteLink;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.DensityUtil;

import java.util.Map;

public class CheckChatInviteLinkDialog extends BottomPopupView {

    /**
     * The link data for the whole dialog, possibly null; when null, onCreate leaves every view at
     * its layout default and the join button does nothing.
     */
    private ChatInviteLink mChatInviteLink;


    public CheckChatInviteLinkDialog(Context context, ChatInviteLink chatInviteLink) {
        super(context);
        this.mChatInviteLink = chatInviteLink;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_check_chat_invite_link;
    }

    @Override
    protected int getPopupWidth() {
        // The popup takes 90% of the app width, e.g. 1080 px gives (int) 972.0 = 972 px.
        return (int) (XPopupUtils.getAppWidth(getContext()) * .9);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        UserAvatarView groupImage = findViewById(R.id.groupImage);
        TextView groupName = findViewById(R.id.group_name);
        TextView groupNum = findViewById(R.id.group_num);

        UserAvatarView userImage1 = findViewById(R.id.userImage1);
        TextView userName1 = findViewById(R.id.userName1);

        UserAvatarView userImage2 = findViewById(R.id.userImage2);
        TextView userName2 = findViewById(R.id.userName2);

        UserAvatarView userImage3 = findViewById(R.id.userImage3);
        TextView userName3 = findViewById(R.id.userName3);

        View userLayout1 = findViewById(R.id.userLayout1);
        View userLayout2 = findViewById(R.id.userLayout2);
        View userLayout3 = findViewById(R.id.userLayout3);

        if (mChatInviteLink != null) {
            // With no picture data, the group avatar is drawn from the title at 35 dp.
            groupImage.showName(mChatInviteLink.title, DensityUtil.dp2px(35));
            groupName.setText(mChatInviteLink.title);
            groupNum.setText(String.format(getContext().getString(R.string.member_count_format), mChatInviteLink.member_count));
            // The number of visible member rows follows the id list size: 1 shows one row, 2 shows
            // two, and 3 or more shows three.
            if (mChatInviteLink.member_user_ids != null && mChatInviteLink.member_user_ids.size() > 0) {
                if (mChatInviteLink.member_user_ids.size() == 1) {
                    userLayout1.setVisibility(View.VISIBLE);
                    userLayout2.setVisibility(View.GONE);
                    userLayout3.setVisibility(View.GONE);

                    showUserInfo(userImage1, userName1, mChatInviteLink.member_user_ids.get(0));

                } else if (mChatInviteLink.member_user_ids.size() == 2) {
                    userLayout1.setVisibility(View.VISIBLE);
                    userLayout2.setVisibility(View.VISIBLE);
                    userLayout3.setVisibility(View.GONE);

                    showUserInfo(userImage1, userName1, mChatInviteLink.member_user_ids.get(0));
                    showUserInfo(userImage2, userName2, mChatInviteLink.member_user_ids.get(1));
                } else {
                    // For three or more ids only the first three are shown, e.g. a list of five
                    // fills rows from indices 0, 1 and 2.
                    userLayout1.setVisibility(View.VISIBLE);
                    userLayout2.setVisibility(View.VISIBLE);
                    userLayout3.setVisibility(View.VISIBLE);

                    showUserInfo(userImage1, userName1, mChatInviteLink.member_user_ids.get(0));
                    showUserInfo(userImage2, userName2, mChatInviteLink.member_user_ids.get(1));
                    showUserInfo(userImage3, userName3, mChatInviteLink.member_user_ids.get(2));
                }
            } else {
                // A null or empty id list hides all three rows, leaving only the header.
                userLayout1.setVisibility(View.GONE);
                userLayout2.setVisibility(View.GONE);
                userLayout3.setVisibility(View.GONE);
            }
        }


        findViewById(R.id.cancle_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.joinBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChatInviteLink == null)
                    return;

                if (getContext() instanceof JaBaseActivity) {
                    ((JaBaseActivity) getContext()).showProgress();
                }

                // The flag is true only for a non-empty invite_link, but the same string is passed
                // to the join call in both cases.
                boolean isInviteLink = false;
                if (!TextUtils.isEmpty(mChatInviteLink.invite_link)) {
                    isInviteLink = true;
                }

                TelegramManager.getTelegramManager().joinChatByInviteLink(getContext(), mChatInviteLink.invite_link, isInviteLink, new TgResultBlock<ChatInfo>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {

                        // Progress is hidden before the result is checked, so it is cleared on
                        // both success and failure.
                        if (getContext() instanceof JaBaseActivity) {
                            ((JaBaseActivity) getContext()).hideProgress();
                        }

                        if (obj != null) {
                            // A non-null ChatInfo means the join succeeded, and the chat screen
                            // opens for it.
                            ChatActivity.startActivity(getContext(), obj);
                        } else {
                            if (getContext() instanceof JaBaseActivity) {
                                ((JaBaseActivity) getContext()).showErrorTip(getContext().getString(R.string.request_error));
                            }
                        }

                        dismiss();
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        // Progress and the error tip are handled only when the context is a
                        // JaBaseActivity; in either case the popup still closes.
                        if (getContext() instanceof JaBaseActivity) {
                            ((JaBaseActivity) getContext()).hideProgress();
                            ((JaBaseActivity) getContext()).showErrorTip(getContext().getString(R.string.request_error));
                        }

                        dismiss();
                    }
                });
            }
        });
    }

    /**
     * Fills one member slot asynchronously; on a null result or a timeout the slot keeps its
     * layout defaults.
     */
    private void showUserInfo(UserAvatarView imageView, TextView nameTextView, long userId) {
        TelegramManager.getTelegramManager().requestContactInfo(getContext(), userId, new TgResultBlock<UserInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserInfo obj) {

                if (obj != null) {
                    // Member avatars are drawn at 25 dp, smaller than the 35 dp group avatar.
                    imageView.showUser(obj, DensityUtil.dp2px(25));
                    nameTextView.setText(obj.displayName());
                }

            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }
}
