/*
 * Connects the views of the login devices screen to the activity's fields, and the two buttons to
 * its onClick handler. unbind reverses this by clearing the fields and listeners.
 */
package com.ja.openchat.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class LoginDevicesActivity_ViewBinding implements Unbinder {
    private LoginDevicesActivity target;

    private View logoutAllDeviceBtnView;
    private View scanQrCodeBtnView;

    public LoginDevicesActivity_ViewBinding(LoginDevicesActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    public LoginDevicesActivity_ViewBinding(final LoginDevicesActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id or the view has the wrong type,
        // so a layout change fails at bind time rather than later.
        target.device_name = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
        target.app_name = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'app_name'", TextView.class);
        target.session_info = Utils.findRequiredViewAsType(source, R.id.session_info, "field 'session_info'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
        target.itemLayout = Utils.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
        target.computer_info = Utils.findRequiredViewAsType(source, R.id.computer_info, "field 'computer_info'", TextView.class);
        target.tv_ok_right = Utils.findRequiredViewAsType(source, R.id.tv_ok_right, "field 'tv_ok_right'", TextView.class);
        target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");

        View view;
        view = Utils.findRequiredView(source, R.id.logoutAllDeviceBtn, "method 'onClick'");
        logoutAllDeviceBtnView = view;
        // Both buttons share the activity's onClick, which switches on the view id. The debouncing
        // listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_qr_code_btn, "method 'onClick'");
        scanQrCodeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginDevicesActivity target = this.target;
        // A second unbind throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.device_name = null;
        target.app_name = null;
        target.session_info = null;
        target.recyclerView = null;
        target.itemLayout = null;
        target.computer_info = null;
        target.tv_ok_right = null;
        target.bottom_line = null;

        // Clearing the listeners stops the buttons from calling into an activity that has already
        // been unbound.
        logoutAllDeviceBtnView.setOnClickListener(null);
        logoutAllDeviceBtnView = null;
        scanQrCodeBtnView.setOnClickListener(null);
        scanQrCodeBtnView = null;
    }
}
