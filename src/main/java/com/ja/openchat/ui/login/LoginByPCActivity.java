package com.ja.openchat.ui.login;

import android.content.Intent;
import android.os.Bundle;

import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityLoginByPcBinding;
import com.ja.openchat.viewmodels.LoginByPCViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

public class LoginByPCActivity extends BaseActivity<ActivityLoginByPcBinding, LoginByPCViewModel> {
    String scanContent;

    @Override
    public void initParam() {
        super.initParam();
        initIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new scan.
        setIntent(intent);
        initIntent(intent);
    }

    /**
     * Called from initParam, when the view model may not exist yet, and from onNewIntent, when it
     * does; initData copies the value over in the first case.
     */
    void initIntent(Intent intent) {
        if (intent != null) {
            scanContent = intent.getStringExtra("scanContent");
            if (viewModel != null) {
                viewModel.content = scanContent;
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.content = scanContent;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_by_pc;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
