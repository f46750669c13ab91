/*
 * Inflates the layout initLayout names and binds its annotated views; once the view exists it
 * joins EventBus if isHaveEventBus says so and runs initDataAndEvent, and when the view is
 * destroyed it leaves EventBus and releases the bindings. showProgress and hideProgress share one
 * progress dialog, made on first use and kept for the fragment's life.
 */
package com.ja.openchat.ui.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zy.openchat.core.manager.TgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A plain fragment (no data binding) showing the layout initLayout names, with its
 * ButterKnife-annotated views bound. Once the view exists initDataAndEvent runs; while it exists
 * the fragment is on EventBus if isHaveEventBus says so.
 */
public abstract class JaBaseFragment extends Fragment {
    /**
     * Set in onCreateView and released in onDestroyView, so it lives as long as the view.
     */
    private Unbinder unbinder;
    private Dialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        // Bound right after inflation, so annotated views are set before onViewCreated and
        // initDataAndEvent use them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check matters because onViewCreated can run again for the same fragment
        // (BaseLazyLoadFragment calls it from onResume), and EventBus refuses a second register of
        // one subscriber.
        if (isHaveEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initDataAndEvent(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering whatever isHaveEventBus says also removes a fragment a subclass registered
        // on its own.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the bound view fields so they stop referring to the destroyed view.
        unbinder.unbind();
    }

    protected abstract int initLayout();

    protected void initDataAndEvent(Bundle savedInstanceState) {
    }

    protected boolean isHaveEventBus() {
        return false;
    }

    /**
     * Shows the progress spinner; the user can't cancel it by touching outside.
     */
    public void showProgress() {
        if (progressDialog == null) {
            // requireContext throws if the fragment isn't attached, so this must run while it is.
            progressDialog = new ProgressDialog(requireContext());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // A second call while showing leaves the one dialog up.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(TgEvent tg_event) {
    }
}
