/*
 * Hosts the recharge screen: it inflates fragment_recharge and binds it to RechargeViewModel,
 * adding no behavior of its own beyond the layout and the binding variable id.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentRechargeBinding;
import com.ja.openchat.viewmodels.RechargeViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

public class RechargeFragment extends BaseFragment<FragmentRechargeBinding, RechargeViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_recharge;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
