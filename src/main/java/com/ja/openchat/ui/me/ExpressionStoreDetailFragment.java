/*
 * Lists sticker store details in a pull-to-refresh page whose content mode is an integer "type"
 * passed in the arguments. initView turns off load-more and wires the title bar's right icon.
 * initData hands the type to the view model and starts a refresh. initViewObservable lets the view
 * model end refresh or load-more and switch load-more on or off. A one-second timer ends the
 * refresh spinner even if the view model never signals completion.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentExpressionStoreDetailBinding;
import com.ja.openchat.viewmodels.ExpressionStoreDetailViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;

public class ExpressionStoreDetailFragment extends BaseFragment<FragmentExpressionStoreDetailBinding, ExpressionStoreDetailViewModel> {

    /**
     * Builds the fragment with the type stored under "type", which initData reads back. Creating
     * the fragment without this method leaves the type at 0.
     */
    public static ExpressionStoreDetailFragment newInstance(int type) {
        ExpressionStoreDetailFragment fragment = new ExpressionStoreDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        binding.refreshLayout.setEnableLoadMore(false);
        // Tapping the right icon opens this same detail fragment again in a container activity,
        // always with type 0.
        binding.titleBar.setOnIconRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle buddlea = new Bundle();
                buddlea.putInt("type", 0);
                startContainerActivity(ExpressionStoreDetailFragment.class.getCanonicalName(), buddlea);
            }
        });
    }

    @Override
    public void initData() {
        // Defaults to 0 when there are no arguments. getInt also returns 0 when the key is absent.
        int type = 0;
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        viewModel.setType(type);

        // autoRefresh shows the refresh state, and the timer ends it one second later on the main
        // thread. The null check skips finishRefresh when the layout field is null.
        binding.refreshLayout.autoRefresh();
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (binding.refreshLayout != null) {
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initViewObservable() {
        // The view model decides when refresh and load-more end; each event just stops the
        // matching spinner.
        viewModel.uc.finishRefreshing.observe(this, o -> {
            binding.refreshLayout.finishRefresh();
        });
        viewModel.uc.finishLoadmore.observe(this, o -> {
            binding.refreshLayout.finishLoadMore();
        });
        // Load-more starts disabled in initView and becomes available only when the view model
        // enables it here.
        viewModel.uc.enableFinishLoadmore.observe(this, aBoolean -> {
            KLog.d("enableFinishLoadmore==" + aBoolean);
            binding.refreshLayout.setEnableLoadMore(aBoolean);
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_expression_store_detail;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
