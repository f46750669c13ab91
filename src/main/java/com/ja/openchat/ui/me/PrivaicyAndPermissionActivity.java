/*
 * Shows and edits the account's privacy rules and the two circle-visibility scopes. In initData
 * the activity fills the label lists, then asks TelegramManager for the rule of each of the seven
 * UserPrivacySetting entries and for all circle privacy entries. Each result is written into its
 * view and into chooseSettingIndex or one of the two look-me indexes. Taps open a ChooseListDialog
 * preselected with the stored index, and the picked index is sent back through settingRule or
 * circleSetting. EUser_Td_UpdateUserPrivacySettings events, handled on the main thread, refresh
 * one row through resetUI. The arrays userPriceSettings, settingLables and chooseSettingIndex run
 * in parallel and share positions 0 to 6.
 */
package com.ja.openchat.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.views.ChooseListDialog;
import com.ja.openchat.views.OnChooseListListener;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.BlogPrivacyInfo;
import com.zy.openchat.core.model.circle.BlogRuleInfo;
import com.zy.openchat.core.model.setting.UserPrivacySetting;
import com.zy.openchat.core.model.setting.UserPrivacySettingInfo;
import com.zy.openchat.core.model.setting.UserPrivacySettingRules;
import com.zy.openchat.util.Common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 隐私设置
 */
public class PrivaicyAndPermissionActivity extends JaBaseActivity {

    /**
     * Starts this screen with an explicit intent on the given context; no extras are passed, so
     * everything shown is loaded in initData.
     */
    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context, PrivaicyAndPermissionActivity.class);
        context.startActivity(intent);
    }

    /**
     * The five value texts and two switches are gathered into settingLables in the same order as
     * userPriceSettings.
     */
    @BindView(R.id.lastOnlineValueText)
    TextView lastOnlineValueText;
    @BindView(R.id.voiceValueText)
    TextView voiceValueText;
    @BindView(R.id.phoneValueText)
    TextView phoneValueText;
    @BindView(R.id.groupValueText)
    TextView groupValueText;
    @BindView(R.id.messageValueText)
    TextView messageValueText;
    @BindView(R.id.userNameSwitch)
    Switch userNameSwitch;
    @BindView(R.id.phoneSwitch)
    Switch phoneSwitch;
    @BindView(R.id.lookMeScopeText)
    TextView lookMeScopeText;
    @BindView(R.id.lookOtherScopeText)
    TextView lookOtherScopeText;

    /**
     * A rule index from getRuleIndex is used directly as a position in this list, so the order
     * everyone, contacts, nobody must match that index.
     */
    public List<String> chooseLables1 = new ArrayList<>(); //everyone、contacts(home)、nobody

    /**
     * The dialog is given only these two labels for rows 3 and 4, the group-invite and
     * forwarded-message rows.
     */
    public List<String> chooseLables2 = new ArrayList<>(); //everyone、home

    /**
     * Indexed by friendLookMeIndex: resetCircleUI maps 3 days to 0, 30 to 1, 180 to 2, and rule 1
     * or any other day count to 3.
     */
    public List<String> friendLookScope = new ArrayList<>();

    /**
     * Indexed by strangerLookMeIndex: a count of 3 maps to 0, 10 to 1, and rule 1 or any other
     * count to 2.
     */
    public List<String> strangerLookScope = new ArrayList<>();

    /**
     * Built in initData after the views are bound; positions 0 to 4 are TextViews and 5 to 6 are
     * Switches, and the casts in the result handlers depend on this split matching isChooseList.
     */
    private View[] settingLables;

    /**
     * One setting per row, queried at start and changed on tap; positions 5 and 6, built with a
     * false flag, are the rows bound to the two switches.
     */
    private final UserPrivacySetting[] userPriceSettings = new UserPrivacySetting[]{
            new UserPrivacySetting("userPrivacySettingShowStatus"),//最后上线时间
            new UserPrivacySetting("userPrivacySettingAllowCalls"),//语音通话
            new UserPrivacySetting("userPrivacySettingShowPhoneNumber"),//手机号码
            new UserPrivacySetting("userPrivacySettingAllowChatInvites"), //群组邀请
            new UserPrivacySetting("userPrivacySettingShowLinkInForwardedMessages"),//消息转发
            new UserPrivacySetting("userPrivacySettingAllowFindingByUsername",false),
            new UserPrivacySetting("userPrivacySettingAllowFindingByPhoneNumber",false)
    };
    /**
     * Current choice per row, passed to the dialog as the preselected item; -1 means not yet
     * loaded. For the switch rows it holds 1 when the rule index is 0 and 0 otherwise, so a loaded
     * index of 2 stores 0 and unchecks the switch.
     */
    private int[] chooseSettingIndex = new int[]{-1,-1,-1,-1,-1,0,0};

    @Override
    public void initData() {
        chooseLables1.clear();
        chooseLables1.add(getString(R.string.everyone_text));
        chooseLables1.add(getString(R.string.home_contacts));
        chooseLables1.add(getString(R.string.nobody_text));
        setTitle(getString(R.string.privacy_and_permissions));
        chooseLables2.clear();
        chooseLables2.add(getString(R.string.everyone_text));
        chooseLables2.add(getString(R.string.home_contacts));
        friendLookScope.clear();
        friendLookScope.add(getString(R.string.last_3_days));
        friendLookScope.add(getString(R.string.last_month));
        friendLookScope.add(getString(R.string.last_half_year));
        friendLookScope.add(getString(R.string.last_year));
        strangerLookScope.clear();
        strangerLookScope.add(getString(R.string.piece_3_text));
        strangerLookScope.add(getString(R.string.piece_10_text));
        strangerLookScope.add(getString(R.string.all_text));
        // Must run after the views are bound, because the array captures the current field
        // references. Its order mirrors userPriceSettings.
        settingLables = new View[]{lastOnlineValueText,voiceValueText,phoneValueText,groupValueText,messageValueText,userNameSwitch,phoneSwitch};

        // One request per setting. Callbacks may arrive in any order, so each one captures its own
        // position and setting and writes only that slot.
        for(int i = 0; i < userPriceSettings.length; i++) {
            UserPrivacySetting setting = userPriceSettings[i];
            // Copied into an effectively final local so the anonymous callback can read it.
            int position = i;
            TelegramManager.getTelegramManager().getUserPrivacySettingRules(this, setting, new TgResultBlock<UserPrivacySettingRules>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, UserPrivacySettingRules rules) {
                    // A null result leaves the row's text as it was and its index at the start
                    // value.
                    if (rules != null) {
                        int index = rules.getRuleIndex();
                        if(setting.isChooseList){
                            // An index of -1 shows the nobody label instead of indexing the list.
                            chooseSettingIndex[position] = index;
                            ((TextView)settingLables[position]).setText(index != -1 ? chooseLables1.get(index) : getString(R.string.nobody_text));
                        }else{
                            // Only rule index 0 turns the switch on.
                            chooseSettingIndex[position] = index == 0 ? 1 : 0;
                            ((Switch)settingLables[position]).setChecked(index == 0);
                        }
                    }
                }

                // Timeouts are ignored, so the row keeps whatever it showed before.
                @Override
                public void onTimeout(Map<String, Object> request) {

                }
            });
        }

        // A click toggles the switch before this listener runs, so isChecked is the new state.
        // Checked sends rule index 0 and unchecked sends 2, the positions chooseLables1 uses for
        // everyone and nobody.
        phoneSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingRule(6, phoneSwitch.isChecked() ?  0 :  2);
            }
        });

        // The same mapping, applied to row 5.
        userNameSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingRule(5, userNameSwitch.isChecked() ? 0 : 2);
            }
        });

        // Loads all circle privacy entries once; a timeout leaves both scope texts unchanged.
        TelegramManager.getTelegramManager().getCircleAllPrivacy(this, new TgResultBlock<List<BlogPrivacyInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<BlogPrivacyInfo> privacyInfos) {
                resetCircleUI(privacyInfos);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * A null or empty list is skipped. Each entry is passed to the single-entry overload, which
     * ignores keys other than 3 and 4.
     */
    private void resetCircleUI(List<BlogPrivacyInfo> privacyInfos){
        if(!Common.isEmpty(privacyInfos)){
            for(BlogPrivacyInfo info : privacyInfos){
                resetCircleUI(info);
            }

        }
    }

    /**
     * Preselected positions for the two scope dialogs; each stays -1 until a matching entry is
     * loaded or saved.
     */
    private int friendLookMeIndex = -1;

    private int strangerLookMeIndex = -1;

    private void resetCircleUI(BlogPrivacyInfo privacyInfos){
        // Key 3 is the friends scope. Rule 1 or an unlisted day count selects the last label;
        // otherwise 3, 30 and 180 days map to 0, 1 and 2. For example, a saved choice of 365 days
        // reaches the default branch and gives 3.
        if(privacyInfos.key == 3){ //看你的朋友圈范围
            if(!Common.isEmpty(privacyInfos.rules)){
                // Only the first rule is read; an entry with no rules changes neither the index
                // nor the text.
                BlogRuleInfo rule = privacyInfos.rules.get(0);
                if(rule.rule == 1){
                    friendLookMeIndex = 3;
                }else{
                    switch (rule.days){
                        case 3:
                            friendLookMeIndex = 0;
                            break;
                        case 30:
                            friendLookMeIndex = 1;
                            break;
                        case 180:
                            friendLookMeIndex = 2;
                            break;
                        default:
                            friendLookMeIndex = 3;
                            break;
                    }
                }
                lookMeScopeText.setText(friendLookScope.get(friendLookMeIndex));
            }
        }else if(privacyInfos.key == 4){//看陌生人的朋友圈范围
            if(!Common.isEmpty(privacyInfos.rules)) {
                BlogRuleInfo rule = privacyInfos.rules.get(0);
                if (rule.rule == 1) {
                    strangerLookMeIndex = 2;
                } else {
                    switch (rule.counts){
                        case 3:
                            strangerLookMeIndex = 0;
                            break;
                        case 10:
                            strangerLookMeIndex = 1;
                            break;
                        default:
                            strangerLookMeIndex = 2;
                            break;
                    }
                }
                lookOtherScopeText.setText(strangerLookScope.get(strangerLookMeIndex));
            }
        }
    }

    /**
     * Applies one pushed update by matching the setting's type string, and stops at the first
     * match. An unknown type, or a missing setting or rules, changes nothing. The index mapping is
     * the same as in initData.
     */
    private void resetUI(UserPrivacySettingInfo info){
        if(info == null || info.setting == null || info.rules == null){
            return;
        }
        for(int i = 0; i < userPriceSettings.length; i++){
            UserPrivacySetting setting = userPriceSettings[i];
            if(setting.type.equals(info.setting.type)){
                int index = info.rules.getRuleIndex();
                if(setting.isChooseList){
                    chooseSettingIndex[i] = index;
                    ((TextView)settingLables[i]).setText(index != -1 ? chooseLables1.get(index) : getString(R.string.nobody_text));
                }else{
                    chooseSettingIndex[i] = index == 0 ? 1 : 0;
                    ((Switch)settingLables[i]).setChecked(index == 0);
                }
                break;
            }
        }
    }

    /**
     * Saves one circle entry while a progress indicator is shown. The screen is updated from the
     * same info that was sent, once the reply is not an explicit failure; a null response is also
     * treated as success.
     */
    private void circleSetting(final BlogPrivacyInfo info){
        if(info == null){
            return;
        }
        showProgress();
        TelegramManager.getTelegramManager().setCircleAllPrivacy(this, info, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse tgResponse) {
                hideProgress();
                // A failure and a timeout both hide the progress first and then show the error
                // toast.
                if(tgResponse != null && !tgResponse.ok){
                    ToastUtils.showShort(getString(R.string.request_error));
                }else {
                    resetCircleUI(info);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                ToastUtils.showShort(getString(R.string.request_error));
            }
        });
    }

    /**
     * Sends rule index setIndex for the setting at position index. Nothing on screen is changed
     * here; the row text is refreshed only when an update event reaches onTgEvent.
     */
    private void settingRule(int index, int setIndex){
        showProgress();
        TelegramManager.getTelegramManager().setUserPrivacySettingRules(this, userPriceSettings[index], new UserPrivacySettingRules(setIndex), new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse tgResponse) {
                hideProgress();
                if(tgResponse != null && !tgResponse.ok){
                    ToastUtils.showShort(getString(R.string.request_error));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                ToastUtils.showShort(getString(R.string.request_error));
            }
        });
    }

    /**
     * Each choice row opens a dialog preselected with its stored index and passes the picked
     * position to settingRule with the same row number.
     */
    @OnClick({
            R.id.blackLayout,
            R.id.lastOnlineLayout,
            R.id.voiceLayout,
            R.id.phoneLayout,
            R.id.groupLayout,
            R.id.messageLayout,
            R.id.dontLookMeLayout,
            R.id.dontLookOtherLayout,
            R.id.lookMeScopeLayout,
            R.id.lookOtherScopeLayout
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.blackLayout:
                BlockedUserListActivity.start(this);
                break;
            case R.id.lastOnlineLayout:
                ChooseListDialog.showChooseListDialog(this, chooseLables1, chooseSettingIndex[0], new OnChooseListListener() {
                    @Override
                    public void onChoose(int index, String value) {
                        settingRule(0, index);
                    }
                });
                break;
            case R.id.voiceLayout:
                ChooseListDialog.showChooseListDialog(this, chooseLables1, chooseSettingIndex[1], new OnChooseListListener() {
                    @Override
                    public void onChoose(int index, String value) {
                        settingRule(1, index);
                    }
                });
                break;
            case R.id.phoneLayout:
                ChooseListDialog.showChooseListDialog(this, chooseLables1, chooseSettingIndex[2], new OnChooseListListener() {
                    @Override
                    public void onChoose(int index, String value) {
                        settingRule(2, index);
                    }
                });
                break;
            case R.id.groupLayout:
                // Rows 3 and 4 offer only the two labels of chooseLables2.
                ChooseListDialog.showChooseListDialog(this, chooseLables2, chooseSettingIndex[3], new OnChooseListListener() {
                    @Override
                    public void onChoose(int index, String value) {
                        settingRule(3, index);
                    }
                });
                break;
            case R.id.messageLayout:
                ChooseListDialog.showChooseListDialog(this, chooseLables2, chooseSettingIndex[4], new OnChooseListListener() {
                    @Override
                    public void onChoose(int index, String value) {
                        settingRule(4, index);
                    }
                });
                break;
            // Both exclusion lists open CircleSettingUserActivity, with argument 1 here and 2 for
            // the next row.
            case R.id.dontLookMeLayout:
                CircleSettingUserActivity.start(this, 1);
                break;
            case R.id.dontLookOtherLayout:
                CircleSettingUserActivity.start(this, 2);
                break;
            case R.id.lookMeScopeLayout:
                ChooseListDialog.showChooseListDialog(this, friendLookScope, friendLookMeIndex, new OnChooseListListener() {
                    @Override
                    public void onChoose(int index, String value) {
                        // Builds a fresh key-3 entry with rule 3 and the day count for the picked
                        // label; for example, index 1 sends 30 days. If getRule returns null, the
                        // entry is still sent as built.
                        BlogPrivacyInfo info = BlogPrivacyInfo.build(3);
                        BlogRuleInfo rule = info.getRule();
                        if (rule != null) {
                            rule.rule = 3;
                            switch (index){
                                case 0:
                                    rule.days = 3;
                                    break;
                                case 1:
                                    rule.days = 30;
                                    break;
                                case 2:
                                    rule.days = 180;
                                    break;
                                case 3:
                                    rule.days = 365;
                                    break;
                            }
                        }

                        circleSetting(info);
                    }
                });
                break;
            case R.id.lookOtherScopeLayout:
                ChooseListDialog.showChooseListDialog(this, strangerLookScope, strangerLookMeIndex, new OnChooseListListener() {
                    @Override
                    public void onChoose(int index, String value) {
                        // The first two labels send rule 4 with 3 or 10 posts. The all label sends
                        // rule 1 with count 0, which resetCircleUI reads back as index 2.
                        BlogPrivacyInfo info = BlogPrivacyInfo.build(4);
                        BlogRuleInfo rule = info.getRule();
                        if (rule != null) {
                            switch (index){
                                case 0:
                                    rule.rule = 4;
                                    rule.counts = 3;
                                    break;
                                case 1:
                                    rule.rule = 4;
                                    rule.counts = 10;
                                    break;
                                case 2:
                                    rule.rule = 1;
                                    rule.counts = 0;
                                    break;
                            }
                        }
                        circleSetting(info);
                    }
                });
                break;
        }
    }

    /**
     * Runs on the main thread, so it can update views directly; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onTgEvent(final TgEvent tg_event){

        switch (tg_event.event){
            case EUser_Td_UpdateUserPrivacySettings:
                if(tg_event.data != null && tg_event.data instanceof UserPrivacySettingInfo){
                    resetUI((UserPrivacySettingInfo) tg_event.data);
                }
                break;
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pricy_and_permission;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }

    /**
     * Opens the system request to exempt this app from battery optimization, only on API 23 and
     * later and only if the package is not already exempt. The power manager comes from this
     * activity, while the package name comes from the argument.
     */
    public void ignoreBatteryOptimization(Activity activity) {

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        //  判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            startActivity(intent);
        }
    }
}
