/*
 * Declares the typed binding for the fragment_login_phone_code layout. It exposes that layout's
 * title bar, code text view and verification-code view, holds the LoginPhoneCodeViewModel
 * variable, and offers static inflate and bind factories. The short factories fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass this
 * layout's resource id to the base class and cast the result. setViewModel is left to the concrete
 * subclass.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.LoginPhoneCodeViewModel;
import com.ja.openchat.views.TopNavigationBar;
import com.ja.openchat.views.VerificationCodeView;

public abstract class FragmentLoginPhoneCodeBinding extends ViewDataBinding {
    @NonNull
    public final TopNavigationBar titleBar;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final VerificationCodeView verPhoneCode;

    @Bindable
    protected LoginPhoneCodeViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the subclass registers; the views come from
     * the subclass's mapped slots.
     */
    protected FragmentLoginPhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, TopNavigationBar titleBar, TextView tvCode, VerificationCodeView verPhoneCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvCode = tvCode;
        this.verPhoneCode = verPhoneCode;
    }

    public abstract void setViewModel(LoginPhoneCodeViewModel viewModel);

    public LoginPhoneCodeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLoginPhoneCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginPhoneCodeBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        return (FragmentLoginPhoneCodeBinding) inflateInternal(inflater, R.layout.fragment_login_phone_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoginPhoneCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginPhoneCodeBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (FragmentLoginPhoneCodeBinding) inflateInternal(inflater, R.layout.fragment_login_phone_code, null, false, bindingComponent);
    }

    public static FragmentLoginPhoneCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginPhoneCodeBinding bind(View view, Object bindingComponent) {
        // Binds a view that was already inflated from fragment_login_phone_code instead of
        // inflating a new one.
        return (FragmentLoginPhoneCodeBinding) bind(bindingComponent, view, R.layout.fragment_login_phone_code);
    }
}
