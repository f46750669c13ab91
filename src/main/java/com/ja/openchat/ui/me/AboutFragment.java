/*
 * Shows the about screen. Whenever the view model emits update info, it builds an UpdateManager
 * for the host activity, marks the check as manual, and runs it with that info.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentAboutBinding;
import com.ja.openchat.ui.update.UpdateManager;
import com.ja.openchat.viewmodels.AboutViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

public class AboutFragment extends BaseFragment<FragmentAboutBinding, AboutViewModel> {


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_about;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A single-live event delivers each emission once, so the update check is not replayed
        // when the fragment observes again.
        viewModel.updateInfoSingleLiveEvent.observe(this, updateInfo -> {
            UpdateManager
                    .create(getActivity())
                    .setNotifyId(999)
                    .setManual(true)
                    .setUpdateInfo(updateInfo)
                    .check();
        });
    }

}
