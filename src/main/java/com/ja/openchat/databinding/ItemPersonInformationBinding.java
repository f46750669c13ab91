/*
 * Declares the binding for the item_person_information layout. It exposes no view fields, and only
 * holds a PersonalInformationItemViewModel plus static inflate and bind methods that obtain the
 * concrete binding through the data binding runtime.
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
import com.ja.openchat.viewmodels.PersonalInformationItemViewModel;

public abstract class ItemPersonInformationBinding extends ViewDataBinding {
    @Bindable
    protected PersonalInformationItemViewModel mViewModel;

    /**
     * No views are passed in, because the layout exposes none by id.
     */
    protected ItemPersonInformationBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The subclass stores the model and schedules a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable PersonalInformationItemViewModel viewModel);
    @Nullable
    public PersonalInformationItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemPersonInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the deprecated overloads let a caller supply its
        // own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPersonInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_person_information; attachToRoot decides whether the view
        // is added to root.
        return ViewDataBinding.<ItemPersonInformationBinding>inflateInternal(inflater, R.layout.item_person_information, root, attachToRoot, component);
    }
    @NonNull
    public static ItemPersonInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPersonInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller adds the view itself.
        return ViewDataBinding.<ItemPersonInformationBinding>inflateInternal(inflater, R.layout.item_person_information, null, false, component);
    }
    @NonNull
    public static ItemPersonInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPersonInformationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view that was inflated from item_person_information.
        return (ItemPersonInformationBinding)bind(component, view, R.layout.item_person_information);
    }
}
