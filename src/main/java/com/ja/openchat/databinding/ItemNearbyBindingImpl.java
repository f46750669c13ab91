/*
 * Binds one nearby-user list item to a NearbyItemViewModel. The card root runs the model's click
 * and long-click commands, the avatar view shows a UserInfo, one text shows the name with a gender
 * icon on its left, and another text shows the distance. Setting the model, or a change in one of
 * its four observed fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock and refreshes only the views whose masks match.
 */
package com.ja.openchat.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.NearbyItemViewModel;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ItemNearbyBindingImpl extends ItemNearbyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemNearbyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Four view slots by layout tag: 0 the card, 1 the avatar, 2 the name text, 3 the distance
      // text.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNearbyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 gender, 1 distance, 2 userAvatar, 3 name.
        super(bindingComponent, root, 4
            , (com.ja.openchat.views.UserAvatarView) bindings[1]
            );
        this.headerImageView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks all bindings dirty so the first pass fills every view even with no model set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed in; 0x20 is part of every mask in executeBindings, so
                // the next pass redoes all views.
                mDirtyFlags = 0x20L;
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
        // Only id 3 is accepted, matching the id setViewModel notifies; other ids return false.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.NearbyItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.NearbyItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every mask in executeBindings, so a new model, or null,
            // refreshes all views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateRegistration; an unknown slot returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGender((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDistance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserAvatar((androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo>) object, fieldId);
            case 3 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGender(androidx.databinding.ObservableField<java.lang.Integer> ViewModelGender, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports from set; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistance(androidx.databinding.ObservableField<java.lang.String> ViewModelDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is tested only by mask 0x32, the distance text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> ViewModelUserAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is tested only by mask 0x34, the avatar.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 is tested only by mask 0x38, the name text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a change made during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses a single model even if setViewModel runs meanwhile.
        NearbyItemViewModel viewModel = mViewModel;
        Drawable androidViewViewGroupViewDrawable = null;
        BindingCommand viewModelItemClick = null;
        BindingCommand viewModelItemLongClick = null;
        String viewModelNameGet = null;
        String viewModelDistanceGet = null;
        UserInfo viewModelUserAvatarGet = null;

        // 0x3f covers bits 0 to 5, and each inner mask pairs a field bit with 0x30 (model replaced
        // or full invalidation). Example: after distance.set only 0x2 is set, so only the 0x32
        // block reads and only mboundView3 gets new text.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<Integer> viewModelGender = null;
                if (viewModel != null) {
                    // read viewModel.gender
                    viewModelGender = viewModel.gender;
                }
                // Points listener slot 0 at the current model's gender field and drops the old
                // one; a null field only removes it.
                updateRegistration(0, viewModelGender);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.gender.get()) == 1
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGenderGetInt1 =
                        ViewDataBinding.safeUnbox(viewModelGender != null ? viewModelGender.get() : null) == 1;
                // safeUnbox turns a null gender into 0, so a missing value takes the otherwise
                // branch.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelGenderGetInt1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // gender 1 shows @mipmap/nearby_women, otherwise @mipmap/nearby_man
                androidViewViewGroupViewDrawable = ContextCompat.getDrawable(getRoot().getContext(),
                        androidxDatabindingViewDataBindingSafeUnboxViewModelGenderGetInt1 ? R.mipmap.nearby_women : R.mipmap.nearby_man);
            }
            // The commands are plain fields, so they are re-read only on a model change or full
            // invalidation; a null model leaves them null.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                // read viewModel.itemClick
                viewModelItemClick = viewModel.itemClick;
                // read viewModel.itemLongClick
                viewModelItemLongClick = viewModel.itemLongClick;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> viewModelDistance = null;
                if (viewModel != null) {
                    // read viewModel.distance
                    viewModelDistance = viewModel.distance;
                }
                // Slot 1 tracks distance; a null field leaves the text null.
                updateRegistration(1, viewModelDistance);
                if (viewModelDistance != null) {
                    // read viewModel.distance.get()
                    viewModelDistanceGet = viewModelDistance.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<UserInfo> viewModelUserAvatar = null;
                if (viewModel != null) {
                    // read viewModel.userAvatar
                    viewModelUserAvatar = viewModel.userAvatar;
                }
                // Slot 2 tracks userAvatar, passed on to the adapter even when null.
                updateRegistration(2, viewModelUserAvatar);
                if (viewModelUserAvatar != null) {
                    // read viewModel.userAvatar.get()
                    viewModelUserAvatarGet = viewModelUserAvatar.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                // Slot 3 tracks name; a null field or model leaves the text null.
                updateRegistration(3, viewModelName);
                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
        }
        // The gender icon and the name both sit on mboundView2 under different masks, so a gender
        // change keeps the text and a name change keeps the icon.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView2, androidViewViewGroupViewDrawable);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            com.ja.openchat.views.viewadapters.UserAvatarViewAdapter.setUserAvatar(this.headerImageView, viewModelUserAvatarGet);
        }
        // Only the card root gets click handlers; the distance text has none.
        if ((dirtyFlags & 0x30L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.mboundView0, viewModelItemLongClick);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelNameGet);
        }
        // Distance is shown as the model supplies it, with no formatting here.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDistanceGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.gender
        flag 1 (0x2L): viewModel.distance
        flag 2 (0x4L): viewModel.userAvatar
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.gender.get()) == 1 ? @mipmap/nearby_women : @mipmap/nearby_man
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.gender.get()) == 1 ? @mipmap/nearby_women : @mipmap/nearby_man
    flag mapping end*/
}
