/*
 * Hot posts tab of the chat circle. Load more starts off, opening the page starts a refresh that
 * is ended after one second, and view model events end refreshing, end loading more, or switch
 * load more on and off.
 */
package com.ja.openchat.ui.found;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentGoChatCircleHotBinding;
import com.ja.openchat.viewmodels.GoChatCircleHotViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * 朋友圈 热门
 * Fragment
 */
public class GoChatCircleHotFragment extends BaseFragment<FragmentGoChatCircleHotBinding, GoChatCircleHotViewModel> {

    @Override   //不需要加载更多功能时,将smartRefreshLayout的EnableLoadMore属性设置为false即可
    public void initView() {
        binding.refreshLayout.setEnableLoadMore(false);
    }


    @Override
    public void initData() {
        binding.refreshLayout.autoRefresh();
        // Closes the refresh after a one-second timer on the main thread; the null check covers
        // the case where the binding's view is gone.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick->{
                    if(binding.refreshLayout != null)
                        binding.refreshLayout.finishRefresh();
                });
    }


    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_go_chat_circle_hot;
    }

    /**
     * Each of the three view model events maps to one refresh layout call; enableFinishLoadmore
     * carries a boolean that can turn load more back on after initView disabled it.
     */
    @Override
    public void initViewObservable() {
        //初始化请求结束
        viewModel.uc.finishRefreshing.observe(this, o -> {
            binding.refreshLayout.finishRefresh();
        });

        viewModel.uc.finishLoadmore.observe(this, o -> {
            binding.refreshLayout.finishLoadMore();
        });
        //是否有更多数据
        viewModel.uc.enableFinishLoadmore.observe(this, b -> {
            KLog.d("enableFinishLoadmore==" + b);
            binding.refreshLayout.setEnableLoadMore(b);
        });

    }


}
