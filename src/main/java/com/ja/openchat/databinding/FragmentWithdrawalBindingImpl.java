/*
 * Connects the withdrawal screen's views to a WithdrawalViewModel: the text view in slot 2 shows
 * viewModel.balance, tvSubmit's enabled state follows viewModel.enable, and a click on the view in
 * slot 1 runs withdrawalAccountOnClickCommand. Setting the view model, or a change reported by
 * either observed field, sets a bit in mDirtyFlags and leads to a rebind. executeBindings then
 * reads and clears those bits under the lock, reads only the values the bits call for, and updates
 * only the matching views. updateRegistration keeps listeners on the current balance and enable
 * fields so that later changes reach onFieldChange.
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
 * Binds fragment_withdrawal to WithdrawalViewModel. invalidateAll sets flag 0x8, which every mask
 * below contains, so the first pass binds every view; later passes only touch what changed.
 */
public class FragmentWithdrawalBindingImpl extends FragmentWithdrawalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids have no bound expressions, so they are listed here to make mapBindings put
        // title_bar in slot 4 and et_money in slot 5; the constructor hands both to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.et_money, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentWithdrawalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of view slots, indices 0 to 5, that mapBindings fills from the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields this binding can register: balance as id 0
        // and enable as id 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[5]
            , (com.ja.openchat.views.TopNavigationBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, so the view's tag no longer
        // holds it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // Queues the first full pass; the constructor does not bind any values itself.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x8 is contained in every view mask (0xc, 0xd,
                // 0xe), so any bits it overwrites are covered anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value seen before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id for viewModel here; any other id returns false, telling the caller
        // that this binding has no such variable.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.WithdrawalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.WithdrawalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in the masks 0xc, 0xd and 0xe, so a new view model rebinds the click
            // command, the balance text and the enabled state together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The ids here match the updateRegistration calls in executeBindings: 0 for
                // balance and 1 for enable.
                return onChangeViewModelBalance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBalance(androidx.databinding.ObservableField<java.lang.String> ViewModelBalance, int fieldId) {
        // An ObservableField reports a set with fieldId 0; any other id returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // views are being updated sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.WithdrawalViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelWithdrawalAccountOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBalance = null;
        java.lang.String viewModelBalanceGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEnable = null;
        java.lang.Boolean viewModelEnableGet = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xc is viewModel or invalidate-all; the command is a plain field, so only a new view
            // model can change it.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.withdrawalAccountOnClickCommand
                        viewModelWithdrawalAccountOnClickCommand = viewModel.withdrawalAccountOnClickCommand;
                    }
            }
            // 0xd is balance, viewModel or invalidate-all. For example, setting balance alone
            // gives 0x1: 0x1 & 0xd is nonzero but 0x1 & 0xe and 0x1 & 0xc are zero, so only the
            // balance text is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balance
                        viewModelBalance = viewModel.balance;
                    }
                    // Runs even when the field is null, so the listener on a previous view model's
                    // balance is dropped.
                    updateRegistration(0, viewModelBalance);

                    if (viewModelBalance != null) {
                        // read viewModel.balance.get()
                        viewModelBalanceGet = viewModelBalance.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enable
                        viewModelEnable = viewModel.enable;
                    }
                    // Same as for balance: a null enable field still replaces the old registration
                    // under id 1.
                    updateRegistration(1, viewModelEnable);

                    if (viewModelEnable != null) {
                        // read viewModel.enable.get()
                        viewModelEnableGet = viewModelEnable.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // safeUnbox turns a null Boolean into false, so the button is disabled when there is
            // no view model, no enable field or no value in it.
            this.tvSubmit.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableGet));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no view model or no balance value, the text is set from null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBalanceGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelWithdrawalAccountOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.balance
        flag 1 (0x2L): viewModel.enable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
