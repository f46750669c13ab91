/*
 * Binds the PC login layout: four views are mapped, the title bar by id, and the view model's
 * login and cancel commands become click handlers on two text views. Two dirty bits drive it: 0x1
 * when setViewModel replaces the model, and 0x2 for a full refresh. The model exposes no
 * observables here, so a rebind happens only after a model swap or invalidateAll.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.LoginByPCViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityLoginByPcBindingImpl extends ActivityLoginByPcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // title_bar has no binding expression, so it is found by id and placed in slot 3.
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x2. Every access is inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ActivityLoginByPcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 to 2 come from binding tags, and 3 comes from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLoginByPcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since no field of this view model is watched.
        super(bindingComponent, root, 0
            , (com.ja.openchat.views.TopNavigationBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies inside the 0x3 mask, so a full refresh rewires both click handlers.
            mDirtyFlags = 0x2L;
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
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((LoginByPCViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setViewModel(@Nullable LoginByPCViewModel ViewModel) {
        // A null model is accepted; the next pass then hands null commands to both text views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can call for a rebind.
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a swap made during the pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.LoginByPCViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelCancelOnClickCommandCountryCodeAndroidViewViewOnClickListener = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelLoginOnClickCommandCountryCodeAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Commands are read once per pass. Replacing a command on the same model has no
                // effect on the views until setViewModel or invalidateAll is called.
                if (viewModel != null) {
                    // read viewModel.cancelOnClickCommand
                    ViewModelCancelOnClickCommandCountryCodeAndroidViewViewOnClickListener = viewModel.cancelOnClickCommand;
                    // read viewModel.loginOnClickCommand
                    ViewModelLoginOnClickCommandCountryCodeAndroidViewViewOnClickListener = viewModel.loginOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1 runs loginOnClickCommand, and mboundView2 runs cancelOnClickCommand.
            ViewAdapter.onClickCommand(this.mboundView1, ViewModelLoginOnClickCommandCountryCodeAndroidViewViewOnClickListener, false);
            ViewAdapter.onClickCommand(this.mboundView2, ViewModelCancelOnClickCommandCountryCodeAndroidViewViewOnClickListener, false);
        }
    }
}
