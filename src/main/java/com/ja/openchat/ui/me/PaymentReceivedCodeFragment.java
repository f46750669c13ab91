/*
 * Hosts the fragment_payment_received_code layout, bound to PaymentReceivedCodeViewModel. The
 * fragment adds no behaviour of its own, so the screen's content and its button action come from
 * the layout and the view model.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentPaymentReceivedCodeBinding;
import com.ja.openchat.viewmodels.PaymentReceivedCodeViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 二维码收款：显示我的二维码，按钮进入收款码页
 */
public class PaymentReceivedCodeFragment extends BaseFragment<FragmentPaymentReceivedCodeBinding, PaymentReceivedCodeViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_payment_received_code;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
