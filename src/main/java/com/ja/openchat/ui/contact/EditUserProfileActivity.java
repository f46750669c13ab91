/*
 * Shows and edits one contact's profile, taking the user, the chat and the blockContact flag from
 * the launch Intent. initView fires two independent requests: syncUserFullInfo fills userFullInfo
 * and requestOrgUserInfo fills orgUserInfo. Each success calls resetUI, which redraws the whole
 * screen from the current fields, so the two replies may arrive in either order. The toolbar
 * finish button saves the remark text as the contact's nickname. The block switch, add row and
 * delete row each confirm with a dialog before calling TelegramManager, and blockUser updates
 * userFullInfo locally on success.
 */
package com.ja.openchat.ui.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityEditUserProfileBinding;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.viewmodels.EditUserProfileViewModel;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.UserFullInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.apache.commons.lang3.StringUtils;

public class EditUserProfileActivity extends BaseActivity<ActivityEditUserProfileBinding, EditUserProfileViewModel> implements View.OnClickListener {
    public UserInfo user;
    /**
     * Never null after initView, which substitutes an empty ChatInfo; its id keys the block and
     * full-info requests.
     */
    private ChatInfo chatInfo; //for who show on edit profile.

    /**
     * When true, resetUI hides both the add and delete rows whatever the contact state.
     */
    private boolean blockContact = false;

    private boolean isCompleteSave = false;

    /**
     * Stays null until syncUserFullInfo succeeds; blockSwitchClick refuses to open its dialog
     * without it.
     */
    private UserFullInfo userFullInfo;

    /**
     * Stays null until requestOrgUserInfo succeeds; canAddFriend and the remark prefill both treat
     * null as "unknown".
     */
    private OrgUserInfo orgUserInfo;

    private boolean isCompleteSet = false;


    /**
     * Extra keys here must match the ones read back in initView; a null user is allowed and simply
     * leaves the add and delete rows inactive.
     */
    public static void start(Activity activity, UserInfo user, ChatInfo chatInfo, boolean blockContact) {
        Intent intent = new Intent();
        intent.setClass(activity, EditUserProfileActivity.class);
        intent.putExtra("chat", chatInfo);
        intent.putExtra("user", user);
        intent.putExtra("blockContact", blockContact);
        activity.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_edit_user_profile;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public EditUserProfileViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(this.getApplication());
        return ViewModelProviders.of(this, factory).get(EditUserProfileViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        // Missing extras leave user null and blockContact false.
        if (getIntent() != null) {
            user = getIntent().getParcelableExtra("user");
            chatInfo = getIntent().getParcelableExtra("chat");
            blockContact = getIntent().getBooleanExtra("blockContact", false);
        }
        // The empty fallback lets chatInfo.id and chatInfo.userId() be read later without null
        // checks.
        if (chatInfo == null) {
            chatInfo = new ChatInfo();
        }
        binding.deleteLayout.setOnClickListener(this);
        binding.addLayout.setOnClickListener(this);

        binding.headerImageView.setTextSize(27);

        binding.toolbar.tvBarTitle.setText(getString(R.string.edit_text));

        binding.toolbar.tvOkRight.setVisibility(View.VISIBLE);
        binding.toolbar.tvOkRight.setBackground(ContextCompat.getDrawable(this, R.drawable.transparent_shape));
        binding.toolbar.tvOkRight.setTextColor(ContextCompat.getColor(this, R.color.nav_btn_bg));
        binding.toolbar.tvOkRight.setText(getString(R.string.finish_text));
        // For a known non-contact nothing is sent and the screen stays open; for a contact, or
        // when user is null, the remark text is saved and the activity finishes on success.
        binding.toolbar.tvOkRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCompleteSave = false;
                isCompleteSet = false;
                if (user != null && !user.is_contact){
                    isCompleteSave = true;
                }
                else {
                    saveUserNickname(binding.etRemark.getText().toString());
                }
            }
        });

        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewModel.setContext(this);
        // Both requests run concurrently and neither blocks the other; until they return, resetUI
        // has not run, so the block label and remark field keep their layout defaults.
        syncUserFullInfo();
        requestOrgUserInfo();
    }


    /**
     * Safe to call repeatedly, since it only overwrites labels, listeners and visibilities. Rows:
     * blockContact hides both; a contact shows delete and hides add; a non-contact hides delete
     * and shows add only if canAddFriend allows it. The remark field is prefilled only for a
     * contact whose org info is loaded and differs. For example, org name "Anna" with displayName
     * "Anna (team)" fills "Anna (team)", while equal names give "".
     */
    public void resetUI(){
        if (userFullInfo != null) {
            binding.blockedSwitch.setText(getString(userFullInfo.is_blocked ? R.string.remove_blacklist : R.string.join_black_list));
        }
        binding.blockedSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockSwitchClick();
            }
        });

        if (user != null) {
            binding.headerImageView.showUser(user);
            // The remark row only makes sense for someone already in the contact list.
            binding.remarkLayout.setVisibility(user.is_contact ? View.VISIBLE : View.GONE);
            if (blockContact) {
                binding.deleteLayout.setVisibility(View.GONE);
                binding.addLayout.setVisibility(View.GONE);
            }
            else {
                binding.deleteLayout.setVisibility(View.VISIBLE);
                binding.addLayout.setVisibility(View.VISIBLE);
                if (user.is_contact){
                    binding.addLayout.setVisibility(View.GONE);
                }
                else {
                    if (!canAddFriend()){
                        binding.addLayout.setVisibility(View.GONE);
                    }
                    binding.deleteLayout.setVisibility(View.GONE);
                }
            }
            if (user.is_contact){
                if(orgUserInfo != null) {
                    if (!orgUserInfo.displayName().equals(user.displayName())) {
                        binding.etRemark.setText(user.displayName());
                    }
                    else {
                        binding.etRemark.setText("");
                    }
                }
                else {
                    binding.etRemark.setText("");
                }

            }
            else {
                binding.etRemark.setText("");
            }
        }
    }

    /**
     * Returns true when no app config exists or the whitelist-only flag is off. With the flag on,
     * only internal org users qualify, and a not-yet-loaded orgUserInfo counts as not allowed.
     */
    private boolean canAddFriend(){
        AppConfigInfo appConfigInfo = AppConfigInfo.getAppConfigInfo();
        if (appConfigInfo != null){
            if (appConfigInfo.onlyWhiteAddFriend){
                if(orgUserInfo != null) {
                    return orgUserInfo.isInternal;
                }
                else {
                    return false;
                }
            }
        }
        return true;
    }

    //保存用户昵称
    private void saveUserNickname(String newNickName) {
        long userId = user == null ? chatInfo.userId() :user.id;
        // StringUtils.isEmpty is true for both null and "", so either becomes "", which is still
        // sent to the server.
        String nickName = StringUtils.isEmpty(newNickName)?"" :newNickName;
        showProgress();
        TelegramManager.getTelegramManager().setContactNickName(this, userId, nickName, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                // The progress indicator is hidden on both result and timeout, so no path leaves
                // it showing.
                hideProgress();
                if (obj.ok) {
                    finish();
                } else {
                    showErrorTip(getString(R.string.request_error) + obj.errString);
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
     * If full info has not loaded yet, the click redraws and retries the fetch instead of opening
     * the dialog; the user must tap again once it arrives.
     */
    private void blockSwitchClick(){

        if (userFullInfo == null){
            resetUI();
            syncUserFullInfo();
            return;
        }

        AlertDialog.Builder builder =  new AlertDialog.Builder(this);
        // The dialog wording follows the current is_blocked value, matching the action blockUser
        // will take.
        builder.setTitle(R.string.dialog_title_tip).setMessage(getString(userFullInfo.is_blocked ? R.string.remove_black_list_question: R.string.join_black_list_question));
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                blockUser();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancel redraws so the switch label matches userFullInfo again.
                resetUI();
            }
        });
        builder.show();


    }

    private void blockUser(){
        showProgress();
        // Sends the inverse of the current block state for chatInfo.id; blockSwitchClick
        // guarantees userFullInfo is non-null here.
        TelegramManager.getTelegramManager().blockUser(this, chatInfo.id, !userFullInfo.is_blocked, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (obj.ok) {
                    // Flipping the cached flag instead of refetching lets resetUI swap the label
                    // immediately.
                    userFullInfo.is_blocked = !userFullInfo.is_blocked;
                    isCompleteSet = true;
                    resetUI();
                } else {
                    showErrorTip(getString(R.string.request_error) + obj.errString);
                    resetUI();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                // On timeout the flag is left unchanged and no redraw happens.
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }
        });
    }


    private void syncUserFullInfo(){
        // A null reply or a timeout keeps whatever userFullInfo was already cached and shows no
        // error.
        TelegramManager.getTelegramManager().requestContactFullInfo(this, chatInfo.id, new TgResultBlock<UserFullInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserFullInfo obj) {
                if (obj != null){
                    userFullInfo = obj;
                    resetUI();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    public void requestOrgUserInfo(){
        // Org info is keyed by user.id, so nothing is requested without a user.
        if (user == null){
            return;
        }
        TelegramManager.getTelegramManager().requestOrgContactInfo(this, user.id, new TgResultBlock<OrgUserInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, OrgUserInfo obj) {
                if (obj != null){
                    orgUserInfo = obj;
                    resetUI();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }



    @Override
    public void onClick(View v) {
        // Both rows do nothing with a null user, because their dialogs and requests read
        // user.displayName() and user.id.
        switch (v.getId()){
            case R.id.addLayout:
            {
                if (user == null){
                    return;
                }
                clickAdd();
            }
            break;
            case R.id.deleteLayout:
            {
                if (user == null)
                    return;
                clickDelete();
            }
            break;
        }
    }

    private void clickAdd(){
        AlertDialog.Builder builder =  new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_tip).setMessage(String.format(getString(R.string.want_add_somebody_as_friend), user.displayName()));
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
     * Adds the contact and shows a confirmation tip through showErrorTip; the resetUI call is not
     * made here.
     */
    private void doAddContact(){
        showProgress();
        TelegramManager.getTelegramManager().addContact(this, user, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (!obj.ok){
                    showErrorTip(getString(R.string.request_error) + obj.errString);
                }
                else {
                    showErrorTip(String.format(getString(R.string.somebody_added_friends), user.displayName()));
                    // The follow-up be-friend message runs only after a successful add, and its
                    // result and timeout are ignored.
                    TelegramManager.getTelegramManager().sendBeFriendMessage(EditUserProfileActivity.this, user.id, new TgResultBlock<TgResponse>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {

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
                showErrorTip(getString(R.string.request_error));
            }
        });

    }

    private void clickDelete(){
        AlertDialog.Builder builder =  new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_tip).setMessage(String.format(getString(R.string.want_delete_friend), user.displayName()));
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doDeleteContact();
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

    private void doDeleteContact(){
        showProgress();
        // On success, MainActivity is started; this activity does not call finish here.
        TelegramManager.getTelegramManager().deleteContact(this, user.id, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (!obj.ok){
                    showErrorTip(getString(R.string.request_error) + obj.errString);
                }
                else {
                    showErrorTip(String.format(getString(R.string.removed_friends_list), user.displayName()));
                    startActivity(new Intent(EditUserProfileActivity.this, MainActivity.class));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

}
