package com.ja.openchat.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.zy.openchat.core.manager.TgEvent;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's screen base: BaseActivity (binding, view model, progress, tips, ButterKnife) plus the
 * title bar of the included toolbar layout (tv_bar_title, the iv_bar_back button that closes the
 * screen) and, when isHaveEventBus says so, the chat client's events through onTgEvent.
 */
public abstract class JaBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isHaveEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs as soon as the layout is set, before initView: wires the toolbar's back button.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View back = findViewById(R.id.iv_bar_back);
        if (back != null) {
            back.setVisibility(isHaveBackButton() ? View.VISIBLE : View.GONE);
            back.setOnClickListener(v -> finish());
        }
    }

    /**
     * Shows the title in the toolbar's tv_bar_title, if the layout has one.
     */
    public void setTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_bar_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * The bundle's entries become the intent's extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected boolean isHaveBackButton() {
        return true;
    }

    /**
     * Marks a screen whose views and clicks are ButterKnife-annotated; BaseActivity binds them
     * once the layout is set.
     */
    protected boolean isHaveButterKnife() {
        return false;
    }

    /**
     * True puts the screen on EventBus from its create to its destroy, for onTgEvent and its own
     * @Subscribe methods.
     */
    protected boolean isHaveEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(TgEvent tg_event) {
    }
}
