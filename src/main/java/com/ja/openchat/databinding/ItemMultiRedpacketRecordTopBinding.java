/*
 * Abstract binding type for the red packet record header layout. It holds the bound
 * RedPacketRecordTopViewModel and offers static inflate and bind helpers that return the concrete
 * binding for R.layout.item_multi_redpacket_record_top. Callers inflate or bind through these
 * helpers and then call setViewModel, whose implementation marks the binding dirty.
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
import com.ja.openchat.viewmodels.RedPacketRecordTopViewModel;

/**
 * Binding for R.layout.item_multi_redpacket_record_top, the header of the red packet record list:
 * avatar, record count and summed amount of a RedPacketRecordTopViewModel.
 */
public abstract class ItemMultiRedpacketRecordTopBinding extends ViewDataBinding {
    /**
     * Set by the subclass's setViewModel; getViewModel returns it, or null before any model is
     * set.
     */
    @Bindable
    protected RedPacketRecordTopViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected ItemMultiRedpacketRecordTopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable RedPacketRecordTopViewModel viewModel);

    @Nullable
    public RedPacketRecordTopViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemMultiRedpacketRecordTopBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. root supplies layout params, and
        // attachToRoot decides whether the inflated view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiRedpacketRecordTopBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMultiRedpacketRecordTopBinding>inflateInternal(inflater, R.layout.item_multi_redpacket_record_top, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMultiRedpacketRecordTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view gets no parent layout params and is not
        // attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiRedpacketRecordTopBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMultiRedpacketRecordTopBinding>inflateInternal(inflater, R.layout.item_multi_redpacket_record_top, null, false, component);
    }
    public static ItemMultiRedpacketRecordTopBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMultiRedpacketRecordTopBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_multi_redpacket_record_top layout for the cast to hold.
        return (ItemMultiRedpacketRecordTopBinding)bind(component, view, R.layout.item_multi_redpacket_record_top);
    }
}
