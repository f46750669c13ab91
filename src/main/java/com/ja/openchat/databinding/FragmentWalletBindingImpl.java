/*
 * Keeps the fragment_wallet views in step with a WalletViewModel. The walletValue text goes to
 * mboundView1, and seven BindingCommands become the click handlers of mboundView2 through
 * mboundView8. setViewModel and the listener on the walletValue ObservableField each set a bit in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits under the lock
 * and updates only the views they select. Only walletValue is observed, so if the command fields
 * of a model that is already bound are reassigned, the views see this only after setViewModel or
 * invalidateAll runs again.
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
 * Binds fragment_wallet to WalletViewModel. invalidateAll sets flag 0x4, which every mask
 * below contains, so the first pass binds every view; later passes only touch what changed.
 */
public class FragmentWalletBindingImpl extends FragmentWalletBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // title_bar is found by id and put in slot 9, after slots 0 to 8, which hold the root
        // LinearLayout and the eight bound TextViews.
        sViewsWithIds.put(R.id.title_bar, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public FragmentWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 covers slot indices 0 to 9, including title_bar's slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which executeBindings uses for viewModel.walletValue.
        super(bindingComponent, root, 1
            , (com.ja.openchat.views.TopNavigationBar) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to place this view; each bound view below gets the
        // same step.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root, so that a later bind call on the same view can find it.
        setRootTag(root);
        // The initializer left mDirtyFlags all ones; this call narrows it to 0x4 and schedules the
        // first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x4 alone already passes both the 0x7 and 0x6
                // masks, so any pending bits are replaced.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist, so this binding's own flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3, the id setViewModel notifies, is accepted; other ids return false. A value
        // that is not a WalletViewModel fails the cast with ClassCastException.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.WalletViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in both masks, so a new model causes walletValue and all seven commands to
            // be read again. The OR keeps any pending 0x1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        // Schedules executeBindings instead of running it, so several changes made in a row can
        // share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds walletValue, as registered in executeBindings, so this cast matches
                // what was stored.
                return onChangeViewModelWalletValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWalletValue(androidx.databinding.ObservableField<java.lang.String> ViewModelWalletValue, int fieldId) {
        // ObservableField.set notifies with field id 0. The true result tells ViewDataBinding to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets new bits for a following pass and is not lost.
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.WalletViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRechargeOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelWithdrawalOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelReceivedCodeOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelTransactionRecordOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRedPacketOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPayPwdOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelWithdrawalAccountOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWalletValue = null;
        java.lang.String viewModelWalletValueGet = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Example: walletValue.set alone leaves dirtyFlags at 0x1. 0x1 & 0x6 is 0, so the
            // seven commands are neither read nor applied again, while 0x1 & 0x7 is nonzero, so
            // the text path runs.
            if ((dirtyFlags & 0x6L) != 0) {
                    // With a null model every command stays null, and null is then passed to each
                    // of the seven views.
                    if (viewModel != null) {
                        // read viewModel.rechargeOnClickCommand
                        viewModelRechargeOnClickCommand = viewModel.rechargeOnClickCommand;
                        // read viewModel.withdrawalOnClickCommand
                        viewModelWithdrawalOnClickCommand = viewModel.withdrawalOnClickCommand;
                        // read viewModel.receivedCodeOnClickCommand
                        viewModelReceivedCodeOnClickCommand = viewModel.receivedCodeOnClickCommand;
                        // read viewModel.transactionRecordOnClickCommand
                        viewModelTransactionRecordOnClickCommand = viewModel.transactionRecordOnClickCommand;
                        // read viewModel.redPacketOnClickCommand
                        viewModelRedPacketOnClickCommand = viewModel.redPacketOnClickCommand;
                        // read viewModel.payPwdOnClickCommand
                        viewModelPayPwdOnClickCommand = viewModel.payPwdOnClickCommand;
                        // read viewModel.withdrawalAccountOnClickCommand
                        viewModelWithdrawalAccountOnClickCommand = viewModel.withdrawalAccountOnClickCommand;
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.walletValue
                        viewModelWalletValue = viewModel.walletValue;
                    }
                    // Moves the slot 0 listener to the current field; with a null model this
                    // removes it from the previous field.
                    updateRegistration(0, viewModelWalletValue);

                    if (viewModelWalletValue != null) {
                        // read viewModel.walletValue.get()
                        viewModelWalletValueGet = viewModelWalletValue.get();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A missing model or field gives null text, which clears mboundView1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelWalletValueGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Views and commands are paired by position, from mboundView2 with the recharge
            // command to mboundView8 with the withdrawal account command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelRechargeOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelWithdrawalOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelReceivedCodeOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelTransactionRecordOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelRedPacketOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelPayPwdOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelWithdrawalAccountOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.walletValue
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
