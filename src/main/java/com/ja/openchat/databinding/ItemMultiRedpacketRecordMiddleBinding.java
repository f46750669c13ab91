/*
 * Exposes the inflated red packet record row as a typed binding that has no named child views,
 * only a view model slot. inflate builds a new view tree from the layout and bind wraps an
 * existing one, and every overload hands off to the data binding library, which creates the
 * concrete subclass. The subclass's setViewModel stores the view model here and drives the rebind,
 * while getViewModel only reads it back.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.RedPacketRecordMiddleViewModel;

/**
 * Binding for R.layout.item_multi_redpacket_record_middle, one red packet of the record list,
 * bound to a RedPacketRecordMiddleViewModel.
 */
public abstract class ItemMultiRedpacketRecordMiddleBinding extends ViewDataBinding {
    /**
     * Holds the view model last passed to setViewModel; null until one is set.
     */
    @Bindable
    protected RedPacketRecordMiddleViewModel mViewModel;

    protected ItemMultiRedpacketRecordMiddleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the view model and schedule a rebind of the row.
     */
    public abstract void setViewModel(@Nullable RedPacketRecordMiddleViewModel viewModel);

    @Nullable
    public RedPacketRecordMiddleViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; root gives the layout parameters and, only when attachToRoot is
     * true, also receives the new view.
     */
    @NonNull
    public static ItemMultiRedpacketRecordMiddleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiRedpacketRecordMiddleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMultiRedpacketRecordMiddleBinding>inflateInternal(inflater, R.layout.item_multi_redpacket_record_middle, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the view is not attached and gets no parent layout parameters.
     */
    @NonNull
    public static ItemMultiRedpacketRecordMiddleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiRedpacketRecordMiddleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMultiRedpacketRecordMiddleBinding>inflateInternal(inflater, R.layout.item_multi_redpacket_record_middle, null, false, component);
    }
    /**
     * Wraps an existing view with the default component rather than inflating a new one.
     */
    public static ItemMultiRedpacketRecordMiddleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMultiRedpacketRecordMiddleBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_multi_redpacket_record_middle layout for the cast to hold.
        return (ItemMultiRedpacketRecordMiddleBinding)bind(component, view, R.layout.item_multi_redpacket_record_middle);
    }
}
