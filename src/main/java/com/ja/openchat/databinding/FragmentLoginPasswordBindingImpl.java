/*
 * Binds the password-login screen's views to a LoginViewModel. mapBindings finds fifteen view
 * slots, and the class keeps a bit set of dirty flags. setViewModel, or a change in one of six
 * registered observables, sets a bit and requests a rebind. executeBindings then reads only the
 * dirty model values and pushes them, along with the click, focus and text-change commands, into
 * the views. Two inverse listeners carry typed text from the user-name and password fields back
 * into the model. The constructor ends with invalidateAll so the first pass fills every view and
 * attaches the text watchers.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class FragmentLoginPasswordBindingImpl extends FragmentLoginPasswordBinding  {

    /**
     * The layout has no included layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots for views that carry no binding expression and so are found by id
     * rather than by a binding tag; their slots 12 to 14 sit above the tagged slots 0 to 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.version_str, 12);
        sViewsWithIds.put(R.id.agreen1password, 13);
        sViewsWithIds.put(R.id.agreen2password, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Each mboundViewN holds slot N of the bindings array: slot 1 gets the finish command, slot 2
     * shows the country code and opens the country command, slot 3 is the user-name field and slot
     * 4 its clear button.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Slots 8, 9 and 10 carry the login, forgot-password and register click commands.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Inverse half of the password field's two-way binding. It is installed as the etPassword text
     * watcher's change hook on a full pass and copies the current text into viewModel.password. If
     * the view model or its password field is null, the typed text is dropped. Writing the field
     * fires onChangeViewModelPassword, which sets flag 0x8, so the next rebind pushes that same
     * string back into etPassword.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ja.openchat.viewmodels.LoginViewModel viewModel = mViewModel;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.password;
                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for the user-name field in slot 3 and viewModel.userName, which marks flag
     * 0x2 on write.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userName
            androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel
            com.ja.openchat.viewmodels.LoginViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.userName;
                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Pending changes, read and cleared only under this object's lock; the bit layout is listed in
     * the flag mapping at the end of the class. It starts with every bit set, but the
     * constructor's invalidateAll overwrites it with 0x80 before any rebind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills a 15-slot array, slots 0 to 11 from binding tags and 12 to
     * 14 from the id table, then hands it to the private constructor.
     */
    public FragmentLoginPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLoginPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of local observables, matching registration ids 0 to 5 used by
        // updateRegistration and onFieldChange; the view arguments fill the parent's public fields
        // from their slots.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.etPassword.setTag(null);
        this.imgSure.setTag(null);
        this.ivSwichPasswrod.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvLoginByPhone.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Without this first full pass no view would be filled and the text watchers set in the
        // 0x80 block would never be attached.
        invalidateAll();
    }

    /**
     * Only bit 0x80 is set, but that bit is part of every mask tested in executeBindings. One call
     * therefore re-reads all values, re-registers all six observables, rewires every command and
     * reattaches the text watchers. Assigning instead of OR-ing discards finer pending flags,
     * since the full pass covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter for layout variables. Id 3 is this layout's only variable, and false tells
     * the caller the id does not belong here. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: viewModel variable id
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x40 sits in every value-reading mask but not in the watcher-only 0x80 block. A new or
     * null model therefore re-reads all fields and rewires every command but leaves the text
     * watchers in place. notifyPropertyChanged(3) informs listeners of the binding's own viewModel
     * property; the rebind is only requested, so the views change after this call returns.
     */
    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the id given to
     * updateRegistration (0 pwdBtnVisibility, 1 userName, 2 clearBtnVisibility, 3 password, 4
     * isRead, 5 country) and picks the handler. Returning true makes the base class request a
     * rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPwdBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelClearBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsRead((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCountry((androidx.databinding.ObservableField<com.sahooz.library.Country>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 stands for a change of the observable as a whole. Each handler ORs in its own bit,
     * here 0x1, and answers true; any other field id is ignored with false.
     */
    private boolean onChangeViewModelPwdBtnVisibility(androidx.databinding.ObservableInt ViewModelPwdBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearBtnVisibility(androidx.databinding.ObservableInt ViewModelClearBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A password change sets 0x8, which only the 0xc8 blocks match, so only etPassword's text is
     * rewritten.
     */
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRead(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsRead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A country change sets 0x20, which matches only the 0xe0 blocks that rebuild the country code
     * text.
     */
    private boolean onChangeViewModelCountry(androidx.databinding.ObservableField<com.sahooz.library.Country> ViewModelCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed inside one lock, so a change arriving while views are being
     * updated sets a fresh bit and causes another pass. The method then reads dirty values from
     * the model, then writes them to the views under the same masks. Each mask is a field's bit
     * ORed with 0x40 and 0x80. For example, a userName change alone gives 0x02: it matches 0xff
     * and 0xc2 but not 0xc1, 0xc4 or 0xc8, so only the user-name field is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the model or an observable is null, these locals keep their defaults (null, 0,
        // false), and those defaults are what reach the views.
        java.lang.String viewModelUserNameGet = null;
        com.ja.openchat.viewmodels.LoginViewModel viewModel = mViewModel;
        int viewModelPwdBtnVisibilityGet = 0;
        androidx.databinding.ObservableField<com.sahooz.library.Country> viewModelCountry = null;
        boolean isReadGet = false;
        java.lang.String viewModelPasswordGet = null;
        android.graphics.drawable.Drawable imgSureAndroidDrawableAppCompatResourcesGetDrawableImgSureContextBtnSelectImgSureAndroidDrawableAppCompatResourcesGetDrawableImgSureContextBtnUnchecked = null;
        com.sahooz.library.Country viewModelCountryGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsRead = null;
        androidx.databinding.ObservableInt viewModelClearBtnVisibility = null;
        androidx.databinding.ObservableInt viewModelPwdBtnVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        int viewModelClearBtnVisibilityGet = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand isReadOnClickCommandViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Boolean> onPwdFocusChangeCommandViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Boolean> onFocusChangeCommandViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand forgetPwdOnClickCommandViewModel = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand clearUserNameOnClickCommandViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand passwordShowSwitchOnClickCommandViewModel = null;
        java.lang.String countryCodeText = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand onTextChangeCommandViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand registerUserOnClickCommandViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand finishOnClickCommandViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand loginOnClickCommandViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand loginByPhoneOnClickCommandViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand countryOnClickCommandViewModel = null;

        // 0xff covers bits 0 to 7; with none of them set there is nothing to read.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdBtnVisibility
                        viewModelPwdBtnVisibility = viewModel.pwdBtnVisibility;
                    }
                    // Re-registering moves the listener onto a new model's observable after
                    // setViewModel; with a null model the argument is null and the old
                    // registration is dropped.
                    updateRegistration(0, viewModelPwdBtnVisibility);


                    // Without an observable the value stays 0, which is View.VISIBLE, so the
                    // password toggle shows.
                    if (viewModelPwdBtnVisibility != null) {
                        // read viewModel.pwdBtnVisibility.get()
                        viewModelPwdBtnVisibilityGet = viewModelPwdBtnVisibility.get();
                    }
            }
            // Commands depend only on the model reference, so they are read on a new model or a
            // full pass and never on a single field change.
            if ((dirtyFlags & 0xc0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.countryOnClickCommand
                        countryOnClickCommandViewModel = viewModel.countryOnClickCommand;
                        // read viewModel.registerUserOnClickCommand
                        registerUserOnClickCommandViewModel = viewModel.registerUserOnClickCommand;
                        // read viewModel.isReadOnClickCommand
                        isReadOnClickCommandViewModel = viewModel.isReadOnClickCommand;
                        // read viewModel.finishOnClickCommand
                        finishOnClickCommandViewModel = viewModel.finishOnClickCommand;
                        // read viewModel.onTextChangeCommand
                        onTextChangeCommandViewModel = viewModel.onTextChangeCommand;
                        // read viewModel.forgetPwdOnClickCommand
                        forgetPwdOnClickCommandViewModel = viewModel.forgetPwdOnClickCommand;
                        // read viewModel.onFocusChangeCommand
                        onFocusChangeCommandViewModel = viewModel.onFocusChangeCommand;
                        // read viewModel.passwordShowSwitchOnClickCommand
                        passwordShowSwitchOnClickCommandViewModel = viewModel.passwordShowSwitchOnClickCommand;
                        // read viewModel.clearUserNameOnClickCommand
                        clearUserNameOnClickCommandViewModel = viewModel.clearUserNameOnClickCommand;
                        // read viewModel.loginOnClickCommand
                        loginOnClickCommandViewModel = viewModel.loginOnClickCommand;
                        // read viewModel.onPwdFocusChangeCommand
                        onPwdFocusChangeCommandViewModel = viewModel.onPwdFocusChangeCommand;
                        // read viewModel.loginByPhoneOnClickCommand
                        loginByPhoneOnClickCommandViewModel = viewModel.loginByPhoneOnClickCommand;
                    }
            }

            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateRegistration(1, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearBtnVisibility
                        viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                    }
                    updateRegistration(2, viewModelClearBtnVisibility);


                    // Same default of 0 (visible) applies to the clear button when there is no
                    // observable.
                    if (viewModelClearBtnVisibility != null) {
                        // read viewModel.clearBtnVisibility.get()
                        viewModelClearBtnVisibilityGet = viewModelClearBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(3, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRead
                        viewModelIsRead = viewModel.isRead;
                    }
                    updateRegistration(4, viewModelIsRead);


                    // safeUnbox turns a null Boolean into false, so an unset isRead shows
                    // btn_unchecked.
                    if (viewModelIsRead != null) {
                        // read viewModel.isRead.get()
                        isReadGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRead.get());
                    }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(isReadGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.appcompat.content.res.AppCompatResources.getDrawable(imgSure.getContext(), isReadGet ? R.drawable.btn_select : R.drawable.btn_unchecked)
                imgSureAndroidDrawableAppCompatResourcesGetDrawableImgSureContextBtnSelectImgSureAndroidDrawableAppCompatResourcesGetDrawableImgSureContextBtnUnchecked = androidx.appcompat.content.res.AppCompatResources.getDrawable(imgSure.getContext(), isReadGet ? R.drawable.btn_select : R.drawable.btn_unchecked);
            }
            if ((dirtyFlags & 0xe0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.country
                        viewModelCountry = viewModel.country;
                    }
                    updateRegistration(5, viewModelCountry);


                    // A country whose code is 44 yields the text "+44" below.
                    if (viewModelCountry != null) {
                        // read viewModel.country.get()
                        viewModelCountryGet = viewModelCountry.get();
                    }


                    // read "+" + viewModel.country.get().code, with 0 when no country is set
                    countryCodeText = "+" + (viewModelCountryGet != null ? viewModelCountryGet.code : 0);
                }
        }
        // Each block below writes only values read under the same mask above, so no view receives
        // a default left by a skipped read.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        // With a null model every command is null, and every click, focus and text-change handler
        // is set with null.
        if ((dirtyFlags & 0xc0L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.etPassword, onPwdFocusChangeCommandViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgSure, isReadOnClickCommandViewModel, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSwichPasswrod, passwordShowSwitchOnClickCommandViewModel, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, finishOnClickCommandViewModel, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, registerUserOnClickCommandViewModel, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, countryOnClickCommandViewModel, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.mboundView3, onFocusChangeCommandViewModel);
            // The user-name field gets this command listener in addition to the inverse text
            // watcher set in the 0x80 block.
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView3, onTextChangeCommandViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, clearUserNameOnClickCommandViewModel, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, loginOnClickCommandViewModel, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, forgetPwdOnClickCommandViewModel, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvLoginByPhone, loginByPhoneOnClickCommandViewModel, false);
        }
        // Only a full pass attaches the watchers, because the listeners are fields of this binding
        // and do not change with the model; without them typed text would never reach
        // viewModel.password or viewModel.userName.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The checkbox image is swapped through the view's background, using the drawable
            // chosen from isRead above.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imgSure, imgSureAndroidDrawableAppCompatResourcesGetDrawableImgSureContextBtnSelectImgSureAndroidDrawableAppCompatResourcesGetDrawableImgSureContextBtnUnchecked);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The int goes straight to setVisibility, so the model must hold one of View's
            // visibility constants.
            this.ivSwichPasswrod.setVisibility(viewModelPwdBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, countryCodeText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView4.setVisibility(viewModelClearBtnVisibilityGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.pwdBtnVisibility
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.clearBtnVisibility
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): viewModel.isRead
        flag 5 (0x20L): viewModel.country
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.isRead ? R.drawable.btn_select : R.drawable.btn_unchecked
        flag 9 (0x200L): viewModel.isRead ? R.drawable.btn_select : R.drawable.btn_unchecked
    flag mapping end*/
}
