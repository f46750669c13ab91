/*
 * Attaches SetPayPwdOldViewModel.confirmOnClickCommand as the click handler of the layout's one
 * bound TextView. The constructor maps four views, stores two itself and hands the title bar and
 * code input to the parent class, then queues a full pass. setViewModel and invalidateAll only
 * record bits in mDirtyFlags and request a rebind; executeBindings consumes those bits, reads the
 * command and writes it to the view. All reads and writes of mDirtyFlags happen under the lock on
 * this.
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
 * Binds fragment_set_pay_pwd_old to SetPayPwdOldViewModel. invalidateAll sets flag 0x2, which every mask
 * below contains, so the first pass binds every view; later passes only touch what changed.
 */
public class FragmentSetPayPwdOldBindingImpl extends FragmentSetPayPwdOldBinding {

    /**
     * Stays null: this layout pulls in no bound child layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title bar and code view are found by id; they take slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.ver_pay_pwd, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentSetPayPwdOldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 4 covers the root, the TextView and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSetPayPwdOldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable listener is ever set up.
        super(bindingComponent, root, 0
            , (com.ja.openchat.views.TopNavigationBar) bindings[2]
            , (com.ja.openchat.views.VerificationCodeView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Lets a later bind on this root find this same binding.
        setRootTag(root);
        // Without this first pass, the TextView would stay without a handler until a view model
        // was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value instead of adding to it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass has consumed the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable; a model of another type fails the cast.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.SetPayPwdOldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.SetPayPwdOldViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending full rebind intact.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a change can never request a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock makes take-and-clear one step, so bits set concurrently are kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.SetPayPwdOldViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelConfirmOnClickCommand = null;

        // 0x3 covers a new view model (0x1) and a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                    // If the model is null, null is passed on as the command.
                    if (viewModel != null) {
                        // read viewModel.confirmOnClickCommand
                        viewModelConfirmOnClickCommand = viewModel.confirmOnClickCommand;
                    }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1, the TextView, is what receives the click command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelConfirmOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
