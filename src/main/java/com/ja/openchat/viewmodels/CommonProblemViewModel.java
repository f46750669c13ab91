/*
 * Opens the problem detail page for one of two common questions; the two commands differ only in
 * the problemType string they put in the Bundle.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ja.openchat.ui.me.ProblemDetailActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class CommonProblemViewModel extends BaseViewModel {

    /**
     * Each click builds a fresh Bundle, so no extras carry over from one launch to the next.
     */
    public BindingCommand testOnClick = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("problemType", "BatteryOptimization");
        startActivity(ProblemDetailActivity.class, bundle);
    });

    public BindingCommand noticeOnclick = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("problemType", "NoticeModal");
        startActivity(ProblemDetailActivity.class, bundle);
    });
    public CommonProblemViewModel(@NonNull Application application) {
        super(application);
    }
}
