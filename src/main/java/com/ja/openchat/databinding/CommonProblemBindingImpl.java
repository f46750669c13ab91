/*
 * Binds common_problem to a CommonProblemViewModel, giving two of the layout's text views click
 * commands read from the model. setViewModel and invalidateAll each set a dirty bit and request a
 * rebind. executeBindings later takes and clears the bits under the lock. If either bit was set,
 * it reads both commands and reattaches them to the text views.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.CommonProblemViewModel;

public class CommonProblemBindingImpl extends CommonProblemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. title_bar is found by id at slot 3, and slots 1 and 2
        // hold the two text views that carry bound click attributes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public CommonProblemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, the two bound text views 1 and 2, and the title bar 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommonProblemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ja.openchat.views.TopNavigationBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Assigning drops a pending 0x1, but both bits lead
                // to the same branch in executeBindings.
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
        // Any id other than the viewModel id leaves the binding unchanged and returns false.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((CommonProblemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommonProblemViewModel ViewModel) {
        // The model is stored before the bit is set, so the pass that sees the bit also sees the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that property 3 changed, then schedules the binding pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setViewModel during the pass
        // re-marks dirty for the next frame instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.CommonProblemViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelTestOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNoticeOnclick = null;

        // 0x3 covers both bits. For example, after setViewModel alone the flags are 0x1, and 0x1 &
        // 0x3 = 1, so the commands are reread; with flags 0 nothing runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both commands null, and null is what reaches the adapter.
                if (viewModel != null) {
                    // read viewModel.testOnClick
                    viewModelTestOnClick = viewModel.testOnClick;
                    // read viewModel.noticeOnclick
                    viewModelNoticeOnclick = viewModel.noticeOnclick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // testOnClick goes to the text view in slot 1 and noticeOnclick to the one in slot 2.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelTestOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelNoticeOnclick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
