/*
 * Keeps the login screen's views and a LoginViewModel in step in both directions. Each observable
 * field of the view model (password-button visibility, country, user name, clear-button
 * visibility, password) is registered under a local id from 0 to 4. A change to one sets a bit in
 * mDirtyFlags and schedules a rebind, and executeBindings later reads the bits once and refreshes
 * only the views tied to them. Text typed into the user name and password boxes goes the other
 * way, through two inverse listeners that write into the view model's fields. Values and click or
 * focus commands reach the views only after a view model is set through setViewModel or
 * setVariable.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.LoginViewModel;
import com.sahooz.library.Country;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * The superclass supplies etPassword, ivSwichPasswrod, tvLoginByPhone, the version_str view and
 * mViewModel. This class adds the views that are reached only through binding expressions.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * Null means the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // version_str has no binding expression, so mapBindings finds it by id and puts it in slot
        // 9 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.version_str, 9);
    }

    /**
     * Two-way half for the password box: each time its text changes, the current text is copied
     * into viewModel.password. With no view model, or a null password field, the edit is not
     * stored anywhere.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {

            String textString = TextViewBindingAdapter.getTextString(etPassword);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField
                        <String> Password = viewModel.password;
                if (Password != null) {
                    Password.set(textString);
                }
            }
        }
    };
    /**
     * Same as the password listener, but for the user name box mboundView2, which writes into
     * viewModel.userName.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {

            String textString = TextViewBindingAdapter.getTextString(mboundView2);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField
                        <String> userName = viewModel.userName;
                if (userName != null) {
                    userName.set(textString);
                }
            }
        }
    };
    /**
     * Pending-work bits: 0x1 pwdBtnVisibility, 0x2 country, 0x4 userName, 0x8 clearBtnVisibility,
     * 0x10 password, 0x20 view model replaced, 0x40 full refresh. The field starts at -1 until the
     * constructor's invalidateAll narrows it to 0x40. It is read and written only inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 10-slot array: slots 0 to 8 come from
        // the layout's binding tags, and slot 9 comes from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots used by updateRegistration, ids 0 to 4, matching the
        // cases in onFieldChange. Slots 4, 5, 6 and 9 become the superclass view fields.
        super(bindingComponent, root, 5
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
        );
        // The tags that marked these views for mapping are cleared once each view has been
        // captured.
        this.etPassword.setTag(null);
        this.ivSwichPasswrod.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvLoginByPhone.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // finds it.
        setRootTag(root);
        // Schedules the first full bind; no model value appears in the views until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because 0x40 alone is enough: every mask tested in
            // executeBindings contains it. So all views are refreshed and both text watchers are
            // attached.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any field change, model swap or full refresh is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        // Returns false for any other id, telling the caller this layout has no such variable.
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // A null model is accepted. Bit 0x20 is in every refresh mask, so each observable is
        // re-read and re-registered, which moves the listeners off the old model's fields.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding's viewModel property (id 3) before scheduling the
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0
        // pwdBtnVisibility, 1 country, 2 userName, 3 clearBtnVisibility, 4 password. Any other id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPwdBtnVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelCountry((ObservableField<Country>) object, fieldId);
            case 2:
                return onChangeViewModelUserName((ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelClearBtnVisibility((ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelPassword((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is what ObservableInt and ObservableField report when their whole value is set.
     * Only that case marks bit 0x1 and returns true to ask for a rebind.
     */
    private boolean onChangeViewModelPwdBtnVisibility(ObservableInt ViewModelPwdBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-value change of the selected country marks bit 0x2, which later rebuilds the "+code"
     * label.
     */
    private boolean onChangeViewModelCountry(ObservableField<Country> ViewModelCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Also fires when mboundView2androidTextAttrChanged writes the typed text back, so typing
     * leads to a rebind of the user name box.
     */
    private boolean onChangeViewModelUserName(ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-value change marks bit 0x8, which later updates the clear button's visibility.
     */
    private boolean onChangeViewModelClearBtnVisibility(ObservableInt ViewModelClearBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    /**
     * Marks bit 0x10, including when the password listener writes typed text back.
     */
    private boolean onChangeViewModelPassword(ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and clears them in one locked step. A change that arrives while
        // views are being updated sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelUserNameGet = null;
        java.lang.String countryCodeStringBuilderJavaLangString = null;
        int ViewModelClearBtnVisibilityGetVISIBLEInt0 = 0;
        int ViewModelPwdBtnVisibilityGetVISIBLEInt0 = 0;
        java.lang.String ViewModelPasswordGet = null;
        Country ViewModelCountryGet = null;
        com.ja.openchat.viewmodels.LoginViewModel viewModel = mViewModel;
        ObservableInt ViewModelPwdBtnVisibility = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelCountryOnClickCommandCountryCodeAndroidViewViewOnClickListener = null;
        ObservableField<java.lang.String> ViewModelUserName = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelPasswordShowSwitchOnClickCommandPwdBtnVisibilityAndroidViewViewOnClickListener = null;
        ObservableField<Country> ViewModelCountry = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelLoginByPhoneOnClickCommandCountryCodeAndroidViewViewOnClickListener = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelRegisterUserOnClickCommandCountryCodeAndroidViewViewOnClickListener = null;
        ObservableInt ViewModelClearBtnVisibility = null;
        ObservableField<java.lang.String> ViewModelPassword = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelOnTextChangeCommandCountryCodeAndroidTextAttrChanged = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelOnPwdFocusChangeCommandCountryCodeAndroidViewViewOnFocusChangeListener = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelClearUserNameOnClickCommandCountryCodeAndroidViewViewOnClickListener = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelOnFocusChangeCommandCountryCodeAndroidViewViewOnFocusChangeListener = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelLoginOnClickCommandCountryCodeAndroidViewViewOnClickListener = null;

        // 0x7f covers every bit; when none is set, no model value is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 means a pwdBtnVisibility change, a model swap or a full refresh.
            // updateRegistration runs even with a null observable, so swapping to a null model
            // drops the old listener.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pwdBtnVisibility
                    ViewModelPwdBtnVisibility = viewModel.pwdBtnVisibility;
                }
                updateRegistration(0, ViewModelPwdBtnVisibility);


                // With no observable the value stays 0, which is View.VISIBLE, so the switch
                // button is shown.
                if (ViewModelPwdBtnVisibility != null) {
                    // read viewModel.pwdBtnVisibility.get()
                    ViewModelPwdBtnVisibilityGetVISIBLEInt0 = ViewModelPwdBtnVisibility.get();
                }
            }
            // Commands are plain fields and are not registered, so they are re-read only on a
            // model swap or full refresh (0x60).
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.countryOnClickCommand
                    ViewModelCountryOnClickCommandCountryCodeAndroidViewViewOnClickListener = viewModel.countryOnClickCommand;
                    // read viewModel.onFocusChangeCommand
                    ViewModelOnFocusChangeCommandCountryCodeAndroidViewViewOnFocusChangeListener = viewModel.onFocusChangeCommand;
                    // read viewModel.passwordShowSwitchOnClickCommand
                    ViewModelPasswordShowSwitchOnClickCommandPwdBtnVisibilityAndroidViewViewOnClickListener = viewModel.passwordShowSwitchOnClickCommand;
                    // read viewModel.registerUserOnClickCommand
                    ViewModelRegisterUserOnClickCommandCountryCodeAndroidViewViewOnClickListener = viewModel.registerUserOnClickCommand;
                    // read viewModel.clearUserNameOnClickCommand
                    ViewModelClearUserNameOnClickCommandCountryCodeAndroidViewViewOnClickListener = viewModel.clearUserNameOnClickCommand;
                    // read viewModel.loginOnClickCommand
                    ViewModelLoginOnClickCommandCountryCodeAndroidViewViewOnClickListener = viewModel.loginOnClickCommand;
                    // read viewModel.onPwdFocusChangeCommand
                    ViewModelOnPwdFocusChangeCommandCountryCodeAndroidViewViewOnFocusChangeListener = viewModel.onPwdFocusChangeCommand;
                    // read viewModel.onTextChangeCommand
                    ViewModelOnTextChangeCommandCountryCodeAndroidTextAttrChanged = viewModel.onTextChangeCommand;
                    // read viewModel.loginByPhoneOnClickCommand
                    ViewModelLoginByPhoneOnClickCommandCountryCodeAndroidViewViewOnClickListener = viewModel.loginByPhoneOnClickCommand;
                }
            }
            // The label is "+" followed by the country's code: for example, code 86 gives "+86".
            // With no model or no selected country it becomes "+0".
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.country
                    ViewModelCountry = viewModel.country;
                }
                updateRegistration(1, ViewModelCountry);


                if (ViewModelCountry != null) {
                    // read viewModel.country.get()
                    ViewModelCountryGet = ViewModelCountry.get();
                }

                // read viewModel.country.get().code
                countryCodeStringBuilderJavaLangString = "+" + (ViewModelCountryGet != null ? ViewModelCountryGet.code : 0);
            }
            // The user name is read on its own change, a model swap or a full refresh (0x64).
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userName
                    ViewModelUserName = viewModel.userName;
                }
                updateRegistration(2, ViewModelUserName);


                if (ViewModelUserName != null) {
                    // read viewModel.userName.get()
                    ViewModelUserNameGet = ViewModelUserName.get();
                }
            }
            // As with the password button, a missing observable leaves 0, View.VISIBLE, so the
            // clear button shows.
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clearBtnVisibility
                    ViewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                }
                updateRegistration(3, ViewModelClearBtnVisibility);


                if (ViewModelClearBtnVisibility != null) {
                    // read viewModel.clearBtnVisibility.get()
                    ViewModelClearBtnVisibilityGetVISIBLEInt0 = ViewModelClearBtnVisibility.get();
                }
            }
            // Password is re-read on its own change, a model swap or a full refresh (0x70).
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    ViewModelPassword = viewModel.password;
                }
                updateRegistration(4, ViewModelPassword);


                if (ViewModelPassword != null) {
                    // read viewModel.password.get()
                    ViewModelPasswordGet = ViewModelPassword.get();
                }
            }
        }
        // TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged. So
        // a value just written by the password listener does not reset the box or start another
        // round.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.etPassword, ViewModelPasswordGet);
        }
        // Hooks the current commands to the password box, switch button, country label, user name
        // box, clear button, login, register and phone-login views. With no view model, each
        // adapter receives null.
        if ((dirtyFlags & 0x60L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.etPassword, ViewModelOnPwdFocusChangeCommandCountryCodeAndroidViewViewOnFocusChangeListener);
            ViewAdapter.onClickCommand(this.ivSwichPasswrod, ViewModelPasswordShowSwitchOnClickCommandPwdBtnVisibilityAndroidViewViewOnClickListener, false);
            ViewAdapter.onClickCommand(this.mboundView1, ViewModelCountryOnClickCommandCountryCodeAndroidViewViewOnClickListener, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.mboundView2, ViewModelOnFocusChangeCommandCountryCodeAndroidViewViewOnFocusChangeListener);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView2, ViewModelOnTextChangeCommandCountryCodeAndroidTextAttrChanged);
            ViewAdapter.onClickCommand(this.mboundView3, ViewModelClearUserNameOnClickCommandCountryCodeAndroidViewViewOnClickListener, false);
            ViewAdapter.onClickCommand(this.mboundView7, ViewModelLoginOnClickCommandCountryCodeAndroidViewViewOnClickListener, false);
            ViewAdapter.onClickCommand(this.mboundView8, ViewModelRegisterUserOnClickCommandCountryCodeAndroidViewViewOnClickListener, false);
            ViewAdapter.onClickCommand(this.tvLoginByPhone, ViewModelLoginByPhoneOnClickCommandCountryCodeAndroidViewViewOnClickListener, false);
        }
        // Runs only on a full refresh. The listener objects are fixed fields, so attaching them
        // once is enough, and they survive model swaps because each one reads mViewModel when it
        // fires.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.ivSwichPasswrod.setVisibility(ViewModelPwdBtnVisibilityGetVISIBLEInt0);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // mboundView1 shows the "+code" string built above.
            TextViewBindingAdapter.setText(this.mboundView1, countryCodeStringBuilderJavaLangString);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The user name box gets the model value only on 0x64; typed text reaches the model
            // through the inverse listener.
            TextViewBindingAdapter.setText(this.mboundView2, ViewModelUserNameGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // mboundView3 is the clear button, shown or hidden by the model's clearBtnVisibility
            // value.
            this.mboundView3.setVisibility(ViewModelClearBtnVisibilityGetVISIBLEInt0);
        }
    }
}
