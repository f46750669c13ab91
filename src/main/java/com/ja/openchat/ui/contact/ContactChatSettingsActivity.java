/*
 * Shows the settings screen for a one-to-one chat: mute, pin and block switches, plus rows that
 * open related screens or clear the history. The chat comes in as an intent extra and is replaced
 * by TelegramManager's cached copy, and resetUI redraws every control from chatInfo and
 * userFullInfo. Each switch change sends a request built from the cached value rather than the
 * switch position. On success the state is read again; on an error or timeout resetUI puts the
 * switch back. The block switch depends on the full user info, which is fetched asynchronously
 * after the view is set up.
 */
package com.ja.openchat.ui.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityContactChatSettingsBinding;
import com.ja.openchat.ui.chat.ForwardActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.chat.SettingBackgroudActivity;
import com.ja.openchat.viewmodels.ContactChatSettingViewModel;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageContent;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.user.MobileContactInfo;
import com.zy.openchat.core.model.user.UserFullInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

public class ContactChatSettingsActivity extends BaseActivity<ActivityContactChatSettingsBinding, ContactChatSettingViewModel> {

    /**
     * The current chat. syncChatInfo replaces it with the cached copy, and resetUI and every
     * request read it.
     */
    public ChatInfo chatInfo;

    /**
     * Stays null until requestContactFullInfo answers. The block switch and blockedLayout depend
     * on it.
     */
    private UserFullInfo userFullInfo;

    /**
     * Acts only on a non-null chat, and opens ContactDetailSingleActivity rather than this screen.
     * The user is looked up in the contact cache by chat id first, then through chatInfo.userId().
     * If neither lookup finds one, the detail screen gets null along with the chat id.
     */
    public static void start(Activity context, ChatInfo chatInfo) {
        if(chatInfo != null) {
            UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(chatInfo.id);
            if(userInfo == null) {
                userInfo = UserInfo.getUserInfo(chatInfo.userId());
            }
            if(userInfo != null) {
                ContactDetailSingleActivity.start(context, userInfo, chatInfo.id, false);
            } else {
                ContactDetailSingleActivity.start(context, null, chatInfo.id, false);
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_contact_chat_settings;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return 3;
    }

    @Override
    public void initView() {
        super.initView();

        setTitle(getString(R.string.chat_details));

        // Without an intent, an empty ChatInfo is used so that later steps have an object to read.
        if(getIntent() != null) {
            chatInfo = getIntent().getParcelableExtra("chat");
        } else {
            chatInfo = new ChatInfo();
        }

        binding.headerImageView.setTextSize(27);

        viewModel.setContext(this);

        // Draws the screen from cached data first. The block row stays hidden until
        // syncUserFullInfo gets an answer, because the block switch has no meaning without it.
        syncChatInfo();

        binding.blockedLayout.setVisibility(View.GONE);

        syncUserFullInfo();
    }

    private void syncUserFullInfo() {

        TelegramManager.getTelegramManager().requestContactFullInfo(this, this.chatInfo.id, new TgResultBlock<UserFullInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserFullInfo obj) {
                // A null result, or a timeout, leaves blockedLayout hidden and userFullInfo null.
                // blockSwitchClick will then try the fetch again.
                if(obj != null) {
                    userFullInfo = obj;
                    // Made visible before resetUI runs. resetUI hides it again for the system
                    // notice chat.
                    binding.blockedLayout.setVisibility(View.VISIBLE);
                    resetUI();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });

    }

    private void syncChatInfo() {

        if(chatInfo != null) {
            // If the cache has no entry for this id, the chat passed in is kept, so the screen
            // still shows the intent's copy.
            ChatInfo newChatInfo = TelegramManager.getTelegramManager().getTgData().chatInfo(chatInfo.id);
            if(newChatInfo != null) {
                this.chatInfo = newChatInfo;
            }
        }

        resetUI();
    }

    public void resetUI() {

        // The listeners are removed first so that the setChecked calls below don't send toggle
        // requests, and they are attached again at the end. Every path that puts a switch back
        // after a failure depends on this.
        binding.muteSwitch.setOnCheckedChangeListener(null);
        binding.topSwitch.setOnCheckedChangeListener(null);
        binding.blockedSwitch.setOnCheckedChangeListener(null);

        if(chatInfo != null) {

            UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(chatInfo.id);

            if(userInfo != null) {
                binding.headerImageView.showUser(userInfo);
                binding.nameText.setText(userInfo.displayName());
                // An empty or null username shows a single space instead of an "@" handle.
                if(!StringUtils.isEmpty(userInfo.username)) {
                    binding.userNameText.setText("@"+userInfo.username);
                } else {
                    binding.userNameText.setText(" ");
                }
            }

            binding.muteSwitch.setChecked(chatInfo.default_disable_notification);
            binding.topSwitch.setChecked(chatInfo.is_pinned);

            // system notification chat
            if(chatInfo.id == TelegramManager.TG_USERID_SYSTEM_NOTICE) {
                // For this chat id the block row is hidden even after full info has arrived, and
                // the create-group row is hidden as well.
                binding.blockedLayout.setVisibility(View.GONE);
                binding.systemRoleText.setVisibility(View.VISIBLE);
                binding.createGroupLayout.setVisibility(View.GONE);
            } else {
                binding.systemRoleText.setVisibility(View.GONE);
                binding.createGroupLayout.setVisibility(View.VISIBLE);
            }
        }

        // Without full info the switch shows unblocked, and it stays touchable. blockSwitchClick
        // handles that case.
        if(userFullInfo != null) {
            binding.blockedSwitch.setChecked(userFullInfo.is_blocked);
        } else {
            binding.blockedSwitch.setChecked(false);
        }

        binding.muteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                muteSwitchClick();
            }
        });

        binding.topSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pinSwitchClick();
            }
        });

        binding.blockedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                blockSwitchClick();
            }
        });
    }

    private void muteSwitchClick() {

        showProgress();

        // The request asks for the opposite of the cached flag, not for isChecked. For example,
        // with default_disable_notification false it sends true. On success syncChatInfo reads the
        // cache again, so the switch then shows whatever the cache holds.
        TelegramManager.getTelegramManager().toggleChatDisableNotification(this,chatInfo.id,!chatInfo.default_disable_notification, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if(obj.ok) {
                    syncChatInfo();
                } else {
                    // After an error, resetUI sets the switch back to the unchanged cached value.
                    // A timeout does the same.
                    showErrorTip(getString(R.string.request_error)+obj.errString);
                    resetUI();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
                resetUI();
            }
        });
    }

    private void pinSwitchClick() {
        showProgress();

        // Follows the same flow as muteSwitchClick, but negates is_pinned.
        TelegramManager.getTelegramManager().toggleChatIsPinned(this,chatInfo.id,!chatInfo.is_pinned, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if(obj.ok) {
                    syncChatInfo();
                } else {
                    showErrorTip(getString(R.string.request_error)+obj.errString);
                    resetUI();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
                resetUI();
            }
        });
    }

    private void blockSwitchClick() {

        // Without full info the block state is unknown. The switch is put back to unblocked and
        // the fetch is retried, so the user has to toggle again once it arrives.
        if(userFullInfo == null) {
            resetUI();
            syncUserFullInfo();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_tip)
                .setMessage(getString(userFullInfo.is_blocked ? R.string.remove_black_list_question : R.string.join_black_list_question));
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                blockUser();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                resetUI();
            }
        });
        // Dismissing the dialog with back or an outside tap also puts the switch back, since the
        // toggle was only a request.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                resetUI();
            }
        });
        builder.show();
    }

    private void blockUser() {

        showProgress();

        // Sends the negation of the known state. For example, is_blocked true sends false, which
        // unblocks.
        TelegramManager.getTelegramManager().blockUser(this,chatInfo.id,!userFullInfo.is_blocked, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if(obj.ok) {
                    // No refetch follows, so the local flag is flipped here to match the confirmed
                    // change before the redraw.
                    userFullInfo.is_blocked = !userFullInfo.is_blocked;
                    resetUI();
                } else {
                    showErrorTip(getString(R.string.request_error)+obj.errString);
                    resetUI();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
                resetUI();
            }
        });
    }

    /**
     * Unlike the switches, clearing history asks first and has no switch to put back on cancel.
     */
    private void toggleChatDeleteConfirm() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_tip)
                .setMessage(getString(R.string.clear_chat_history_question));
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                toggleChatDelete();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void toggleChatDelete() {
        showProgress();

        // A successful result changes nothing on screen; only a toast confirms it.
        TelegramManager.getTelegramManager().deleteChatHistory(this,chatInfo.id, false,new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if(obj.ok) {
                    ToastUtils.showShort(getString(R.string.chat_histor_cleared));
                } else {
                    showErrorTip(getString(R.string.request_error)+obj.errString);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }
        });
    }

    /**
     * Each listed id maps one row to the screen it opens or the action it runs.
     */
    @OnClick({R.id.infoLayout,R.id.createGroupLayout, R.id.reportLayout, R.id.cleanMsgLayout,R.id.backgroundLayout,R.id.recommendLayout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.infoLayout:
                // Does nothing when the user is not in the contact cache.
                if(chatInfo != null) {
                    UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(chatInfo.id);
                    if(userInfo != null) {
                        ContactDetailSingleActivity.start(this,userInfo);
                    }
                }
                break;
            case R.id.createGroupLayout:
                // Passes this chat's id to the contact chooser in its create-super-group mode.
                ContactChooseActivity.startWithCreateSuperGroup(this, chatInfo.id);
                break;
            case R.id.reportLayout:
                PreviewWebViewActivity.loadUrl(this, getString(R.string.complaint_text),"http://chat.example/reg/index.html#/pages/complaint/complaint");
                break;
            case R.id.cleanMsgLayout:
                toggleChatDeleteConfirm();
                break;
            case R.id.backgroundLayout:
                SettingBackgroudActivity.start(this, chatInfo);
                break;
            case R.id.recommendLayout:
                if(chatInfo != null) {
                    UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(chatInfo.id);
                    if(userInfo != null) {
                        // Builds a contact-card message from the cached user's names, id and
                        // phone, and hands it to ForwardActivity to pick a target. This screen
                        // then finishes, so going back does not return to it.
                        MessageInfo messageInfo = new MessageInfo();
                        MessageContent messageContent = new MessageContent();

                        MobileContactInfo contactInfo = new MobileContactInfo();
                        contactInfo.first_name = userInfo.first_name;
                        contactInfo.last_name = userInfo.last_name;
                        contactInfo.user_id = userInfo.id;
                        contactInfo.phone_number = userInfo.phone_number;
                        messageContent.contact = contactInfo;

                        messageInfo.content = messageContent;
                        messageInfo.messageType = TelegramManager.MessageType.MessageType_Contact;
                        Intent intent = new Intent(this, ForwardActivity.class);
                        intent.putExtra("message", messageInfo);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
    }
}
