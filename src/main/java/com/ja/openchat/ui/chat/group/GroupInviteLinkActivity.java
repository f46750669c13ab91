/*
 * Shows a group's invite link and lets the user copy, share, regenerate or disable it. The link is
 * held in the SuperGroupFullInfo passed through the intent. Generate and disable requests sent
 * through TelegramManager write the new value, or an empty string, back into that object, and
 * resetUi then redraws the text from it. Copy and share read the same field and show an error tip
 * when it is empty, while regenerate and disable are reachable only when the caller passed
 * canEditGroupSetting as true.
 */
package com.ja.openchat.ui.chat.group;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityGroupInviteLinkBinding;
import com.ja.openchat.viewmodels.GroupInviteLinkViewModel;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.ChatInviteLink;
import com.zy.openchat.core.model.group.SuperGroupFullInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.util.share.GoShare;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

public class GroupInviteLinkActivity extends BaseActivity<ActivityGroupInviteLinkBinding, GroupInviteLinkViewModel> implements View.OnClickListener {

    private ChatInfo chatInfo;
    private SuperGroupFullInfo superGroupFullInfo;
    private boolean canEditGroupSetting;

    /**
     * Packs the three values under the keys that initView reads back. Both parcelables must be
     * non-null, or the screen closes as soon as it opens.
     */
    public static void start(Activity activity, ChatInfo chatInfo, SuperGroupFullInfo superGroupFullInfo, boolean canEditGroupSetting) {
        Intent intent = new Intent();
        intent.setClass(activity, GroupInviteLinkActivity.class);
        intent.putExtra("chat", chatInfo);
        intent.putExtra("superGroupFullInfo", superGroupFullInfo);
        intent.putExtra("canEditGroupSetting", canEditGroupSetting);
        activity.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_group_invite_link;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public GroupInviteLinkViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(GroupInviteLinkViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.tvBarTitle.setText(getString(R.string.group_invitation_link));

        // Without either parcelable there is nothing to show or act on, so the activity finishes
        // before any listener is set. The return keeps the rest of initView from dereferencing the
        // null fields.
        if (getIntent() == null || getIntent().getParcelableExtra("superGroupFullInfo") == null  || getIntent().getParcelableExtra("chat") == null) {
            finish();
            return;
        }


        chatInfo = getIntent().getParcelableExtra("chat");
        superGroupFullInfo = getIntent().getParcelableExtra("superGroupFullInfo");
        canEditGroupSetting = getIntent().getBooleanExtra("canEditGroupSetting",false);


        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // All four buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        binding.copyLinkBtn.setOnClickListener(this);
        binding.resetLinkBtn.setOnClickListener(this);
        binding.shareLinkBtn.setOnClickListener(this);
        binding.cleanLinkBtn.setOnClickListener(this);

        // Hidden buttons cannot be clicked, so genrateLink and cleanLink are only reached when
        // editing is allowed.
        binding.resetLinkBtn.setVisibility((canEditGroupSetting)?View.VISIBLE:View.GONE);
        binding.cleanLinkBtn.setVisibility((canEditGroupSetting)?View.VISIBLE:View.GONE);

        resetUi();

    }

    /**
     * Requests a new link for this chat and, on a non-null result, replaces the cached link.
     * resetUi runs even when the result is null, so in that case the old link stays on screen.
     */
    private void genrateLink() {
        TelegramManager.getTelegramManager().generateChatInviteLink(this, chatInfo.id, new TgResultBlock<ChatInviteLink>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, ChatInviteLink object) {
                if (object != null) {
                    superGroupFullInfo.invite_link = object.invite_link;
                }
                resetUi();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * Progress stays visible until a reply or a timeout arrives. Only a reply with ok set to true
     * clears the link to an empty string, which resetUi then renders as the reset prompt.
     */
    private void cleanLink() {
        showProgress();
        TelegramManager.getTelegramManager().disableInviteLink(this, chatInfo.id, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse object) {
                hideProgress();
                if (object != null && object.ok) {
                    superGroupFullInfo.invite_link = "";
                }
                resetUi();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
            }
        });
    }

    /**
     * A missing info object or an empty link shows the reset prompt. A real link is applied with
     * post, which queues setAdaptiveText on the view's UI-thread queue instead of applying it at
     * once.
     */
    private void resetUi() {
        if (superGroupFullInfo == null || TextUtils.isEmpty(superGroupFullInfo.invite_link)) {
            binding.inviteLinkText.setText(getString(R.string.reset_invite_link));
        } else {
            binding.inviteLinkText.post(new Runnable() {
                @Override
                public void run() {
                    binding.inviteLinkText.setAdaptiveText(superGroupFullInfo.invite_link);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_link_btn:
                genrateLink();
                break;
            case R.id.clean_link_btn:
                cleanLink();
                break;
            case R.id.copy_link_btn:
                // Copying needs a non-empty link; otherwise the user is told that no link is set.
                if (superGroupFullInfo == null || TextUtils.isEmpty(superGroupFullInfo.invite_link)) {
                    showErrorTip(getString(R.string.group_link_not_set_to_reset));
                } else {
                    // getSystemService may return null. In that case nothing is copied and no
                    // toast appears.
                    ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb != null) {
                        cmb.setPrimaryClip(ClipData.newPlainText("copyContent", superGroupFullInfo.invite_link));
                        ToastUtils.showShort(getString(R.string.copied_text));
                    }
                }
                break;
            case R.id.share_link_btn:
                // Sharing also needs chatInfo, because its title goes into the shared text.
                if (superGroupFullInfo == null || TextUtils.isEmpty(superGroupFullInfo.invite_link) || chatInfo == null) {
                    showErrorTip(getString(R.string.group_link_not_set_to_reset));
                } else {
                    // The FileProvider authority is the app package name plus
                    // ".utilcode.fileprovider". The content is the click_join_group string
                    // formatted with the chat title, with the raw link appended straight after it.
                    new GoShare.FShareBuilder(this, App.getInstanse().getPackageName() + ".utilcode.fileprovider")
                            .setShareSubject(getResources().getString(R.string.app_name))
                            .setTopTitle(getString(R.string.group_invitation))
                            .setShareContent(String.format(getString(R.string.click_join_group), chatInfo.title) + superGroupFullInfo.invite_link).build()
                            .shareByCustom();
                }
                break;

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
