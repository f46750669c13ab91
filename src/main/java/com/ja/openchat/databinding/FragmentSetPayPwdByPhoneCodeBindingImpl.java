/*
 * Concrete binding for fragment_set_pay_pwd_by_phone_code. It keeps three of the model's
 * observables registered in local slots 0 to 2 (userPhone, clearBtnVisibility, userCode), each
 * with its own dirty bit, beside the model bit 0x8 and the full-refresh bit 0x10. A change to one
 * observable arrives through onFieldChange, sets its bit, and the next executeBindings applies
 * only the blocks whose mask includes that bit. The two EditTexts also work in reverse: their text
 * watchers call the inverse listeners, which write typed text into userPhone and userCode, and
 * that write comes back through onFieldChange as bit 0x1 or 0x4.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

/**
 * Binds fragment_set_pay_pwd_by_phone_code to SetPayPwdByPhoneCodeViewModel. invalidateAll sets flag 0x10, which every mask
 * below contains, so the first pass binds every view; later passes only touch what changed.
 */
public class FragmentSetPayPwdByPhoneCodeBindingImpl extends FragmentSetPayPwdByPhoneCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is found by id; every other view here comes from tagged slots 0 to 6.
        sViewsWithIds.put(R.id.title_bar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives countryOnClickCommand.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Phone input: its text is bound both ways to userPhone, and it carries the text-change and
     * focus commands.
     */
    @NonNull
    private final android.widget.EditText mboundView2;
    /**
     * Clear button: visibility comes from clearBtnVisibility, clicks go to
     * clearUserNameOnClickCommand.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Code input: its text is bound both ways to userCode.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    /**
     * Receives nextOnClickCommand.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // Inverse binding: copies what the user types back into viewModel.userPhone.
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // If the model or its userPhone is null when the user types, the typed value is
            // dropped.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.ja.openchat.viewmodels.SetPayPwdByPhoneCodeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelUserPhone = viewModel.userPhone;
                if (viewModelUserPhone != null) {
                    // set on the ObservableField notifies the registration in slot 0, so the
                    // change returns as dirty bit 0x1.
                    viewModelUserPhone.set(callbackArg_0);
                }
            }
        }
    };
    // Inverse binding: copies what the user types back into viewModel.userCode.
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            com.ja.openchat.viewmodels.SetPayPwdByPhoneCodeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelUserCode = viewModel.userCode;
                if (viewModelUserCode != null) {
                    // Takes the same route as the phone field and returns as dirty bit 0x4 through
                    // slot 2.
                    viewModelUserCode.set(callbackArg_0);
                }
            }
        }
    };

    public FragmentSetPayPwdByPhoneCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 to 6 for the tagged views, with the root first, and 7 for the title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSetPayPwdByPhoneCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves the registration slots for userPhone, clearBtnVisibility
        // and userCode.
        super(bindingComponent, root, 3
            , (com.ja.openchat.views.TopNavigationBar) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // tvCode sits in bound slot 5 as well as being a public field, so its lookup tag is
        // cleared too.
        this.tvCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask below contains 0x10, so this value triggers every block; it is also
                // the only bit that installs the text watchers.
                mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.SetPayPwdByPhoneCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.SetPayPwdByPhoneCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes every model read run again, since masks 0x18, 0x19, 0x1a and 0x1c all
            // contain it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelClearBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelUserCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelUserPhone, int fieldId) {
        // An observable reports its own change with field id 0; any other id returns false and
        // requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 drives only the phone text block (mask 0x19).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearBtnVisibility(androidx.databinding.ObservableInt ViewModelClearBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 drives only the clear button's visibility block (mask 0x1a).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserCode(androidx.databinding.ObservableField<java.lang.String> ViewModelUserCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 drives only the code text block (mask 0x1c).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are swapped out under the lock; a change that arrives during the pass sets
            // fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.SetPayPwdByPhoneCodeViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCountryOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnTextChangeCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnFocusChangeCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelClearUserNameOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPhoneCodeClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNextOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserPhone = null;
        java.lang.String viewModelUserPhoneGet = null;
        androidx.databinding.ObservableInt viewModelClearBtnVisibility = null;
        int viewModelClearBtnVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserCode = null;
        java.lang.String viewModelUserCodeGet = null;

        // 0x1f is the union of all five bits, so this guard skips only a pass with no flags at
        // all.
        if ((dirtyFlags & 0x1fL) != 0) {

            // The six commands are read only when the model itself changed or everything is
            // refreshed (0x18); a change to an observable alone does not reload them.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.countryOnClickCommand
                        viewModelCountryOnClickCommand = viewModel.countryOnClickCommand;
                        // read viewModel.onTextChangeCommand
                        viewModelOnTextChangeCommand = viewModel.onTextChangeCommand;
                        // read viewModel.onFocusChangeCommand
                        viewModelOnFocusChangeCommand = viewModel.onFocusChangeCommand;
                        // read viewModel.clearUserNameOnClickCommand
                        viewModelClearUserNameOnClickCommand = viewModel.clearUserNameOnClickCommand;
                        // read viewModel.phoneCodeClickCommand
                        viewModelPhoneCodeClickCommand = viewModel.phoneCodeClickCommand;
                        // read viewModel.nextOnClickCommand
                        viewModelNextOnClickCommand = viewModel.nextOnClickCommand;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userPhone
                        viewModelUserPhone = viewModel.userPhone;
                    }
                    // The field is registered before it is read, so later changes to a newly
                    // assigned field are observed; passing null removes the registration in slot
                    // 0.
                    updateRegistration(0, viewModelUserPhone);

                    if (viewModelUserPhone != null) {
                        // read viewModel.userPhone.get()
                        viewModelUserPhoneGet = viewModelUserPhone.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearBtnVisibility
                        viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                    }
                    // Slot 1 watches clearBtnVisibility the same way; a null field leaves the
                    // value 0, which is View.VISIBLE.
                    updateRegistration(1, viewModelClearBtnVisibility);

                    if (viewModelClearBtnVisibility != null) {
                        // read viewModel.clearBtnVisibility.get()
                        viewModelClearBtnVisibilityGet = viewModelClearBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userCode
                        viewModelUserCode = viewModel.userCode;
                    }
                    // Slot 2 watches userCode the same way.
                    updateRegistration(2, viewModelUserCode);

                    if (viewModelUserCode != null) {
                        // read viewModel.userCode.get()
                        viewModelUserCodeGet = viewModelUserCode.get();
                    }
            }
        }
        // Example: typing in the code field yields flags 0x4. 0x4 & 0x1c is non-zero while 0x4 &
        // 0x1a, 0x19, 0x18 and 0x10 are all zero, so only this setText runs. setText skips text
        // equal to what the field already shows, which stops the round trip from looping.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelUserCodeGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView3.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelClearBtnVisibilityGet));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // On the first pass the text is written before the watchers are installed, so these
            // initial values do not echo back through the inverse listeners.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserPhoneGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // All the command handlers are reinstalled together whenever the model changes; with a
            // null model each one receives null.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelCountryOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView2, viewModelOnTextChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.mboundView2, viewModelOnFocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelClearUserNameOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvCode, viewModelPhoneCodeClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelNextOnClickCommand, false);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The watchers are installed only on a full refresh, because the listener objects are
            // final fields that never change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userPhone
        flag 1 (0x2L): viewModel.clearBtnVisibility
        flag 2 (0x4L): viewModel.userCode
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
