/*
 * Binds fragment_base_pager_go_chat_circle to a GoChatCircleViewModel. The userAvatar observable
 * feeds headerImageView through UserAvatarViewAdapter, and the headerOnClickCommand and
 * takePicOnClickCommand commands become click handlers on flHeader and ivTakePic. mDirtyFlags
 * records which inputs changed; executeBindings takes and clears it under the lock and updates
 * only what those bits cover.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class FragmentBasePagerGoChatCircleBindingImpl extends FragmentBasePagerGoChatCircleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 6 are found by id. The root, ivTakePic, flHeader and headerImageView fill
        // slots 0 to 3, and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBasePagerGoChatCircleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the bindings array size, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBasePagerGoChatCircleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observable slot, used for userAvatar in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.ja.openchat.views.UserAvatarView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.flHeader.setTag(null);
        this.headerImageView.setTag(null);
        this.ivTakePic.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x6 and 0x7, so the first pass sets the avatar and both
                // click handlers.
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
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.GoChatCircleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ja.openchat.viewmodels.GoChatCircleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in 0x6 and 0x7, so a new view model re-reads both commands and re-registers
            // its userAvatar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the userAvatar registration, is handled; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserAvatar((androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> ViewModelUserAvatar, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 meets only mask 0x7, so an avatar change redraws headerImageView and
                    // leaves the click handlers alone.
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
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        com.zy.openchat.core.model.user.UserInfo viewModelUserAvatarGet = null;
        com.ja.openchat.viewmodels.GoChatCircleViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelTakePicOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelHeaderOnClickCommand = null;
        androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> viewModelUserAvatar = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x6 is 0x2 | 0x4. The commands are plain fields, so only a new view model or a full
            // invalidate re-reads them.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.takePicOnClickCommand
                        viewModelTakePicOnClickCommand = viewModel.takePicOnClickCommand;
                        // read viewModel.headerOnClickCommand
                        viewModelHeaderOnClickCommand = viewModel.headerOnClickCommand;
                    }
            }
            // This repeats the outer 0x7 test, so it holds whenever the outer block runs.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userAvatar
                        viewModelUserAvatar = viewModel.userAvatar;
                    }
                    // Runs even when viewModelUserAvatar is null, so slot 0 always tracks the
                    // current view model's field.
                    updateRegistration(0, viewModelUserAvatar);


                    if (viewModelUserAvatar != null) {
                        // read viewModel.userAvatar.get()
                        viewModelUserAvatarGet = viewModelUserAvatar.get();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both handlers are replaced together because both commands were read under the same
            // 0x6 mask.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.flHeader, viewModelHeaderOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTakePic, viewModelTakePicOnClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model, or an empty field, a null UserInfo is passed to setUserAvatar.
            com.ja.openchat.views.viewadapters.UserAvatarViewAdapter.setUserAvatar(this.headerImageView, viewModelUserAvatarGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userAvatar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
