/*
 * Confirms the user's identity, then calls terminateAllOtherSessions and deleteAccount, after
 * which it sends the app to the login view. initData sets logoutByPhone: an SMS code is used when
 * the stored user has a phone number, and a password is used otherwise. It also wires a watcher so
 * the logout button is enabled only while the active field has text. Tapping tv_code requests an
 * SMS code and starts a 60-second countdown. Tapping the logout button runs a chain: verify, then
 * end other sessions, then delete. One progress indicator spans the whole chain and is hidden by
 * whichever callback ends it. The countdown subscription is kept in disposable so onDestroy can
 * stop it.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.views.SimpleTextWatcher;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LogoutDeviceActivity extends JaBaseActivity {

    @BindView(R.id.old_phone_number)
    TextView old_phone_number;
    @BindView(R.id.editCodeText)
    EditText editCodeText;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.logoutBtn)
    View logoutBtn;
    @BindView(R.id.codeEditLayout)
    View codeEditLayout;
    @BindView(R.id.editPasswordText)
    EditText editPasswordText;
    @BindView(R.id.logoutTitle)
    TextView logoutTitle;
    @BindView(R.id.logoutIntro)
    TextView logoutIntro;

    /**
     * Holds the countdown subscription from countDown so onDestroy can dispose it; it is
     * reassigned on every countdown start.
     */
    private Disposable disposable;
    /**
     * Starts true and is cleared only when a stored user has no phone number, so a null user keeps
     * the SMS-code mode with a blank number shown.
     */
    private boolean logoutByPhone = true;

    @Override
    public void initData() {
        setTitle(getString(R.string.logout_session));

        UserInfo userInfo = UserInfo.getUserInfo();
        if (userInfo != null) {
            // A non-empty phone number selects SMS verification; otherwise the code row is hidden,
            // the password field is shown, and the username is displayed instead.
            if (!TextUtils.isEmpty(userInfo.phone_number)) {
                codeEditLayout.setVisibility(View.VISIBLE);
                editPasswordText.setVisibility(View.GONE);
                old_phone_number.setText(Common.formatPhoneNumber(userInfo.phone_number));
            } else {
                logoutByPhone = false;
                codeEditLayout.setVisibility(View.GONE);
                editPasswordText.setVisibility(View.VISIBLE);
                old_phone_number.setText(userInfo.username);
            }
        } else {
            old_phone_number.setText("");
        }

        if (logoutByPhone) {
            logoutIntro.setText(getString(R.string.by_code_verify_account));
            logoutTitle.setText(getString(R.string.verify_account));
            // Only the field for the chosen mode gets a watcher, so the other field's contents
            // never affect the button.
            editCodeText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the EditText directly rather than s; the button turns on for any
                    // non-empty text, with no length check.
                    logoutBtn.setEnabled(!TextUtils.isEmpty(editCodeText.getText()));
                }
            });
        } else {
            logoutIntro.setText(getString(R.string.by_password_verify_account));
            logoutTitle.setText(getString(R.string.verify_account));
            editPasswordText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    logoutBtn.setEnabled(!TextUtils.isEmpty(editPasswordText.getText()));
                }
            });
        }
    }

    /**
     * Disables tv_code so no new code can be requested mid-countdown. intervalRange(0, 60, 0, 1,
     * SECONDS) emits 0 through 59, the first one immediately and then one per second. For example,
     * value 0 shows 59 seconds, value 58 shows 1, and value 59 gives left 0, which shows the
     * verify-code label. Completion then re-enables tv_code.
     */
    private void countDown() {
        tv_code.setEnabled(false);
        disposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(value -> {
                    int left = (int) (60 - value - 1);
                    if (left > 0) {
                        tv_code.setText(left + getString(R.string.second_text));
                    } else {
                        tv_code.setText(getString(R.string.verify_code));
                    }
                }).doOnComplete(() -> {
                    tv_code.setEnabled(true);
                    tv_code.setText(getString(R.string.verify_code));
                }).subscribe();
    }

    /**
     * Starts the countdown only when the SMS request reports ok. On a failure or a timeout, an
     * error is shown and tv_code stays enabled so the user can retry.
     */
    private void getPhoneCode() {
        showProgress();
        TelegramManager.getTelegramManager().gotSmsCode(this, TelegramManager.SmsCodeType.SmsCodeType_DeleteAccount, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (obj != null && obj.ok) {
                    countDown();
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

    @OnClick({R.id.logoutBtn, R.id.tv_code})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoutBtn:
                deleteAccount();
                break;
            case R.id.tv_code:
                getPhoneCode();
                break;
            default:
                break;
        }
    }

    /**
     * Shows progress once for the whole chain. A successful check does not hide it; control passes
     * to logoutOtherDevices. Only a failure or a timeout here hides it.
     */
    private void deleteAccount() {
        showProgress();

        if (logoutByPhone) {
            TelegramManager.getTelegramManager().verifySmsCode(this, TelegramManager.SmsCodeType.SmsCodeType_DeleteAccount, editCodeText.getText().toString(), new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    if (obj != null && obj.ok) {
                        logoutOtherDevices();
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
        } else {
            TelegramManager.getTelegramManager().verifyPassword(this, editPasswordText.getText().toString(), new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    if (obj != null && obj.ok) {
                        logoutOtherDevices();
                    } else {
                        hideProgress();
                        // A rejected password gets its own re-enter message, while a timeout still
                        // gets the generic request error.
                        showErrorTip(getString(R.string.wrong_password_re_enter));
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

    /**
     * Ignores the outcome: both a result of any kind and a timeout proceed to realDeleteAccount,
     * so a failed session termination does not stop the deletion.
     */
    private void logoutOtherDevices() {
        TelegramManager.getTelegramManager().terminateAllOtherSessions(this, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                realDeleteAccount();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                realDeleteAccount();
            }
        });
    }

    /**
     * Last link of the chain, and the place the progress indicator is finally hidden. Only an ok
     * response shows the success message and switches the app to the login view.
     */
    private void realDeleteAccount() {
        TelegramManager.getTelegramManager().deleteAccount(this, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (obj != null && obj.ok) {
                    showErrorTip(getString(R.string.logout_account_success));
                    App.getInstanse().toLoginView();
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its callbacks do not update tv_code after the activity is
        // gone.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_logout_device;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }
}
