/*
 * Shows the wallet screen and, when its view model emits an event, a prompt about setting a
 * payment password. Wallet data is requested again on every resume. Confirming the prompt opens
 * one of two password screens chosen by the flag the event carried, while cancelling does nothing.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentWalletBinding;
import com.ja.openchat.viewmodels.WalletViewModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import me.goldze.mvvmhabit.base.BaseFragment;

public class WalletFragment extends BaseFragment<FragmentWalletBinding, WalletViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_wallet;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each event carries whether a payment password already exists, which later picks the
        // screen to open.
        viewModel.mUC.getShowPaymentPasswordDialogEvent().observe(this, (b) ->{
            tipSetWalletPaymentPasswordDialog(b);
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Set once the prompt has been shown and never reset, so for this fragment instance any later
     * events are ignored.
     */
    boolean hasShow = false;
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the data is reloaded after coming back from other
        // screens such as the password ones.
        viewModel.requestData();
    }

    private void tipSetWalletPaymentPasswordDialog(boolean hasPaymentPassword) {
        if (hasShow) {
            return;
        }
        hasShow = true;
        new XPopup.Builder(getActivity())
                .autoDismiss(true)
                .asConfirm(this.getString(R.string.dialog_title_tip),  this.getString(R.string.not_set_pay_pw_to_set),
                        this.getString(R.string.cancle_text),
                        this.getString(R.string.set_up_text),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The flag captured from the event picks the screen; autoDismiss
                                // closes the dialog on either button.
                                if (hasPaymentPassword) {
                                    startContainerActivity(SetPayPwdOldFragment.class.getCanonicalName());
                                } else {
                                    startContainerActivity(SetPayPwdFragment.class.getCanonicalName());
                                }
                            }
                        }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }, false)
                .show();
    }
}
