/*
 * Binds one "hot" item row to a GoChatCircleHotItemViewModel. The text view in slot 2 shows
 * viewModel.entity, headerImageView gets the userAvatar UserInfo through UserAvatarViewAdapter,
 * and a new view model attaches five commands: click and long click on the root row, clicks on the
 * avatar and on the image in slot 3, and the banner command with the Banner view. Bits are set by
 * setViewModel and by the two observed fields, then executeBindings reads and clears them under
 * the lock and updates only the views whose mask matches. updateRegistration keeps listeners on
 * the current entity and userAvatar fields.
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
 * Dirty bits: 0x1 entity, 0x2 userAvatar, 0x4 viewModel, 0x8 invalidate-all. The banner view is
 * handed to viewModel.banner, which fills it.
 */
public class ItemGoChatCircleHotBindingImpl extends ItemGoChatCircleHotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view here is reached through a bound expression, so no view is mapped by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final com.youth.banner.Banner mboundView4;

    public ItemGoChatCircleHotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, indices 0 to 4; slot 1 is the UserAvatarView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGoChatCircleHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable local fields: entity as id 0 and userAvatar as id 1.
        super(bindingComponent, root, 2
            , (com.ja.openchat.views.UserAvatarView) bindings[1]
            );
        // headerImageView is assigned by the superclass constructor from slot 1.
        this.headerImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.youth.banner.Banner) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in the masks 0xc, 0xd and 0xe, so the first pass binds the
                // text, the avatar and all five commands.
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
        // 3 is the variable id for viewModel; other ids return false.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.GoChatCircleHotItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.GoChatCircleHotItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in all three view masks, so a new view model rebinds every view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls in executeBindings: 0 for entity, 1 for
        // userAvatar.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserAvatar((androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<java.lang.String> ViewModelEntity, int fieldId) {
        // ObservableField reports a set with fieldId 0; other ids give no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> ViewModelUserAvatar, int fieldId) {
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
            // Snapshotting and clearing together lets changes made during this pass set new bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.GoChatCircleHotItemViewModel viewModel = mViewModel;
        java.lang.String viewModelEntityGet = null;
        com.zy.openchat.core.model.user.UserInfo viewModelUserAvatarGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemLongClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemheaderMoreClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemMoreClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBanner = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is entity, viewModel or invalidate-all. For example, setting entity alone gives
            // 0x1, so neither the avatar (0xe) nor the commands (0xc) are touched.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelEntity = null;
                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }
                // Called even with null so a previous view model's entity listener is released.
                updateRegistration(0, viewModelEntity);
                if (viewModelEntity != null) {
                    // read viewModel.entity.get()
                    viewModelEntityGet = viewModelEntity.get();
                }
            }
            // 0xe is userAvatar, viewModel or invalidate-all; an avatar change (0x2) updates only
            // headerImageView.
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> viewModelUserAvatar = null;
                if (viewModel != null) {
                    // read viewModel.userAvatar
                    viewModelUserAvatar = viewModel.userAvatar;
                }
                // Keeps slot 1 registered on the current userAvatar field, or clears it when there
                // is none.
                updateRegistration(1, viewModelUserAvatar);
                if (viewModelUserAvatar != null) {
                    // read viewModel.userAvatar.get()
                    viewModelUserAvatarGet = viewModelUserAvatar.get();
                }
            }
            // With a null view model all five commands stay null and are passed to the adapters as
            // null.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.itemClick
                viewModelItemClick = viewModel.itemClick;
                // read viewModel.itemLongClick
                viewModelItemLongClick = viewModel.itemLongClick;
                // read viewModel.itemheaderMoreClick
                viewModelItemheaderMoreClick = viewModel.itemheaderMoreClick;
                // read viewModel.itemMoreClick
                viewModelItemMoreClick = viewModel.itemMoreClick;
                // read viewModel.banner
                viewModelBanner = viewModel.banner;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Receives null when there is no view model, no userAvatar field or no value in it.
            com.ja.openchat.views.viewadapters.UserAvatarViewAdapter.setUserAvatar(this.headerImageView, viewModelUserAvatarGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The root row gets both a long-click and a click command; the avatar and the slot 3
            // image each get their own click command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.mboundView0, viewModelItemLongClick);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.headerImageView, viewModelItemheaderMoreClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelItemMoreClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mboundView4, viewModelBanner);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The entity string becomes the row text; it is null when there is no view model or
            // field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEntityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
