/*
 * Concrete binding for the add-contact screen that connects the view model's back_click command to
 * the back icon. setViewModel stores the model and sets dirty flag 0, and invalidateAll sets flag
 * 1. executeBindings reads and clears the flags under a lock, then reads back_click from the model
 * (or null when there is no model) and installs it as the icon's click command. Either flag leads
 * to that rebind.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityAddContactBindingImpl extends ActivityAddContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. Slots 2 and 3 are found by id, while slots 0 and 1 are
        // the tagged root and back icon.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sliderView, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, back icon, slider and pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAddContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
        // The back icon carries a binding tag because it has an expression; clearing the tag after
        // mapping frees it.
        this.ivBarBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate bit is set here, but the 0x3 mask in executeBindings covers it,
            // so the command is still rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the id this binding uses for viewModel, matching notifyPropertyChanged(3) below.
        // Any other id is refused with false.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.AddContactViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.AddContactViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Sets flag 0 under the same lock that executeBindings takes, so a rebind running at
            // the same time cannot lose the mark.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // requestRebind schedules executeBindings instead of running it immediately.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and then clears, so flags set while this pass runs cause another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.AddContactViewModel viewModel = mViewModel;
        BindingCommand viewModelBack_clickAsCommand = null;

        // The 0x3 mask covers flag 0 (model set) and flag 1 (invalidate). For example, after
        // setViewModel dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so back_click is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.back_click
                    viewModelBack_clickAsCommand = viewModel.back_click;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model the command stays null and is still passed to the icon.
            ViewAdapter.onClickCommand(this.ivBarBack, viewModelBack_clickAsCommand, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is a plain field rather than an observable, so changes inside it never trigger
        // a rebind here.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
