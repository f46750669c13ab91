/*
 * Connects fragment_recharge_success to a RechargeSuccessViewModel. Three observable string fields
 * are watched in local slots 0 to 2 (rechargeStatus, money, rechargeBalance), each owning one
 * dirty bit, while the model owns 0x8 and a full invalidate owns 0x10. executeBindings takes and
 * clears the flags, then re-reads only the fields whose mask matches and updates the matching text
 * views. The confirm command is rebound only when the model itself changes.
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
 * Binds fragment_recharge_success to RechargeSuccessViewModel. invalidateAll sets flag 0x10, which every mask
 * below contains, so the first pass binds every view; later passes only touch what changed.
 */
public class FragmentRechargeSuccessBindingImpl extends FragmentRechargeSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 5 holds the title bar, which has an id but no bound expression.
        sViewsWithIds.put(R.id.title_bar, 5);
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

    public FragmentRechargeSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 4 for the root and the four bound text views, 5 for the title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRechargeSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observed string: 0 status, 1 money, 2 balance.
        super(bindingComponent, root, 3
            , (com.ja.openchat.views.TopNavigationBar) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x10 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask below (0x18, 0x19, 0x1a, 0x1c), so a full invalidate
                // rebinds all four views.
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
            setViewModel((com.ja.openchat.viewmodels.RechargeSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.RechargeSuccessViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies inside every per-view mask, so a new model re-reads all three fields and
            // the command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in executeBindings; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRechargeStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMoney((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRechargeBalance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRechargeStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelRechargeStatus, int fieldId) {
        // Only fieldId 0 dirties the view; returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMoney(androidx.databinding.ObservableField<java.lang.String> ViewModelMoney, int fieldId) {
        // Sets the money bit 0x2, which only the 0x1a mask contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRechargeBalance(androidx.databinding.ObservableField<java.lang.String> ViewModelRechargeBalance, int fieldId) {
        // Sets the balance bit 0x4, which only the 0x1c mask contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during the pass sets new
        // flags and triggers its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.RechargeSuccessViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelConfirmOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRechargeStatus = null;
        java.lang.String viewModelRechargeStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMoney = null;
        java.lang.String viewModelMoneyGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRechargeBalance = null;
        java.lang.String viewModelRechargeBalanceGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x18 covers only the model bit and a full invalidate, so field changes never rebuild
            // the click listener.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.confirmOnClickCommand
                        viewModelConfirmOnClickCommand = viewModel.confirmOnClickCommand;
                    }
            }
            // Example: status changes, flags are 0x1; 0x1 and 0x19 give 0x1, so status is re-read,
            // while 0x1a, 0x1c and 0x18 all give 0, so money, balance and the command are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rechargeStatus
                        viewModelRechargeStatus = viewModel.rechargeStatus;
                    }
                    // Moves slot 0's listener to the current field; with a null model it
                    // unregisters, so an old model's field no longer updates this view.
                    updateRegistration(0, viewModelRechargeStatus);

                    if (viewModelRechargeStatus != null) {
                        // read viewModel.rechargeStatus.get()
                        viewModelRechargeStatusGet = viewModelRechargeStatus.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.money
                        viewModelMoney = viewModel.money;
                    }
                    // Same re-registration for slot 1, so a money field from a replaced model
                    // stops triggering rebinds.
                    updateRegistration(1, viewModelMoney);

                    if (viewModelMoney != null) {
                        // read viewModel.money.get()
                        viewModelMoneyGet = viewModelMoney.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rechargeBalance
                        viewModelRechargeBalance = viewModel.rechargeBalance;
                    }
                    // Same re-registration for slot 2, for the balance field.
                    updateRegistration(2, viewModelRechargeBalance);

                    if (viewModelRechargeBalance != null) {
                        // read viewModel.rechargeBalance.get()
                        viewModelRechargeBalanceGet = viewModelRechargeBalance.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Writes whatever the field holds, including null, when its bit, the model bit or the
            // invalidate bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelRechargeBalanceGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMoneyGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelRechargeStatusGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Binds the confirm command to the fourth text view; the false argument is passed
            // straight through to the adapter.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelConfirmOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.rechargeStatus
        flag 1 (0x2L): viewModel.money
        flag 2 (0x4L): viewModel.rechargeBalance
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
