/*
 * Shows the sticker screen in one of two modes chosen by the "type" argument: type 1 is the store,
 * with the right icon visible, and any other value is the management view. initData passes the
 * type to the view model, sets the title bar, and starts a refresh that a one-second timer closes
 * on the main thread. The view model then drives refresh end, load-more end and whether load-more
 * is enabled, through observers on its uc events.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentExpressionStoreBinding;
import com.ja.openchat.viewmodels.ExpressionStoreViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;

public class ExpressionStoreFragment extends BaseFragment<FragmentExpressionStoreBinding, ExpressionStoreViewModel> {

    public static ExpressionStoreFragment newInstance(int type) {
        ExpressionStoreFragment fragment = new ExpressionStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        binding.refreshLayout.setEnableLoadMore(false);
        // The right icon, shown only in store mode, opens this fragment again in a container
        // activity with type 0, which is the management view.
        binding.titleBar.setOnIconRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle buddlea = new Bundle();
                buddlea.putInt("type", 0);
                startContainerActivity(ExpressionStoreFragment.class.getCanonicalName(), buddlea);
            }
        });
    }

    @Override
    public void initData() {
        // With no arguments, or no "type" key, the type is 0, so the screen opens in management
        // mode.
        int type = (getArguments() != null) ? getArguments().getInt("type") : 0;
        viewModel.setType(type);
        // For example, type 1 shows the icon and the store title, while type 0 or 2 hides the icon
        // and shows the management title.
        binding.titleBar.setRightIconVisibility(type == 1);
        binding.titleBar.setTitle(type == 1 ? "表情商店" : "表情管理");

        // The refresh indicator is ended after one second whether or not the view model has
        // finished loading. The null check skips the call if the layout field is null.
        binding.refreshLayout.autoRefresh();
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (binding.refreshLayout != null) {
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.finishRefreshing.observe(this, o -> {
            binding.refreshLayout.finishRefresh();
        });
        viewModel.uc.finishLoadmore.observe(this, o -> {
            binding.refreshLayout.finishLoadMore();
        });
        // Load-more is turned off in initView. It is switched on only when the view model reports
        // that more pages exist.
        viewModel.uc.enableFinishLoadmore.observe(this, aBoolean -> {
            KLog.d("enableFinishLoadmore==" + aBoolean);
            binding.refreshLayout.setEnableLoadMore(aBoolean);
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_expression_store;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
