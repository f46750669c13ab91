/*
 * Declares the binding for the fragment_mobile_contact_home layout: it holds the
 * layoutUploadContact view and a MobileContactViewModel variable, and leaves setViewModel to a
 * subclass. Every static inflate and bind method reaches ViewDataBinding with that layout id, and
 * the default binding component is supplied when the caller passes none.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.MobileContactViewModel;

public abstract class FragmentMobileContactHomeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutUploadContact;

    @Bindable
    protected MobileContactViewModel mViewModel;

    /**
     * init function
     */
    protected FragmentMobileContactHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
                                               , LinearLayout LayoutUploadContact) {
        // _localFieldCount is the number of observable slots the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutUploadContact = LayoutUploadContact;
    }

    public abstract void setViewModel(@Nullable MobileContactViewModel vm);

    /**
     * vm getter
     */
    public MobileContactViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * inflate method with root
     */
    @NonNull
    public static FragmentMobileContactHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate method with root
     */
    @NonNull
    @Deprecated
    public static FragmentMobileContactHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot works as in LayoutInflater: when it is true, the inflated view is added to
        // root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mobile_contact_home, root, attachToRoot, component);
    }

    /**
     * inflate method
     */
    @NonNull
    public static FragmentMobileContactHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate method
     */
    @NonNull
    @Deprecated
    public static FragmentMobileContactHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view's XML layout parameters are not resolved against any
        // container, and the caller must attach the view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mobile_contact_home, null, false, component);
    }

    /**
     * data binding
     */
    public static FragmentMobileContactHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * data binding
     */
    @Deprecated
    public static FragmentMobileContactHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must be the root of this layout.
        return (FragmentMobileContactHomeBinding)bind(component, view, R.layout.fragment_mobile_contact_home);
    }
}
