/*
 * Shows a bottom-sheet profile for one user and wires its buttons to messaging, calls, nickname
 * editing, a menu and adding the user as a contact. onCreate fills the header from the UserInfo
 * passed in, then starts three asynchronous TelegramManager requests: a private-chat lookup whose
 * result is kept in mChatInfo, and two org-contact lookups, one for this user and one for the
 * logged-in user, whose callbacks store orgUserInfo and loginOrgUserInfo and rerun setUI. setUI
 * decides whether the add button shows and switches the other sections to match, so the layout can
 * change as each response lands. Adding a contact asks for confirmation, calls addContact, then
 * sends a be-friend message before dismissing.
 */
package com.ja.openchat.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.OnContactChatInfoListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ChatUserDialog extends BaseBottomDialog {
    private final UserInfo user;
    private boolean blockContact; //是否是被屏蔽的联系人
    private final OnItemClickListner listner;
    private UserAvatarView avatarView;
    private LinearLayout addLayout;
    private boolean toShowInvidePath;
    /**
     * Filled only by the requestChatInfo callback in onCreate; stays null until that request
     * returns a chat, and the nickname and menu popups read it at click time.
     */
    private ChatInfo mChatInfo;
    /**
     * Org record of the shown user; canAddFriend treats null as not internal when the app config
     * restricts adding.
     */
    private OrgUserInfo orgUserInfo;
    /**
     * Org record of the logged-in user; when it is internal, canAddFriend allows adding regardless
     * of config.
     */
    private OrgUserInfo loginOrgUserInfo;


    /**
     * Only stores the arguments; every view lookup waits until onCreate.
     */
    public ChatUserDialog(Context context, final UserInfo user, boolean blockContact, final OnItemClickListner listner) {
        super(context);
        this.user = user;
        this.blockContact = blockContact;
        this.listner = listner;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        addLayout = findViewById(R.id.addLayout);
        avatarView = findViewById(R.id.header_image_view);
        TextView headerName = findViewById(R.id.user_name);
        TextView tvUserNum = findViewById(R.id.tv_user_num);
        LinearLayout layout = findViewById(R.id.ll_nickname);
        if (null != user) {
            // Started before the header is filled; its callback later sets tv_nickname and reruns
            // setUI.
            requestOrgUserInfo();
            avatarView.showUser(user);
            headerName.setText(user.displayName());
            // A blocked contact gets a masked number; otherwise the username follows the label, or
            // the label stays bare when the username is empty.
            if (blockContact) {
                tvUserNum.setText("银讯号：******");
            } else {
                if (!StringUtils.isEmpty(user.username)) {
                    tvUserNum.setText("银讯号：" + user.username);
                } else {
                    tvUserNum.setText("银讯号：");
                }
            }
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The nickname editor needs the chat from requestChatInfo, so a click before that request
        // returns, or after it failed, only shows a toast asking to reopen.
        layout.setOnClickListener(view -> {
            if (null == mChatInfo) {
                ToastUtils.showShort("数据异常，请重新打开界面");
                return;
            }
            new XPopup.Builder(getContext())
                    .hasShadowBg(true)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
                    .dismissOnTouchOutside(true)
                    .moveUpToKeyboard(false)
                    .borderRadius(10)
                    .atView(layout)
                    .asCustom(new ChatUserModifyDialog(getContext(), user, mChatInfo, new ChatUserModifyDialog.OnItemClickListner() {
                        @Override
                        public void clickSave(String nickName) {
                            headerName.setText(nickName);
                            // The passed-in UserInfo is changed in place, so any other holder of
                            // the same object sees the new first name.
                            user.first_name = nickName;
                        }
                    }))
                    .show();
        });
        // Passes mChatInfo as it is at click time, which may still be null; choosing any menu item
        // closes this dialog.
        findViewById(R.id.iv_menu).setOnClickListener(view -> {
            new XPopup.Builder(getContext())
                    .hasShadowBg(true)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
                    .dismissOnTouchOutside(true)
                    .moveUpToKeyboard(false)
                    .borderRadius(10)
                    .atView(layout)
                    .asCustom(new ChatUserMenuDialog(getContext(), user, blockContact, mChatInfo, new ChatUserMenuDialog.OnItemClickListner() {
                        @Override
                        public void clickPostion(int postion, ChatInfo chatIndex) {
                            dismiss();
                        }
                    }))
                    .show();
        });
        // canSendMsg is false for a null user, so the gate also covers a missing user. The chat is
        // requested again here rather than reusing mChatInfo, and the context is cast to Activity,
        // so the dialog must be built with an Activity context. A null chat leaves the dialog
        // open.
        findViewById(R.id.ll_send_message).setOnClickListener(view -> {
            if (!canSendMsg()) {
                ToastUtils.showShort(getContext().getString(R.string.other_not_friend_first_add));
                return;
            }
            if (null != user) {
                TelegramManager.getTelegramManager().createPrivateChat(getContext(), user.id, new TgResultBlock<ChatInfo>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                        if (null != obj) {
                            ChatActivity.startActivity((Activity) getContext(), obj);
                            dismiss();
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {

                    }
                });
            } else {
                ToastUtils.showShort("数据异常");
            }
        });
        // The call menu receives only the user; item clicks are not acted on in this class.
        findViewById(R.id.ll_video_voice).setOnClickListener(view -> {
            new XPopup.Builder(getContext())
                    .hasShadowBg(true)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
                    .dismissOnTouchOutside(true)
                    .moveUpToKeyboard(false)
                    .borderRadius(10)
                    .atView(layout)
                    .asCustom(new ChatUserVideoMenuDialog(getContext(), user, new ChatUserVideoMenuDialog.OnItemClickListner() {
                        @Override
                        public void clickPostion(int postion, ChatInfo chatIndex) {

                        }
                    }))
                    .show();
        });
        // clickAdd reads user.displayName, so the null check guards the confirmation dialog.
        addLayout.setOnClickListener(view -> {
            if (null != user) {
                clickAdd();
            }
        });
        requestChatInfo(new OnContactChatInfoListener() {
            @Override
            public void onResult(ChatInfo chatInfo) {
                mChatInfo = chatInfo;
            }
        });
        getLoginOrgUserInfo();
        // setUI runs here and again when the org-info callbacks finish, so canAddFriend sees
        // the latest values.
        setUI();
    }

    /**
     * Delegates to the user's own rule; no user means messaging is refused.
     */
    private boolean canSendMsg() {
        if (null != user) {
            return user.canSendMsg();
        } else {
            return false;
        }
    }

    /**
     * Reports a chat only when createPrivateChat returns a non-null one; a null result or a
     * timeout never calls the listener, and the listener receives null only when there is no user.
     */
    private void requestChatInfo(OnContactChatInfoListener listener) {
        if (null != user) {
            TelegramManager.getTelegramManager().createPrivateChat(getContext(), user.id, new TgResultBlock<ChatInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                    if (null != obj) {
                        listener.onResult(obj);
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {

                }
            });
        } else {
            listener.onResult(null);
        }
    }

    /**
     * The add button shows only when the contact is not blocked, the user is non-null and not yet
     * a contact, and canAddFriend agrees. For example, with blockContact false, is_contact false,
     * onlyWhiteAddFriend on and orgUserInfo not loaded, the button is hidden and the bottom
     * actions show; when orgUserInfo arrives with isInternal true, this reruns and the button
     * appears while the bottom actions hide.
     */
    private void setUI() {
        if (blockContact) {
            addLayout.setVisibility(View.GONE);
        } else {
            addLayout.setVisibility(View.VISIBLE);
            // Reached whenever blockContact is false; a null user hides the add button.
            if (null == user || user.is_contact) {
                addLayout.setVisibility(View.GONE);
            } else {
                if (!canAddFriend()) {
                    addLayout.setVisibility(View.GONE);
                }
            }
        }
        // A visible add button means a non-contact view: the menu, nickname row, divider and
        // bottom actions are hidden. Any other case shows them; the number line shows in both.
        if (addLayout.getVisibility() == View.VISIBLE) {
            findViewById(R.id.iv_menu).setVisibility(View.GONE);
            findViewById(R.id.tv_user_num).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_nickname).setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);
            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_menu).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_user_num).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_nickname).setVisibility(View.VISIBLE);
            findViewById(R.id.line).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the logged-in user's id; the result is stored even when null, which leaves
     * canAddFriend to the app config.
     */
    private void getLoginOrgUserInfo() {
        TelegramManager tgManager = TelegramManager.getTelegramManager();
        tgManager.requestOrgContactInfo(getContext(), UserInfo.getUserInfo().id, new TgResultBlock<OrgUserInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, OrgUserInfo obj) {
                loginOrgUserInfo = obj;
                setUI();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * The nickname line appears only when the org display name differs from the user's own, e.g.
     * org name "Li Wei" and user name "lw" shows the user name after the label; equal names hide
     * it. A null response changes nothing.
     */
    public void requestOrgUserInfo() {
        if (this.user != null) {
            TelegramManager tgManager = TelegramManager.getTelegramManager();
            tgManager.requestOrgContactInfo(getContext(), this.user.id, new TgResultBlock<OrgUserInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, OrgUserInfo obj) {
                    if (null != obj) {
                        orgUserInfo = obj;
                        String orgName = orgUserInfo.displayName();
                        String userName = user.displayName();
                        TextView nameView = findViewById(R.id.tv_nickname);

                        if (!TextUtils.equals(orgName, userName)) {
                            nameView.setVisibility(View.VISIBLE);
                            nameView.setText("昵称：" + userName);
                        } else {
                            nameView.setVisibility(View.GONE);
                        }
                        setUI();
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {

                }
            });
        }
    }

    /**
     * Order matters: an internal logged-in user may always add. Otherwise, when the config exists
     * and allows only whitelisted adds, only an internal target qualifies, and an unloaded target
     * record counts as no. A missing config or the flag being off allows adding.
     */
    private boolean canAddFriend() {
        if (null != loginOrgUserInfo && loginOrgUserInfo.isInternal) {
            return true;
        }
        AppConfigInfo appConfig = AppConfigInfo.getAppConfigInfo();
        if (null != appConfig && appConfig.onlyWhiteAddFriend) {
            if (null != orgUserInfo) {
                return orgUserInfo.isInternal;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Nothing is sent until the positive button is pressed; cancel only closes the alert and
     * leaves this dialog open.
     */
    private void clickAdd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_title_tip).setMessage(String.format(getContext().getString(R.string.want_add_somebody_as_friend), user.displayName()));

        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doAddContact();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The progress indicator is shown before the request and hidden on both the result and the
     * timeout path.
     */
    private void doAddContact() {
        showProgress();
        TelegramManager tgManager = TelegramManager.getTelegramManager();
        tgManager.addContact(getContext(), user, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                // A failed add shows the request error followed by the response's error text and
                // keeps the dialog open.
                if (!obj.ok) {
                    showErrorTip(getContext().getString(R.string.request_error) + obj.errString);
                } else {
                    me.goldze.mvvmhabit.utils.ToastUtils.showShort(
                            String.format(getContext().getString(R.string.somebody_added_friends), user.displayName()));
                    //发送成为好友的消息，完成后关闭弹窗
                    TelegramManager tgManager = TelegramManager.getTelegramManager();
                    // This dialog closes only when the be-friend message request returns; if it
                    // times out the dialog stays open after the success toast.
                    tgManager.sendBeFriendMessage(getContext(), user.id, new TgResultBlock<TgResponse>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                            dismiss();
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {

                        }
                    });
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                // The timeout message carries only the generic request error, since no response
                // text exists.
                showErrorTip(getContext().getString(R.string.request_error));
            }
        });
    }

    /**
     * Callback shape for item clicks, taking a position and a chat.
     */
    public interface OnItemClickListner {
        void clickPostion(int postion, ChatInfo chatIndex);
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
        // Caps the sheet at 98% of the app height; for a 2000 px app height, 2000 × 0.98 = 1960,
        // and the int cast drops any fraction.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .98f);
    }

    @Override
    protected int getImplLayoutId() {
        // Layout whose ids the lookups in onCreate and setUI expect.
        return R.layout.dialog_chat_user_view;
    }
}
