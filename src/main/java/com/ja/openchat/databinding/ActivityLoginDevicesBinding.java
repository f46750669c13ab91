/*
 * Declares the binding for the activity_login_devices layout. It exposes the computer info text,
 * the logout-all and scan-QR buttons and the swipeable list as public fields, each set once in the
 * constructor. The layout declares no variables, so nothing here holds a view model. Static
 * inflate and bind methods create the binding from a fresh inflation or attach it to an existing
 * view through ViewDataBinding.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;
import com.ja.openchat.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityLoginDevicesBinding extends ViewDataBinding {

    @NonNull
    public final TextView computerInfo;
    @NonNull
    public final SuperButton logoutAllDeviceBtn;
    @NonNull
    public final SwipeRecyclerView recyclerView;
    @NonNull
    public final SuperButton scanQrCodeBtn;

    /**
     * Callers pass views already found in the inflated tree. _localFieldCount is the number of
     * observable slots the binding uses.
     */
    protected ActivityLoginDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView computerInfo
            , SuperButton logoutAllDeviceBtn
            , SwipeRecyclerView recyclerView
            , SuperButton scanQrCodeBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.computerInfo = computerInfo;
        this.logoutAllDeviceBtn = logoutAllDeviceBtn;
        this.recyclerView = recyclerView;
        this.scanQrCodeBtn = scanQrCodeBtn;
    }

    @NonNull
    public static ActivityLoginDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginDevicesBinding>inflateInternal(inflater, R.layout.activity_login_devices, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginDevicesBinding>inflateInternal(inflater, R.layout.activity_login_devices, null, false, component);
    }

    public static ActivityLoginDevicesBinding bind(@NonNull View view) {
        // Expects a view inflated from activity_login_devices and uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginDevicesBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginDevicesBinding)bind(component, view, R.layout.activity_login_devices);
    }
}
