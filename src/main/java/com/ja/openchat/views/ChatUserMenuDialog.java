/*
 * Shows a bottom sheet of contact actions for one user: block or unblock, add as a contact, and
 * delete the contact. When a user is given, onCreate starts two async fetches, organization info
 * and full user info. Each successful reply stores its result and calls resetUI, which redraws the
 * block label and decides which of the add and delete entries are shown. Each action asks for
 * confirmation in an AlertDialog, then calls TelegramManager with a progress indicator. Replies
 * either update local state and redraw, or show an error tip.
 */
package com.ja.openchat.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.contact.OnContactChatInfoListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.UserFullInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.Map;

public class ChatUserMenuDialog extends BaseBottomDialog {
    private boolean toShowInvidePath;

    private ChatInfo mChatInfo;
    private final UserInfo user;
    /**
     * When true, resetUI hides both the add and delete entries, whatever the contact state.
     */
    private boolean blockContact;
    private final OnItemClickListner listner;
    /**
     * Null until the full-info request succeeds; its is_blocked flag picks the block label and the
     * direction of the next block request.
     */
    private UserFullInfo userFullInfo;
    /**
     * Null until the organization request succeeds; canAddFriend reads isInternal from it.
     */
    private OrgUserInfo orgUserInfo;

    private TextView blockedSwitch;
    private TextView deleteLayout;
    private TextView addLayout;

    public ChatUserMenuDialog(Context context, UserInfo user, boolean blockContact, ChatInfo chatInfo, OnItemClickListner listner) {
        super(context);
        this.user = user;
        this.blockContact = blockContact;
        this.listner = listner;
        this.mChatInfo = chatInfo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        blockedSwitch = findViewById(R.id.blockedSwitch);
        deleteLayout = findViewById(R.id.deleteLayout);
        addLayout = findViewById(R.id.addLayout);
        // Both fetches run only for a known user; with a null user, resetUI is never reached from
        // here, so the entries keep their layout defaults.
        if(user != null) {
            requestOrgUserInfo();
            syncUserFullInfo();
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        deleteLayout.setOnClickListener(view -> {
            clickDelete();
        });
        addLayout.setOnClickListener(view -> {
            clickAdd();
        });
    }

    /**
     * Gets or creates the private chat with the user and passes it to the listener only when the
     * reply carries a chat; timeouts and null chats never call it back. With no user, the listener
     * is called at once with null.
     */
    private void requestChatInfo(OnContactChatInfoListener listener) {
        if(user != null){
            TelegramManager.getTelegramManager().createPrivateChat(getContext(), user.id, new TgResultBlock<ChatInfo>() {
                @Override
                public void onTimeout(Map<String, Object> request) {
                }

                @Override
                public void onResult(Map<String, Object> request, JsonObject response,ChatInfo chatInfo) {
                    if(chatInfo != null){
                        listener.onResult(chatInfo);
                    }
                }
            });
        }else{
            listener.onResult(null);
        }

    }

    private void syncUserFullInfo() {
        // Keyed by the chat id rather than the user id; blockUser uses the same id. A null reply
        // or a timeout leaves userFullInfo unchanged.
        TelegramManager.getTelegramManager().requestContactFullInfo(getContext(), mChatInfo.id, new TgResultBlock<UserFullInfo>() {
            @Override
            public void onTimeout(Map<String, Object> request) {
            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserFullInfo userFullInfo) {
                if(userFullInfo != null){
                    ChatUserMenuDialog.this.userFullInfo = userFullInfo;
                    resetUI();
                }
            }
        });
    }

    /**
     * Called after each successful fetch and after each block outcome, so it must stay idempotent.
     * The block entry's click listener is attached only here, so the entry does not react until
     * this has run once. Example: the user is not a contact, onlyWhiteAddFriend is on, and org
     * info has not arrived: canAddFriend is false and both entries are hidden. Once org info
     * arrives with isInternal true, add is shown.
     */
    public void resetUI() {
        if(userFullInfo != null) {
            blockedSwitch.setText(userFullInfo.is_blocked ? getContext().getString(R.string.remove_blacklist) : getContext().getString(R.string.join_black_list));
        }
        blockedSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                blockSwitchClick();
            }
        });

        if(user != null){
            if(blockContact) {
                deleteLayout.setVisibility(View.GONE);
                addLayout.setVisibility(View.GONE);
            } else {
                deleteLayout.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.VISIBLE);
                // An existing contact can only be deleted; a non-contact can only be added, and
                // only if canAddFriend allows it.
                if (user.is_contact) {
                    addLayout.setVisibility(View.GONE);
                } else {
                    if(!canAddFriend()) {
                        addLayout.setVisibility(View.GONE);
                    }
                    deleteLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    private void blockSwitchClick() {
        // Without full info the current block state is unknown, so no dialog is shown; the info is
        // requested again instead.
        if(userFullInfo == null) {
            resetUI();
            syncUserFullInfo();
            return;
        }

        AlertDialog.Builder dialog  = new AlertDialog.Builder(getContext());
        dialog.setTitle(R.string.dialog_title_tip).setMessage(userFullInfo.is_blocked ? getContext().getString(R.string.remove_black_list_question) : getContext().getString(R.string.join_black_list_question));
        dialog.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                blockUser();
            }
        });
        dialog.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Redraws the label after a cancel, leaving the block state as it was.
                resetUI();
            }
        });
        dialog.show();

    }

    private void blockUser() {
        showProgress();
        // Sends the opposite of the current flag, so one method both blocks and unblocks.
        TelegramManager.getTelegramManager().blockUser(getContext(), mChatInfo.id, !userFullInfo.is_blocked, new TgResultBlock<TgResponse>() {
            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getContext().getString(R.string.request_error));
            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response,TgResponse tgResponse) {
                hideProgress();
                if(!tgResponse.ok) {
                    showErrorTip(getContext().getString(R.string.request_error)+tgResponse.errString);
                    resetUI();
                } else {
                    // On success the local flag is flipped instead of fetching again, so the next
                    // resetUI shows the other label.
                    ChatUserMenuDialog.this.userFullInfo.is_blocked = !ChatUserMenuDialog.this.userFullInfo.is_blocked;
                    resetUI();
                }
            }
        });
    }

    /**
     * Returns true when there is no app config or the whitelist flag is off. With the flag on,
     * only internal organization users pass, and a missing org record counts as not internal.
     */
    private boolean canAddFriend() {
        AppConfigInfo configInfo = AppConfigInfo.getAppConfigInfo();
        if(configInfo != null && configInfo.onlyWhiteAddFriend) {
            return orgUserInfo != null ? orgUserInfo.isInternal : false;
        }
        return true;
    }

    public void requestOrgUserInfo(){
        if(user != null){
            TelegramManager.getTelegramManager().requestOrgContactInfo(getContext(), user.id, new TgResultBlock<OrgUserInfo>() {
                @Override
                public void onTimeout(Map<String, Object> request) {
                }

                @Override
                public void onResult(Map<String, Object> request, JsonObject response, OrgUserInfo orgUserInfo) {
                    if(orgUserInfo != null){
                        ChatUserMenuDialog.this.orgUserInfo = orgUserInfo;
                        resetUI();
                    }
                }
            });
        }

    }

    private void clickAdd() {
        AlertDialog.Builder dialog  = new AlertDialog.Builder(getContext());
        // user is dereferenced here without a check; the add entry is only made visible in resetUI
        // when user is non-null.
        dialog.setTitle(R.string.dialog_title_tip).setMessage(String.format(getContext().getString(R.string.want_add_somebody_as_friend), user.displayName()));
        dialog.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                doAddContact();
            }
        });
        dialog.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void doAddContact() {
        showProgress();
        TelegramManager.getTelegramManager().addContact(getContext(), user,new TgResultBlock<TgResponse>(){
            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getContext().getString(R.string.request_error));
            }
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse tgResponse) {
                hideProgress();
                if(!tgResponse.ok) {
                    showErrorTip(getContext().getString(R.string.request_error)+tgResponse.errString);
                }else{
                    // The success notice goes through showErrorTip as well; the follow-up
                    // be-friend message is fire-and-forget and its result is ignored.
                    showErrorTip(String.format(getContext().getString(R.string.somebody_added_friends), user.displayName()));
                    TelegramManager.getTelegramManager().sendBeFriendMessage(getContext(), user.id, new TgResultBlock<TgResponse>() {
                        @Override
                        public void onTimeout(Map<String, Object> request) {
                        }

                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response,TgResponse tgResponse) {
                        }
                    });
                }
            }
        });
    }

    private void clickDelete() {
        AlertDialog.Builder dialog  = new AlertDialog.Builder(getContext());
        dialog.setTitle(R.string.dialog_title_tip).setMessage(String.format(getContext().getString(R.string.want_delete_friend), user.displayName()));
        dialog.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                doDeleteContact();
            }
        });
        dialog.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void doDeleteContact() {
        showProgress();
        TelegramManager.getTelegramManager().deleteContact(getContext(), user.id,new TgResultBlock<TgResponse>(){
            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getContext().getString(R.string.request_error));
            }
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse tgResponse) {
                hideProgress();
                if(!tgResponse.ok) {
                    showErrorTip(getContext().getString(R.string.request_error)+tgResponse.errString);
                }else{
                    // After a successful delete, MainActivity is started, the listener is told
                    // position 0 with no chat, and then the sheet closes, in that order.
                    showErrorTip(String.format(getContext().getString(R.string.removed_friends_list), user.displayName()));
                    getContext().startActivity(new Intent(getContext(), MainActivity.class));
                    listner.clickPostion(0,null);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 98% of the app height; for example, 2000 px gives 1960.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .98f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_chat_user_menu_view;
    }

    /**
     * In this dialog it is only called once, with position 0 and a null chat, after a contact is
     * deleted.
     */
    public interface OnItemClickListner {
        void clickPostion(int position, ChatInfo info);
    }
}
