/*
 * Base fragment whose subclasses opt into behaviour by overriding hooks. A non-zero initLayout
 * makes onCreateView inflate that layout, bind ButterKnife and call initView. Returning true from
 * isHaveEventBus registers the fragment with the default EventBus in onActivityCreated, just
 * before initDataAndEvent runs, and onDestroy unregisters it. Progress and toast helpers forward
 * to the host activity and do nothing once detached.
 */
package com.ja.openchat.ui.chat.group;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zy.openchat.core.manager.TgEvent;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：基础Fragment
 */

public class SettingFragment extends Fragment {
    /**
     * Set in onAttach and again in onActivityCreated, so it is null before attachment.
     */
    public Context mContext;
    protected View rootView;
    protected Unbinder unbinder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();

        //如果要使用eventbus请将此方法返回true
        if (isHaveEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initDataAndEvent(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // A zero layout falls back to Fragment's default view, so no binding or initView call
        // happens.
        if (initLayout() != 0) {
            rootView = onLayoutInflaterView(inflater, container);
            unbinder = ButterKnife.bind(this, rootView);
            initView(rootView);
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    protected View onLayoutInflaterView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(initLayout(), container, false);
    }

    protected int initLayout() {
        return 0;
    }

    protected void initView(View view) {

    }

    protected void initDataAndEvent(Bundle savedInstanceState) {
    }

    protected boolean isHaveEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void showProgress() {
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }
        // Progress is only shown when the host is a BaseActivity; any other host ignores the call.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress();
        }
    }

    public synchronized void hideProgress() {
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgress();
        }
    }

    public void showWarnTip(String sWarnTip) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), sWarnTip, Toast.LENGTH_SHORT).show();
        }
    }

    public void showErrorTip(String sErrorTip) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), sErrorTip, Toast.LENGTH_SHORT).show();
        }
    }

}
