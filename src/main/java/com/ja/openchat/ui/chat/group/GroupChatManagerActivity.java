/*
 * Shows a group's management screen, where switches for public visibility, muting everyone, member
 * invites, media, private messages, links, QR codes and keyword kicks each send a change request
 * through TelegramManager. The ChatInfo passed in the intent is the shared state: resetUI draws
 * every switch from chatInfo.permissions and from mSuperGroupInfo, then reattaches the listeners.
 * Each switch listener sends one request, shows progress while it runs, and on reply or timeout
 * either redraws from stored state or fetches fresh state and then redraws. Because a redraw
 * follows every reply, a failed change puts the switch back to the last known server value.
 */
package com.ja.openchat.ui.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityGroupManagerBinding;
import com.ja.openchat.viewmodels.GroupChatManagerViewModel;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.GroupManagePermissionInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

public class GroupChatManagerActivity extends BaseActivity<ActivityGroupManagerBinding, GroupChatManagerViewModel> implements View.OnClickListener {

    public ChatInfo chatInfo;
    public SuperGroupInfo mSuperGroupInfo;

    /**
     * Packs the chat as a Parcelable extra under the key "chat", which initView reads back, so the
     * two keys must stay the same.
     */
    public static void start(Activity activity, ChatInfo chat) {
        Intent intent = new Intent();
        intent.setClass(activity, GroupChatManagerActivity.class);
        intent.putExtra("chat", chat);
        activity.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_group_manager;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public GroupChatManagerViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(GroupChatManagerViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.tvBarTitle.setText(getString(R.string.group_management));
        // chatInfo has to be set before requestOtherPermission and resetUI run below, since both
        // read it.
        if (getIntent() != null) {
            chatInfo = getIntent().getParcelableExtra("chat");
        } else {
            chatInfo = new ChatInfo();
        }

        viewModel.setContext(this, binding);
        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starts the server refresh, and resetUI then draws right away from the intent's data;
        // each reply that comes back later redraws again.
        requestOtherPermission();
        resetUI();
    }


    /**
     * Rebuilds every switch from stored state. It detaches all listeners first, because setChecked
     * fires onCheckedChanged, and a programmatic redraw would otherwise send a request that ends
     * in another redraw, looping. The listeners go back on only after every switch holds its new
     * value.
     */
    public void resetUI() {

        binding.openAllSwitch.setOnCheckedChangeListener(null);
        binding.banAllSwitch.setOnCheckedChangeListener(null);
        binding.canInviteSwitch.setOnCheckedChangeListener(null);
        binding.blockMsgSwitch.setOnCheckedChangeListener(null);
        binding.bandSendImgSwitch.setOnCheckedChangeListener(null);
        binding.bandMGCOutSwitch.setOnCheckedChangeListener(null);
        binding.bandMGCOutHintSwitch.setOnCheckedChangeListener(null);

        binding.bandLinkSwitch.setOnCheckedChangeListener(null);
        binding.bandQrCodeSwitch.setOnCheckedChangeListener(null);

        if (chatInfo.permissions != null) {
            // The switch shows a ban while the field grants a right, so the value is inverted; for
            // example, can_send_messages true shows as unchecked.
            binding.banAllSwitch.setChecked(!chatInfo.permissions.can_send_messages);

            binding.bandLinkSwitch.setChecked(chatInfo.permissions.banSendWebLink);
            binding.blockMsgSwitch.setChecked(chatInfo.permissions.banWhisper);
            // Inverted in the same way: media allowed shows as unchecked.
            binding.bandSendImgSwitch.setChecked(!chatInfo.permissions.can_send_media_messages);
            binding.bandQrCodeSwitch.setChecked(chatInfo.permissions.banSendQRcode);

            binding.canInviteSwitch.setChecked(chatInfo.permissions.can_invite_users);

            binding.bandMGCOutSwitch.setChecked(chatInfo.permissions.kickWhoSendKeyword);
            binding.bandMGCOutHintSwitch.setChecked(chatInfo.permissions.showKickMessage);
        }

        // The group counts as public when its super-group username is non-empty; until the info
        // has loaded, the switch shows private.
        if (mSuperGroupInfo != null) {
            binding.openAllSwitch.setChecked(!TextUtils.isEmpty(mSuperGroupInfo.username));
        } else {
            binding.openAllSwitch.setChecked(false);
        }


        // Both rows share this activity's onClick, which tells them apart by view id.
        binding.banListLayout.setOnClickListener(this);
        binding.minganciLayout.setOnClickListener(this);

        binding.openAllSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                modifyPublic(isChecked);
            }
        });

        binding.banAllSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                banAllSwitchClick();
            }
        });

        binding.canInviteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                memberCanInvideSwitchClick();
            }
        });

        // Five of the switches below route to the same banPermission(), so toggling any one of
        // them sends the full set of their current states in one request.
        binding.blockMsgSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                banPermission();
            }
        });

        binding.bandSendImgSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                banMediaSwitchClick();
            }
        });

        binding.bandLinkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                banPermission();
            }
        });

        binding.bandQrCodeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                banPermission();
            }
        });

        binding.bandMGCOutSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                banPermission();
            }
        });

        binding.bandMGCOutHintSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                banPermission();
            }
        });
    }

    /**
     * Runs only for super groups; the reply is stored in mSuperGroupInfo and drives the public
     * switch. A timeout is ignored, so the switch keeps its current drawing.
     */
    private void loadGroupInfo() {
        if (chatInfo != null && chatInfo.isSuperGroup()) {
            TelegramManager.getTelegramManager().getSuperGroupInfo(this, chatInfo.superGroupId(), new TgResultBlock<SuperGroupInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, SuperGroupInfo obj) {
                    mSuperGroupInfo = obj;
                    resetUI();
                }

                @Override
                public void onTimeout(Map<String, Object> request) {

                }
            });
        }
    }

    /**
     * Called from the public switch with its new state. On reply it reloads group info, whose
     * callback redraws the switch from the new username. On timeout it redraws at once, so the
     * switch falls back to the value from the last loaded mSuperGroupInfo.
     */
    private void modifyPublic(boolean isPublic) {
        if (chatInfo == null) {
            return;
        }

        showProgress();
        TelegramManager.getTelegramManager().toggleChannelPublic(this, chatInfo.superGroupId(), isPublic, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                loadGroupInfo();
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
     * Refreshes both kinds of server state: group info through loadGroupInfo, and chat permissions
     * through updateChatInfoChatPermession. The permission callback ignores its result object and
     * redraws from chatInfo.permissions.
     */
    private void requestOtherPermission() {
        if (chatInfo == null) {
            return;
        }

        loadGroupInfo();

        TelegramManager.getTelegramManager().updateChatInfoChatPermession(this, chatInfo, new TgResultBlock<GroupManagePermissionInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, GroupManagePermissionInfo obj) {
                resetUI();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * Gathers the states of the five switches that share this handler. banSendKeyword has no
     * switch on this screen, so its stored value is passed through unchanged. The argument order
     * has to match the overload's parameters.
     */
    private void banPermission() {
        if (chatInfo == null || chatInfo.permissions == null) {
            return;
        }

        banPermission(
                binding.blockMsgSwitch.isChecked(),
                binding.bandLinkSwitch.isChecked(),
                binding.bandQrCodeSwitch.isChecked(),
                chatInfo.permissions.banSendKeyword,
                binding.bandMGCOutSwitch.isChecked(),
                binding.bandMGCOutHintSwitch.isChecked());
    }

    /**
     * Sends every flag in one call keyed by chatInfo.id. Both a reply and a timeout end in
     * requestOtherPermission, so the switches are redrawn from freshly fetched permissions rather
     * than from the values just sent.
     */
    private void banPermission(boolean banWhisper, boolean banSendWebLink, boolean banSendQRcode, boolean banSendKeyword, boolean banWhoSendKeyword, boolean showKickMessage) {
        if (chatInfo == null) {
            return;
        }

        showProgress();
        TelegramManager.getTelegramManager().modifyGroupBannedRightEx(this, chatInfo.id, banWhisper, banSendWebLink, banSendQRcode, banSendKeyword, banWhoSendKeyword, showKickMessage, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                requestOtherPermission();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
                requestOtherPermission();
            }
        });
    }

    /**
     * Sends a request only when the switch differs from the stored ban, which is the inverse of
     * can_send_messages. Example: can_send_messages true gives a stored ban of false; the user
     * checks the switch, true differs from false, and isBan true is sent.
     */
    private void banAllSwitchClick() {
        if (chatInfo.permissions == null) {
            return;
        }

        if (binding.banAllSwitch.isChecked() != !chatInfo.permissions.can_send_messages) {
            boolean isBan = binding.banAllSwitch.isChecked();
            showProgress();
            TelegramManager.getTelegramManager().banAllToGroup(this, chatInfo.id, isBan, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    hideProgress();
                    // On failure nothing is stored, so resetUI turns the switch back to its
                    // previous value.
                    if (!obj.ok) {
                        showErrorTip(getString(R.string.request_error) + obj.errString);
                        resetUI();
                    } else {
                        // On success the stored right becomes the inverse of the ban, so the next
                        // redraw keeps the switch where the user left it.
                        chatInfo.permissions.can_send_messages = !isBan;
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
    }

    /**
     * Unlike the other handlers, it sends the switch state with no comparison against stored
     * permissions, and it passes the whole chatInfo rather than only its id.
     */
    private void banMediaSwitchClick() {
        if (chatInfo == null) {
            return;
        }
        showProgress();
        TelegramManager.getTelegramManager().banMediaToGroup(this, chatInfo, binding.bandSendImgSwitch.isChecked(), new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (!obj.ok) {
                    showErrorTip("设置失败，请稍后重试, " + obj.errString);
                    resetUI();
                } else {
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
     * Same pattern as banAllSwitchClick, except that can_invite_users maps directly to the switch
     * with no inversion: a request goes out only when the two differ, and on success the stored
     * value is updated.
     */
    private void memberCanInvideSwitchClick() {
        if (chatInfo.permissions == null) {
            return;
        }

        if (binding.canInviteSwitch.isChecked() != chatInfo.permissions.can_invite_users) {
            boolean can = binding.canInviteSwitch.isChecked();
            showProgress();
            TelegramManager.getTelegramManager().canInvideMemberToGroup(this, chatInfo.id, can, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    hideProgress();
                    if (!obj.ok) {
                        showErrorTip(getString(R.string.request_error) + obj.errString);
                        resetUI();
                    } else {
                        chatInfo.permissions.can_invite_users = can;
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
    }

    /**
     * Compares the private-message switch with banWhisper and sends a request only when they
     * differ; after the reply, or a failure, it redraws from stored state.
     */
    private void blockAllSwitchClick() {
        if (chatInfo.permissions == null) {
            return;
        }

        if (binding.blockMsgSwitch.isChecked() != chatInfo.permissions.banWhisper) {
            boolean isBlock = binding.blockMsgSwitch.isChecked();
            showProgress();
            TelegramManager.getTelegramManager().blockPrivateChatToGroup(this, chatInfo.id, isBlock, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    hideProgress();
                    if (!obj.ok) {
                        showErrorTip(getString(R.string.request_error) + obj.errString);
                        resetUI();
                    } else {
                        chatInfo.permissions.can_add_web_page_previews = !isBlock;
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
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.banListLayout) {

            GroupRestrictedListActivity.start(this, chatInfo);
        } else if (id == R.id.minganciLayout) {
            // Opens the sensitive-word editor for this chat with an empty starting value.
            ModifyFieldActivity.start_setGroupSensitiveWord(
                    this,
                    chatInfo.id,
                    ""
            );

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
