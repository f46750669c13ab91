/*
 * Binds a cell to a PersonalInformationItemViewModel. The string in mediaUrls is set as the first
 * ImageView's URI, the Integer in vedioPlayBtnVisible becomes the second ImageView's visibility,
 * and itemClick and itemLongClick attach to the root FrameLayout. Two observable slots each own a
 * dirty bit, so one field's change re-applies only its own view. Swapping the model sets a bit
 * that re-reads both fields and both commands. setViewModel and field callbacks only set bits and
 * request a rebind; executeBindings does the view writes.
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
 * Dirty bits: 0x1 mediaUrls, 0x2 vedioPlayBtnVisible, 0x4 viewModel, 0x8 invalidate-all. The
 * thumbnail is the local file path in mediaUrls; the play mark shows for a video.
 */
public class ItemPersonInformationBindingImpl extends ItemPersonInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ItemPersonInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected from the layout: the root FrameLayout and two ImageViews, with
        // no includes or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPersonInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are used: slot 0 for mediaUrls and slot 1 for vedioPlayBtnVisible.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in every mask below, so the first pass after construction writes all
                // views.
                mDirtyFlags = 0x8L;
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
        // Only variable id 3 is accepted; a value that is not a PersonalInformationItemViewModel
        // fails at the cast.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.PersonalInformationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.PersonalInformationItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of the bindable model and schedules executeBindings rather than
        // binding immediately.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls below; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMediaUrls((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVedioPlayBtnVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMediaUrls(androidx.databinding.ObservableField<java.lang.String> ViewModelMediaUrls, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVedioPlayBtnVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelVedioPlayBtnVisible, int fieldId) {
        // Only field id 0, which ObservableField.set reports, marks the visibility dirty.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags inside the same lock keeps changes that arrive during this pass
            // for the next one.
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.PersonalInformationItemViewModel viewModel = mViewModel;
        java.lang.String viewModelMediaUrlsGet = null;
        // 0 is View.VISIBLE, so a missing model or field shows the play mark.
        int viewModelVedioPlayBtnVisibleGet = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemLongClick = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is mediaUrls (0x1) plus viewModel (0x4) plus invalidate-all (0x8); for example,
            // a change to vedioPlayBtnVisible alone (0x2) leaves the image untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelMediaUrls = null;
                if (viewModel != null) {
                    // read viewModel.mediaUrls
                    viewModelMediaUrls = viewModel.mediaUrls;
                }
                // Re-registering keeps slot 0 on the current model's field; null detaches it when
                // the model is null.
                updateRegistration(0, viewModelMediaUrls);
                if (viewModelMediaUrls != null) {
                    // read viewModel.mediaUrls.get()
                    viewModelMediaUrlsGet = viewModelMediaUrls.get();
                }
            }
            // 0xe is vedioPlayBtnVisible (0x2) plus viewModel plus invalidate-all.
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> viewModelVedioPlayBtnVisible = null;
                if (viewModel != null) {
                    // read viewModel.vedioPlayBtnVisible
                    viewModelVedioPlayBtnVisible = viewModel.vedioPlayBtnVisible;
                }
                updateRegistration(1, viewModelVedioPlayBtnVisible);
                // safeUnbox maps a null Integer to 0, which is again View.VISIBLE.
                if (viewModelVedioPlayBtnVisible != null) {
                    // read viewModel.vedioPlayBtnVisible.get()
                    viewModelVedioPlayBtnVisibleGet = ViewDataBinding.safeUnbox(viewModelVedioPlayBtnVisible.get());
                }
            }
            // The commands are plain fields, so they are read only when the model changes or
            // everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.itemClick
                viewModelItemClick = viewModel.itemClick;
                // read viewModel.itemLongClick
                viewModelItemLongClick = viewModel.itemLongClick;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null model both commands are null and both adapters still run with them.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.mboundView0, viewModelItemLongClick);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null URI string is passed through to setImageUri unchanged.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.mboundView1, viewModelMediaUrlsGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView2.setVisibility(viewModelVedioPlayBtnVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
