/*
 * Lets the user edit one text value on a single screen: their own nickname, username or signature,
 * a contact's remark, or a group's name, their nickname in a group, its announcement, introduction
 * or keyword filter list. Static starters pack the field type, chat id, previous value, target
 * user and edit flag into an Intent. initView reads these back, then sets up the input box and the
 * toolbar for that type. Save, submit and delete taps go through click_ok or onClick to one
 * request method per type on TelegramManager, and each success path finishes the screen or shows a
 * tip. Announcement and introduction edits return the new text to the caller under the "pinned"
 * extra.
 */
package com.ja.openchat.ui.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityModifyFieldBinding;
import com.ja.openchat.viewmodels.ModifyFiledViewModel;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.KeyboardHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * The field type chosen at launch drives every switch in this screen. The layout, view model and
 * binding come from the BaseActivity hooks below.
 */
public class ModifyFieldActivity extends BaseActivity<ActivityModifyFieldBinding, ModifyFiledViewModel> {

    /**
     * ButterKnife binding created in initView; onDestroy releases it.
     */
    Unbinder unbinder;
    /**
     * Always set after initIntentData, falling back to the own-nickname type, because initTitle,
     * initToolbar and click_ok switch on it.
     */
    private ModifyFieldType fieldType;
    /**
     * Target group for group fields; the own-profile and remark starters pass 0.
     */
    private long chatId;
    /**
     * Starting text for the input box; only present in the Intent when the caller passed a
     * non-empty string.
     */
    private String prevValueString;
    /**
     * Contact whose remark is edited; only the remark starter supplies it, and saveUserNickname
     * reads its id.
     */
    private UserInfo toBeModifyUser;
    /**
     * Only startForResult puts this extra, so screens opened through start read the default false.
     */
    private boolean canEdite;
    /**
     * Holds an announcement message that the server reported as still pending, so it was not
     * pinned in step 1.
     */
    public MessageInfo sendingMsg;

    /**
     * Opens the own-nickname editor; the box is filled from the current user's display name, so no
     * previous value is passed.
     */
    public static void start_setMyNickname(Activity activity) {
        start(activity, ModifyFieldType.ModifyFieldType_Set_My_Nickname, 0, null, null);
    }

    public static void start_setMySignature(Activity activity, String signature) {
        start(activity, ModifyFieldType.ModifyFieldType_Set_My_Signature, 0, signature, null);
    }

    /**
     * No previous value is needed because initTitle fills the box from the current user's
     * username.
     */
    public static void start_setMyUsername(Activity activity) {
        start(activity, ModifyFieldType.ModifyFieldType_Set_My_Username, 0, null, null);
    }

    public static void start_setGroupName(Activity activity, long chatId, String prevValueString) {
        start(activity, ModifyFieldType.ModifyFieldType_Set_Group_Name, chatId, prevValueString, null);
    }

    public static void start_setGroupNickName(Activity activity, long chatId, String prevValueString) {
        start(activity, ModifyFieldType.ModifyFieldType_Set_My_Group_Nick_Name, chatId, prevValueString, null);
    }

    /**
     * Announcement and introduction open for a result with request code 100, so the caller
     * receives the text returned under "pinned".
     */
    public static void start_setGroupNotice(Activity activity, long chatId, String prevValueString, boolean canEdite) {
        startForResult(activity, ModifyFieldType.ModifyFieldType_Set_GroupNotice, chatId, prevValueString, null, canEdite);
    }

    public static void start_setGroupSummary(Activity activity, long chatId, String prevValueString, boolean canEdite) {
        startForResult(activity, ModifyFieldType.ModifyFieldType_Set_GroupSummary, chatId, prevValueString, null, canEdite);
    }

    public static void start_setGroupSensitiveWord(Activity activity, long chatId, String prevValueString) {
        start(activity, ModifyFieldType.ModifyFieldType_Set_Sensitive_Word, chatId, prevValueString, null);
    }

    /**
     * The remark editor needs the contact itself because the save call is keyed by that user's id.
     */
    public static void start_setUserRemark(Activity activity, String currentRemark, UserInfo toBeModifyUser) {
        start(activity, ModifyFieldType.ModifyFieldType_Set_User_NickName, 0, currentRemark, toBeModifyUser);
    }

    /**
     * Empty previous values and a null user are left out of the Intent, so the reading side gets
     * null for them. The enum goes in through a Bundle as a Serializable.
     */
    private static void start(Activity activity, ModifyFieldType type, long chatId, String prevValueString, UserInfo toBeModifyUser) {
        Intent intent = new Intent();
        intent.setClass(activity, ModifyFieldActivity.class);
        intent.putExtra("chatId", chatId);
        if (!StringUtils.isEmpty(prevValueString))
            intent.putExtra("prevValueString", prevValueString);
        if (toBeModifyUser != null)
            intent.putExtra("toBeModifyUser", toBeModifyUser);

        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    /**
     * Same packing as start plus the canEdite flag, launched with startForResult so setResult in
     * the announcement and introduction paths reaches the caller.
     */
    private static void startForResult(Activity activity, ModifyFieldType type, long chatId, String prevValueString, UserInfo toBeModifyUser, boolean canEdite) {
        Intent intent = new Intent();
        intent.setClass(activity, ModifyFieldActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("canEdite", canEdite);
        if (!StringUtils.isEmpty(prevValueString))
            intent.putExtra("prevValueString", prevValueString);
        if (toBeModifyUser != null)
            intent.putExtra("toBeModifyUser", toBeModifyUser);

        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 100);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_modify_field;
    }

    @Override
    public int initVariableId() {
        // Binding variable id handed to the MVVM base class.
        return 3;
    }

    @Override
    public ModifyFiledViewModel initViewModel() {
        // The view model is obtained through the app's factory, so it is shared for the lifetime
        // of this activity's ViewModelStore.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication()))
                .get(ModifyFiledViewModel.class);
    }

    @Override
    public void initView() {
        // Order matters here: the views must be bound before the Intent is read, and
        // initIntentData must run before initTitle and initToolbar because both switch on
        // fieldType. initToolbar runs last, so its visibility choices override those made in
        // initTitle.
        super.initView();
        unbinder = ButterKnife.bind(this);
        initIntentData();
        initTitle();
        initToolbar();
    }

    private void initIntentData() {
        if (getIntent() != null) {
            this.chatId = getIntent().getLongExtra("chatId", 0);
            this.canEdite = getIntent().getBooleanExtra("canEdite", false);
            this.prevValueString = getIntent().getStringExtra("prevValueString");
            // The user travels as a Parcelable, matching the putExtra in the starters.
            this.toBeModifyUser = getIntent().getParcelableExtra("toBeModifyUser");

            // The type is read from the extras Bundle where the starters stored it with
            // putSerializable under "type".
            this.fieldType = (ModifyFieldType) getIntent().getExtras().getSerializable("type");
            if (this.fieldType == null) this.fieldType = ModifyFieldType.ModifyFieldType_Set_My_Nickname;
        }
    }

    private void initTitle() {
        viewModel.setContext(ModifyFieldActivity.this);
        // Submit button and hint start hidden; only the announcement and introduction branches
        // show the submit button again, and the username branch shows the hint.
        binding.tvSubmit.setVisibility(View.GONE);
        binding.hintText.setVisibility(View.GONE);
        switch (fieldType) {
            case ModifyFieldType_Set_My_Nickname: {
                setTitle(getString(R.string.set_nickname));
                // Each branch caps input with its own LengthFilter: 12 for nickname, group name
                // and remark, 32 for username, 10 for group nickname, 70 for signature and 4000
                // for the multi-line fields.
                binding.valueText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                binding.titleText.setText(getString(R.string.nickname_text));
                binding.valueText.setHint(getString(R.string.firstname_null_hint));
                binding.valueText.setText(UserInfo.getUserInfo().displayName());
            }
            break;
            case ModifyFieldType_Set_My_Username: {
                setTitle(getString(R.string.set_username));
                binding.hintText.setVisibility(View.VISIBLE);
                // A cap of 32 equals the longest name the pattern in saveMyUsername accepts.
                binding.valueText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
                binding.titleText.setText(getString(R.string.username_text));
                binding.valueText.setHint(getString(R.string.edit_username_hint));
                binding.valueText.setText(UserInfo.getUserInfo().username);
            }
            break;
            case ModifyFieldType_Set_Group_Name: {
                setTitle(getString(R.string.group_name_text));
                binding.valueText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                binding.titleText.setText(R.string.group_name_text);
                binding.valueText.setHint(getString(R.string.input_group_name));
                binding.valueText.setText(prevValueString);
            }
            break;
            case ModifyFieldType_Set_User_NickName: {
                setTitle(getString(R.string.set_remark));
                binding.valueText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                binding.titleText.setText(getString(R.string.remark_text));
                binding.valueText.setHint(getString(R.string.set_remark));
                binding.valueText.setText(prevValueString);
            }
            break;
            case ModifyFieldType_Set_GroupNotice: {
                setTitle(getString(R.string.group_announcement));
                binding.titleText.setText(getString(R.string.group_announcement));
                binding.valueText.setHint(getString(R.string.fill_group_announcement));
                binding.valueText.setText(prevValueString);
                // The long-text branches switch to a multi-line box at least y200 tall with text
                // anchored at the top.
                binding.valueText.setSingleLine(false);
                binding.valueText.setMinHeight(getResources().getDimensionPixelSize(R.dimen.y200));
                binding.valueText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4000)});
                binding.valueText.setGravity(Gravity.TOP);
                binding.tvSubmit.setText(getString(R.string.publish_group_ann_text));
                binding.tvSubmit.setVisibility(View.VISIBLE);
            }
            break;
            case ModifyFieldType_Set_GroupSummary: {
                setTitle(getString(R.string.group_introduce));
                // This hide does not last: initToolbar later sets the same layout from canEdite.
                binding.setTopLayout.setVisibility(View.GONE);
                binding.tvSubmit.setText(getString(R.string.post_group_introduction));
                binding.tvSubmit.setVisibility(View.VISIBLE);
                binding.titleText.setText(getString(R.string.group_introduce));
                binding.valueText.setHint(getString(R.string.fill_group_introduction));
                binding.valueText.setText(prevValueString);
                binding.valueText.setSingleLine(false);
                binding.valueText.setMinHeight(getResources().getDimensionPixelSize(R.dimen.y200));
                binding.valueText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4000)});
                binding.valueText.setGravity(Gravity.TOP);
            }
            break;
            case ModifyFieldType_Set_Sensitive_Word: {
                setTitle(getString(R.string.set_sensitive_word_management));
                binding.titleText.setText(getString(R.string.sensitive_word_management));
                binding.valueText.setHint(getString(R.string.fill_sensitive_word_management));
                // Shows the previous value first; getGroupSensitive_Word may replace it with the
                // server list once its reply arrives.
                binding.valueText.setText(prevValueString);
                binding.valueText.setSingleLine(false);
                binding.valueText.setMinHeight(getResources().getDimensionPixelSize(R.dimen.y200));
                binding.valueText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4000)});
                binding.valueText.setGravity(Gravity.TOP);
                getGroupSensitive_Word();
            }
            break;
            case ModifyFieldType_Set_My_Signature: {
                setTitle(getString(R.string.set_my_signature));
                binding.titleText.setText(getString(R.string.my_signature));
                binding.valueText.setHint(getString(R.string.fill_my_signature));
                // Signature text is only set when the caller passed a non-empty value.
                if (!TextUtils.isEmpty(prevValueString))
                    binding.valueText.setText(prevValueString);
                binding.valueText.setSingleLine(false);
                binding.valueText.setMinHeight(getResources().getDimensionPixelSize(R.dimen.y200));
                binding.valueText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
                binding.valueText.setGravity(Gravity.TOP);
            }
            break;
            case ModifyFieldType_Set_My_Group_Nick_Name: {
                setTitle(getString(R.string.my_nickname_in_group));
                binding.valueText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                binding.titleText.setText(getString(R.string.my_nickname_in_group));
                binding.valueText.setHint(getString(R.string.fill_my_nickname_in_group));
                binding.valueText.setText(prevValueString);
            }
            break;
        }

        // Runs for every type after setup, so the keyboard opens on the input box.
        KeyboardHelper.openKeyBoard(this, binding.valueText);
    }

    /**
     * Overload taking a String, so the String calls above land here rather than on
     * Activity.setTitle. It writes into the custom bar title and does nothing when the layout has
     * no such view.
     */
    public void setTitle(String title) {
        TextView tvBarTitle = findViewById(R.id.tv_bar_title);
        if (tvBarTitle != null) tvBarTitle.setText(title);
    }

    private void initToolbar() {
        // Because only startForResult passes canEdite, this hides the top layout for every type
        // opened through start.
        binding.setTopLayout.setVisibility(canEdite ? View.VISIBLE : View.GONE);
        switch (fieldType) {
            case ModifyFieldType_Set_GroupNotice:
            case ModifyFieldType_Set_GroupSummary: {
                // For announcement and introduction, canEdite decides whether the text can be
                // focused and whether submit and the right-hand button show. That button becomes a
                // red delete action, handled in onClick by sending an empty value.
                binding.tvSubmit.setVisibility(canEdite ? View.VISIBLE : View.GONE);
                binding.valueText.setFocusable(canEdite);
                binding.toolbar.tvOkRight.setVisibility(canEdite ? View.VISIBLE : View.GONE);
                binding.toolbar.tvOkRight.setBackgroundResource(R.drawable.white_rectangle);
                binding.toolbar.tvOkRight.setTextColor(getResources().getColor(R.color.red8));
                binding.toolbar.tvOkRight.setText(getString(R.string.delete_text));
            }
            break;
            case ModifyFieldType_Set_My_Nickname:
            case ModifyFieldType_Set_My_Username:
            case ModifyFieldType_Set_Group_Name:
            case ModifyFieldType_Set_User_NickName:
            case ModifyFieldType_Set_Sensitive_Word:
            case ModifyFieldType_Set_My_Signature:
            case ModifyFieldType_Set_My_Group_Nick_Name: {
                // Every other type always shows the right-hand button as a Save action, which
                // onClick routes to click_ok.
                binding.toolbar.tvOkRight.setVisibility(View.VISIBLE);
                binding.toolbar.tvOkRight.setBackgroundResource(R.drawable.white_rectangle);
                binding.toolbar.tvOkRight.setTextColor(getResources().getColor(R.color.colorAccent));
                binding.toolbar.tvOkRight.setText(getString(R.string.save_text));
            }
            break;
        }
    }

    private void saveMyNickName(String nickname) {
        // An empty nickname is rejected locally with the hint text and no request is sent.
        if (StringUtils.isEmpty(nickname)) {
            showErrorTip(getString(R.string.firstname_null_hint));
            return;
        }
        showProgress();
        TelegramManager.getTelegramManager().setMyNickName(this, nickname, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject gsonObj, TgResponse obj) {
                hideProgress();
                // Success closes the screen; a failure shows the generic error followed by the
                // server's error string.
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

    private void saveMyUsername(String username) {
        if (TextUtils.isEmpty(username)) {
            showErrorTip(getString(R.string.edit_username_hint));
            return;
        }

        // Accepts 5 to 32 characters: a letter, then 3 to 30 letters, digits or underscores, then
        // a letter or digit. "ab_c1" passes, "abcd" fails as too short, and "a_b__" fails because
        // it ends with an underscore.
        Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{3,30}[a-zA-Z0-9]$");
        if (!pattern.matcher(username).matches()) {
            showErrorTip(getString(R.string.invalid_username_hint));
            return;
        }

        showProgress();
        TelegramManager.getTelegramManager().setMyUserName(this, username, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject gsonObj, TgResponse obj) {
                hideProgress();
                if (obj.ok) {
                    finish();
                } else {
                    // A 400 reply is split in two: the exact "400_NOT_MODIFY_USERNAME" string
                    // means the name may not be changed, and any other 400 is reported as the name
                    // already being taken.
                    if (obj.errCode == 400) {
                        if ("400_NOT_MODIFY_USERNAME".equals(obj.errString)) {
                            showErrorTip(getString(R.string.unable_modify_username));
                        } else {
                            showErrorTip(getString(R.string.username_already_take));
                        }
                    } else {
                        showErrorTip(getString(R.string.request_error) + obj.errString);
                    }
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }
        });
    }

    private void saveGroupNickName(String name) {
        // An empty group nickname is rejected locally; chatId selects the group.
        if (StringUtils.isEmpty(name)) {
            showErrorTip(getString(R.string.fill_my_nickname_in_group));
            return;
        }
        showProgress();
        TelegramManager.getTelegramManager().setGroupNickName(this, chatId, name, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject gsonObj, TgResponse obj) {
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

    private void saveGroupName(String name) {
        // An empty group name is rejected before any request or progress indicator.
        if (StringUtils.isEmpty(name)) {
            showErrorTip(getString(R.string.input_group_name));
            return;
        }

        showProgress();
        TelegramManager.getTelegramManager().setGroupName(this, chatId, name, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject gsonObj, TgResponse obj) {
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

    private void saveUserNickname(String nickName) {
        // Unlike the other save methods, an empty remark is allowed and sent as an empty string.
        // Formatting with "%s" leaves a non-empty remark unchanged.
        String values = "";
        if (!StringUtils.isEmpty(nickName)) {
            values = String.format("%s", nickName);
        }
        showProgress();
        // toBeModifyUser must be non-null here; only the remark starter supplies it.
        TelegramManager.getTelegramManager().setContactNickName(this, toBeModifyUser.id, values, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject gsonObj, TgResponse obj) {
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

    private void getGroupSensitive_Word() {
        // Fetches the group's keyword list and joins it with commas, so ["a","b","c"] shows as
        // "a,b,c". setGroupSensitive_Word reads that same comma format back in.
        TelegramManager.getTelegramManager().getFilterKeywords(this, chatId, new TgResultBlock<List<String>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject gsonObj, List<String> obj) {
                hideProgress();
                // A null or empty list leaves the box showing the previous value.
                if (obj != null && obj.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < obj.size(); i++) {
                        sb.append(obj.get(i));
                        if (i != obj.size() - 1)
                            sb.append(",");
                    }
                    binding.valueText.setText(sb.toString());
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * Splits the box text into keywords, first on ASCII commas and then on full-width commas if
     * that gave at most one piece. "a,b" gives [a, b]; "a，b" first gives one piece, so the second
     * split yields [a, b]. Empty text sends an empty list.
     */
    private void setGroupSensitive_Word(String value) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            String[] kws = value.split(",");
            if (kws == null || kws.length <= 1){
                kws = value.split("，");
            }
            
            if (kws != null && kws.length > 0){
                // Arrays.asList gives a fixed-size list over the split array.
                list = Arrays.asList(kws);
            }
        }

        showProgress();
        TelegramManager.getTelegramManager().setFilterKeywords(this, chatId, list, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject gsonObj, TgResponse obj) {
                hideProgress();
                // Success only shows a tip and keeps the screen open, unlike most other save
                // paths.
                if (obj != null && obj.ok) {
                    showErrorTip(getString(R.string.sensitive_words_success));
                } else {
                    showErrorTip(getString(R.string.request_error));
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
     * Sets the group introduction; onClick also calls this with "" for the delete button.
     */
    private void setChatDescription(String content) {
        showProgress();
        TelegramManager.getTelegramManager().setChatDescription(this, chatId, content, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject gsonObj, TgResponse obj) {
                hideProgress();
                if (obj.ok) {
                    // The caller gets the submitted text under "pinned" with RESULT_OK, added onto
                    // the launching Intent.
                    Intent intent = getIntent().putExtra("pinned", content);
                    setResult(RESULT_OK, intent);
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
     * Announcements are published in two steps: first a text message made of a fixed prefix, a
     * space and the content is sent, then step 2 pins it. The delete button also comes here with
     * "", so the message then holds just the prefix.
     */
    private void setGroupPinnedMessage_step1(String content) {
        String text = String.format("%s%s", "@所有人 ", content);
        showProgress();
        TelegramManager.getTelegramManager().sendPinTextMessage(this, chatId, text, new TgResultBlock<MessageInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject gsonObj, MessageInfo obj) {
                if (obj != null) {
                    // Only a message already marked sent is pinned straight away.
                    if (obj.sendState() == TelegramManager.MessageSendState.MessageSendState_Success) {
                        setGroupPinnedMessage_step2(obj);
                    } else if (obj.sendState() == TelegramManager.MessageSendState.MessageSendState_Pending) {
                        // A pending send hides progress and stores the message, leaving the screen
                        // open without pinning it here.
                        hideProgress();
                        sendingMsg = obj;
                    } else {
                        hideProgress();
                        showErrorTip(getString(R.string.request_error));
                    }
                } else {
                    hideProgress();
                    showErrorTip(getString(R.string.request_error));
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
     * Pins the message by its id as the group notice. On success it returns the message content's
     * string form under "pinned", so the caller sees the full sent text including the prefix.
     */
    public void setGroupPinnedMessage_step2(MessageInfo msg) {
        TelegramManager.getTelegramManager().setGroupNotice(this, chatId, msg.id, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject gsonObj, TgResponse obj) {
                hideProgress();
                if (obj.ok) {
                    Intent intent = getIntent().putExtra("pinned", msg.content.toString());
                    setResult(RESULT_OK, intent);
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
     * Reads the box text once and sends it to the save method for the current type. Each type has
     * exactly one case, and each of those methods does its own empty-value checks.
     */
    private void click_ok() {
        String value = binding.valueText.getText().toString();
        switch (fieldType) {
            case ModifyFieldType_Set_My_Nickname: {
                saveMyNickName(value);
            }
            break;
            case ModifyFieldType_Set_My_Username: {
                saveMyUsername(value);
            }
            break;
            case ModifyFieldType_Set_Group_Name: {
                saveGroupName(value);
            }
            break;
            case ModifyFieldType_Set_User_NickName: {
                saveUserNickname(value);
            }
            break;
            case ModifyFieldType_Set_GroupSummary: {
                setChatDescription(value);
            }
            break;
            case ModifyFieldType_Set_GroupNotice: {
                setGroupPinnedMessage_step1(value);
            }
            break;
            case ModifyFieldType_Set_Sensitive_Word: {
                setGroupSensitive_Word(value);
            }
            break;
            case ModifyFieldType_Set_My_Signature: {
                setMySignature(value);
            }
            break;
            case ModifyFieldType_Set_My_Group_Nick_Name: {
                saveGroupNickName(value);
            }
            break;
        }
    }

    /**
     * Saves the signature as the profile bio; empty text is sent as is. Success shows a tip and
     * then finishes.
     */
    private void setMySignature(String value) {
        showProgress();
        TelegramManager.getTelegramManager().setBio(this, value, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject gsonObj, TgResponse obj) {
                hideProgress();
                if (obj != null && obj.ok) {
                    showErrorTip(getString(R.string.signature_success));
                    finish();
                } else {
                    showErrorTip(getString(R.string.request_error));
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
     * tv_submit always saves. For announcement and introduction the right-hand button deletes by
     * sending an empty value; for all other types it saves like submit. Back finishes without
     * saving.
     */
    @OnClick({R.id.iv_bar_back, R.id.tv_ok_right, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit: {
                click_ok();
            }
            break;
            case R.id.iv_bar_back: {
                finish();
            }
            break;
            case R.id.tv_ok_right: {
                if (fieldType == ModifyFieldType.ModifyFieldType_Set_GroupSummary) {
                    setChatDescription("");
                } else if (fieldType == ModifyFieldType.ModifyFieldType_Set_GroupNotice) {
                    setGroupPinnedMessage_step1("");
                } else {
                    click_ok();
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only a real binding, skipping null and ButterKnife's EMPTY placeholder.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }

    /**
     * Travels through the Intent as a Serializable. Every constant is handled in initTitle,
     * initToolbar and click_ok, so a new constant needs a case in each.
     */
    private enum ModifyFieldType {
        ModifyFieldType_Set_My_Nickname,            //设置昵称
        ModifyFieldType_Set_My_Username,            //设置用户名
        ModifyFieldType_Set_Group_Name,             //设置群名字
        ModifyFieldType_Set_User_NickName,          //设置备注名
        ModifyFieldType_Set_GroupNotice,            //设置群公告
        ModifyFieldType_Set_GroupSummary,           //设置群简介
        ModifyFieldType_Set_Sensitive_Word,          //敏感词
        ModifyFieldType_Set_My_Signature,       //设置个人签名
        ModifyFieldType_Set_My_Group_Nick_Name       //设置群昵称
    }
}
