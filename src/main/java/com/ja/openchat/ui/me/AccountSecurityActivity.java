/*
 * Shows and edits the signed-in user's account security settings: the phone number, how long an
 * inactive account is kept, whether the account may be online on several devices, and whether a
 * login password is set. Each setting is read through TelegramManager when the screen opens, and
 * each change is sent back the same way and then read again, so the screen always shows what the
 * server returned. The shared state is the parallel label and day lists, the selected index, and
 * the password flag. Callbacks only update views and do not block the screen.
 */
package com.ja.openchat.ui.me;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.views.ChooseListDialog;
import com.ja.openchat.views.OnChooseListListener;
import com.ja.openchat.views.SetPwdDialog;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.setting.AccountTtlInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.user.UserMyInfo;
import com.zy.openchat.util.Common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountSecurityActivity extends JaBaseActivity {

    @BindView(R.id.accountTtlText)
    TextView accountTtlText;

    @BindView(R.id.modifyPassword)
    TextView modifyPassword;

    @BindView(R.id.currentMobileText)
    TextView currentMobileText;

    @BindView(R.id.findByPhoneNumberSwitch)
    Switch findByPhoneNumberSwitch;
    /**
     * Display labels for the retention options, parallel to chooseValues: label i describes
     * chooseValues[i]. Filled in initData, before any load, because loadAccountTtl's callback
     * indexes into it.
     */
    public List<String> chooseLables = new ArrayList<>();
    /**
     * Retention choices in days. They must stay in ascending order, because loadAccountTtl picks
     * the first entry that is at least the server's day count.
     */
    public final static int[] chooseValues = new int[]{30, 90, 180, 365};
    /**
     * Index into both chooseLables and chooseValues for the current retention setting. It starts
     * at 0 and keeps its last value when a load finds no matching option.
     */
    private int accountTtlIndex = 0;

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_account_security;
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.safety_text));
        // The dark toolbar background matches the status bar color set in setStatusBar, which is
        // why the back icon and title are switched to white.
        findViewById(R.id.toolbar).setBackgroundResource(R.color.color_12172a);
        ((ImageView) findViewById(R.id.iv_bar_back)).setImageResource(R.drawable.back_white);
        ((TextView) findViewById(R.id.tv_bar_title)).setTextColor(getResources().getColor(R.color.white));

        // The labels go in the same order as chooseValues so that one index serves both lists.
        chooseLables.add(getString(R.string.a_month_text));
        chooseLables.add(getString(R.string.three_months));
        chooseLables.add(getString(R.string.six_months));
        chooseLables.add(getString(R.string.one_year));
        UserInfo userInfo = UserInfo.getUserInfo();
        // If no user is stored, the phone field is left blank instead of formatting a null number.
        currentMobileText.setText(userInfo != null ? Common.formatPhoneNumber(userInfo.phone_number) : "");

        // A click listener is used rather than a checked-change listener. Only a user tap sends a
        // toggle, and isChecked already holds the new state at that point. Calls to setChecked
        // from loadMultiOnline do not trigger it, so a reload never loops back into another
        // update.
        findByPhoneNumberSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMultiOnline(findByPhoneNumberSwitch.isChecked());
            }
        });

        // Both calls are asynchronous; their callbacks fill in the views whenever the replies
        // arrive.
        load();
        requestInfoData();
    }

    private void load() {
        loadAccountTtl();
        loadMultiOnline();
    }

    private void loadMultiOnline() {
        // Sets the switch from the server's value; a timeout leaves the switch as it was.
        TelegramManager.getTelegramManager().getMultiOnline(this, new TgResultBlock<Boolean>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Boolean obj) {
                findByPhoneNumberSwitch.setChecked(obj);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    private void loadAccountTtl() {
        TelegramManager.getTelegramManager().getAccountTtl(this, new TgResultBlock<AccountTtlInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, AccountTtlInfo obj) {
                // A null reply keeps the previous index, so the label still shows the last known
                // option.
                if (obj != null) {
                    int days = obj.days;

                    // Picks the smallest option that is not below the server's value. For example,
                    // 120 days skips 30 and 90 and stops at 180, which is index 2 and labelled six
                    // months. A value above 365 matches nothing, so the index keeps its previous
                    // value.
                    for (int i = 0; i < chooseValues.length; i++) {
                        if (days <= chooseValues[i]) {
                            accountTtlIndex = i;
                            break;
                        }
                    }

                }

                accountTtlText.setText(chooseLables.get(accountTtlIndex));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    @OnClick({R.id.logoutDeviceBtn, R.id.deleteAccountBtn, R.id.modifyPassword, R.id.offlineAccountBtn, R.id.alterMobileBtn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoutDeviceBtn:
                startActivity(new Intent(this, LoginDevicesActivity.class));
                break;
            case R.id.deleteAccountBtn:
                startActivity(new Intent(this, LogoutDeviceActivity.class));
                break;
            case R.id.modifyPassword:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.example/reg/#/pages/editpwd/editpwd?uid=" + UserInfo.getUserInfo().id);
                bundle.putString("title", "修改密码");
                startActivity(PreviewWebViewActivity.class, bundle);
                break;
            case R.id.offlineAccountBtn:
                // The dialog opens with the current option preselected. The chosen position is
                // turned into days through chooseValues, so position 1 sends 90.
                ChooseListDialog.showChooseListDialog(this, chooseLables, accountTtlIndex, new OnChooseListListener() {
                    @Override
                    public void onChoose(int position, String value) {
                        editAccountTtl(chooseValues[position]);
                    }
                });
                break;
        }
    }

    /**
     * Sends the new multi-online state while a progress indicator is shown. On success it rereads
     * the flag from the server. When the flag is turned off, it also asks the server to end every
     * other session, and that reply is ignored. Failure or timeout shows a generic error.
     */
    private void editMultiOnline(final boolean isMultiOnline) {
        showProgress();
        TelegramManager.getTelegramManager().toggleMultiOnline(this, isMultiOnline, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();

                if (obj != null && obj.ok) {
                    loadMultiOnline();
                    if (!isMultiOnline) {
                        TelegramManager.getTelegramManager().terminateAllOtherSessions(AccountSecurityActivity.this, new TgResultBlock<TgResponse>() {
                            @Override
                            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {

                            }

                            @Override
                            public void onTimeout(Map<String, Object> request) {
                            }
                        });

                    }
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
     * Saves a new retention period in days. On success it reloads it, so the label and
     * accountTtlIndex reflect what the server stored rather than what was sent.
     */
    private void editAccountTtl(int days) {
        showProgress();
        TelegramManager.getTelegramManager().setAccountTtl(this, new AccountTtlInfo(days), new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();

                if (obj != null && obj.ok) {
                    loadAccountTtl();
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

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // Sets a dark status bar color together with dark status bar icons, and a white navigation
        // bar.
        ImmersionBar.with(this)
                .navigationBarColor("#ffffff")
                .statusBarDarkFont(true)
                .statusBarColor("#12172a")
                .init();
    }

    /**
     * Kept in a field so onDestroy can cancel an animation that is still repeating.
     */
    private AnimatorSet animatorSet;

    /**
     * Runs a pulse on the image view: it fades from opaque to invisible while growing to 1.3 times
     * its size. Each of the three animators repeats 1000 times, and each cycle lasts 3000 ms
     * because the set's duration applies to all of them.
     */
    private void setDunAnim() {
        ImageView image = findViewById(R.id.image);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(image, "alpha", 1f, 0.3f, 0.2f, 0f);
        alphaAnim.setRepeatCount(1000);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(image, "scaleX", 1f, 1.3f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(image, "scaleY", 1f, 1.3f);
        scaleXAnim.setRepeatCount(1000);
        scaleYAnim.setRepeatCount(1000);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(3000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim);
        animatorSet.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only cancels when the animation was actually started; otherwise the field is still null.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * Whether the account already has a login password. Set by requestInfoData;
     * requestPasswordData uses it to decide whether to send the current password.
     */
    private boolean hasPassword;

    /**
     * Reads the user's profile and sets the password row's label to either modify or set,
     * depending on hasPassword. A null reply or a timeout leaves the label and the flag unchanged.
     */
    public void requestInfoData() {
        TelegramManager.getTelegramManager().queryUserMyInfo(getApplication(), new TgResultBlock<UserMyInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserMyInfo obj) {
                if (obj != null) {
                    hasPassword = obj.hasPassword;
                    if (hasPassword) {
                        modifyPassword.setText(getResources().getString(R.string.modify_login_password_text));
                    } else {
                        modifyPassword.setText(getResources().getString(R.string.set_login_password_text));
                    }
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    public void requestPasswordData(String curUserPassword, String newPassword, SetPwdDialog dialog) {
        showProgress();
        // The current password is sent only when one exists; for a first-time password null is
        // passed instead.
        TelegramManager.getTelegramManager().alterLoginPassword(getApplication(), hasPassword ? curUserPassword : null, newPassword, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                // On success it opens the success screen and then closes the dialog. On failure it
                // shows the server's error text and leaves the dialog open so the user can retry.
                if (obj.ok) {
                    Bundle bundle = new Bundle();
                    bundle.putString("success", getString(R.string.set_new_pwd_success));
                    startContainerActivity(SetPwdSuccessFragment.class.getCanonicalName(), bundle);
                    dialog.dismiss();
                } else {
                    showWarnTip(obj.errString);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }
        });
    }

}
