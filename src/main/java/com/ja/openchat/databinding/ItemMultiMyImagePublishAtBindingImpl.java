/*
 * Keeps the avatar and the click handler of an @ user tile in step with its view model. Besides
 * the view model itself, this binding watches the view model's userAvatar field:
 * updateRegistration listens on it, a change there lands in onFieldChange and sets a dirty bit,
 * and executeBindings redraws the avatar. Callers and listeners only set bits under the lock and
 * request a rebind; executeBindings snapshots and clears them, then updates only the views whose
 * masks match.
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
 * Dirty bits: 0x1 userAvatar, 0x2 viewModel, 0x4 invalidate-all. A tap on the tile runs itemClick.
 */
public class ItemMultiMyImagePublishAtBindingImpl extends ItemMultiMyImagePublishAtBinding {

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

    public ItemMultiMyImagePublishAtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views are collected: index 0 is the root frame and index 1 is the avatar
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMultiMyImagePublishAtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one listener slot, slot 0, for the userAvatar field.
        super(bindingComponent, root, 1
            , (com.ja.openchat.views.UserAvatarView) bindings[1]
            );
        this.headerImageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the invalidate-all bit 0x4, which matches both
        // the avatar mask 0x7 and the click mask 0x6 on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only id 3 is accepted, as the view model; other ids return false.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.GoChatCirclePublishImageAtViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.GoChatCirclePublishImageAtViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model sets bit 0x2, which matches both masks, so the avatar field is
            // re-read and re-registered and the click is rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the userAvatar field registered in executeBindings.
            case 0 :
                return onChangeViewModelUserAvatar((androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> ViewModelUserAvatar, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports when set; only that marks
        // the avatar dirty and returns true, which lets the library request a rebind.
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
            // Flags are swapped out under the lock, so changes raised during this pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.GoChatCirclePublishImageAtViewModel viewModel = mViewModel;
        com.zy.openchat.core.model.user.UserInfo viewModelUserAvatarGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {
                androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> viewModelUserAvatar = null;
                if (viewModel != null) {
                    // read viewModel.userAvatar
                    viewModelUserAvatar = viewModel.userAvatar;
                }
                // Moves slot 0's listener onto the current field and drops the one on a previous
                // view model's field; with a null view model null is passed, so nothing stays
                // observed.
                updateRegistration(0, viewModelUserAvatar);
                if (viewModelUserAvatar != null) {
                    // read viewModel.userAvatar.get()
                    viewModelUserAvatarGet = viewModelUserAvatar.get();
                }
            }
            // The click uses mask 0x6, so a userAvatar change alone (dirty 0x1) redraws the avatar
            // without rebinding the click.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.itemClick
                viewModelItemClick = viewModel.itemClick;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
        }
        // Example: after userAvatar is set, dirty is 0x1; 0x1 & 0x7 is nonzero so the avatar is
        // redrawn, while 0x1 & 0x6 is zero. With no view model or an unset field, null is passed
        // to setUserAvatar.
        if ((dirtyFlags & 0x7L) != 0) {
            com.ja.openchat.views.viewadapters.UserAvatarViewAdapter.setUserAvatar(this.headerImageView, viewModelUserAvatarGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
