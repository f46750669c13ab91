/*
 * Shows the result page after a recharge or a withdrawal request, filling the view model from the
 * arguments. The amount is always set; the status texts change only when the caller identifies
 * itself as the withdrawal flow.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentRechargeSuccessBinding;
import com.ja.openchat.viewmodels.RechargeSuccessViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

public class RechargeSuccessFragment extends BaseFragment<FragmentRechargeSuccessBinding, RechargeSuccessViewModel> {

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if(bundle != null){
            // A missing amount shows as "¥0", and a passed "50" becomes "¥50".
            viewModel.money.set("¥" + bundle.getString("money","0"));
            String fromType = bundle.getString("fromType");
            // Any other fromType, including none, keeps the view model's own recharge texts.
            if("WithdrawalViewModel".equals(fromType)){//提现申请成功跳转
                viewModel.rechargeStatus.set("提现成功");//充值状态
                viewModel.rechargeBalance.set("我们将尽快为您处理");//充值余额展示
            }
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_recharge_success;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
