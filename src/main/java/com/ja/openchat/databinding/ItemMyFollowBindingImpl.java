/*
 * Binds one followed-user list item to a MyFollowItemViewModel. The card root runs the model's
 * click and long-click commands, the avatar view shows a UserInfo, one text shows the name, and
 * the follow-button text takes its label, visibility, colour, left icon and background from the
 * model. Setting the model, or a change in one of its five observed fields, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object's lock, then re-reads and re-applies only the parts whose masks match. Each observed
 * field is registered under a fixed slot from 0 to 4, and onFieldChange maps that slot back to its
 * bit.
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
import com.ja.openchat.viewmodels.MyFollowItemViewModel;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ItemMyFollowBindingImpl extends ItemMyFollowBinding {

    /**
     * Both are null because the layout has no included layouts and no id-only views, so
     * mapBindings collects just the tagged views.
     */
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

    public ItemMyFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings walks the root and fills 4 slots by layout tag: 0 the card, 1 the avatar, 2
      // the name text, 3 the follow-button text.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMyFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, 0 to 4, that executeBindings registers through
        // updateRegistration.
        super(bindingComponent, root, 5
            , (com.ja.openchat.views.UserAvatarView) bindings[1]
            );
        // Each view's tag is cleared once it has been found, removing the marker mapBindings used
        // to locate it.
        this.headerImageView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view back to this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in; bit 0x40 is part of every mask in
                // executeBindings, so the next pass redoes all views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or field change until executeBindings copies the flags
            // and zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false so the caller knows this layout has no
        // such variable.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.MyFollowItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.MyFollowItemViewModel ViewModel) {
        // Null is allowed: executeBindings then unregisters every field listener and applies the
        // default values.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 alone refreshes every view, because each mask in executeBindings contains
            // 0x20.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        // Only schedules executeBindings; the views are not updated within this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 btnVisibly, 1 btnText, 2
        // followed, 3 userAvatar, 4 name.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBtnVisibly((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelBtnText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFollowed((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelUserAvatar((androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo>) object, fieldId);
            case 4 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot marks nothing and returns false, so no rebind follows.
        return false;
    }
    private boolean onChangeViewModelBtnVisibly(androidx.databinding.ObservableField<java.lang.Integer> ViewModelBtnVisibly, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports from set; other ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnText(androidx.databinding.ObservableField<java.lang.String> ViewModelBtnText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is tested only by mask 0x62, which re-reads and sets just the button
                    // label.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowed(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFollowed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 feeds mask 0x64, which sets the button's colour, left icon and
                    // background.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> ViewModelUserAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 only triggers the avatar update under mask 0x68.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 only re-sets the name text under mask 0x70.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a change that arrives while views are
            // being updated sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works against a single model even if setViewModel runs in
        // the meantime.
        MyFollowItemViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the model or a field is null: visibility
        // 0, null text and commands, no icon.
        int viewModelBtnVisiblyGet = 0;
        String viewModelBtnTextGet = null;
        BindingCommand viewModelItemClick = null;
        BindingCommand viewModelItemGuanZhuClick = null;
        BindingCommand viewModelItemLongClick = null;
        int followButtonTextColor = 0;
        Drawable followButtonDrawableLeft = null;
        Drawable followButtonBackground = null;
        UserInfo viewModelUserAvatarGet = null;
        String viewModelNameGet = null;

        // 0x7f covers bits 0 to 6, and each inner mask pairs one field bit with 0x60 (model
        // replaced or full invalidation). Example: after btnText.set only 0x2 is set, so 0x2 &
        // 0x62 is non-zero while 0x61, 0x64, 0x68 and 0x70 give zero, and only the label is
        // re-read.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<Integer> viewModelBtnVisibly = null;
                if (viewModel != null) {
                    // read viewModel.btnVisibly
                    viewModelBtnVisibly = viewModel.btnVisibly;
                }
                // Points listener slot 0 at the current model's field and drops the old one; a
                // null field only removes the listener.
                updateRegistration(0, viewModelBtnVisibly);
                // read viewModel.btnVisibly.get()
                viewModelBtnVisiblyGet = ViewDataBinding.safeUnbox(viewModelBtnVisibly != null ? viewModelBtnVisibly.get() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> viewModelBtnText = null;
                if (viewModel != null) {
                    // read viewModel.btnText
                    viewModelBtnText = viewModel.btnText;
                }
                updateRegistration(1, viewModelBtnText);
                if (viewModelBtnText != null) {
                    // read viewModel.btnText.get()
                    viewModelBtnTextGet = viewModelBtnText.get();
                }
            }
            // The commands are plain fields, not observables, so they are re-read only when the
            // model is replaced or everything is invalidated; a null model leaves them null.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // read viewModel.itemClick
                viewModelItemClick = viewModel.itemClick;
                // read viewModel.itemGuanZhuClick
                viewModelItemGuanZhuClick = viewModel.itemGuanZhuClick;
                // read viewModel.itemLongClick
                viewModelItemLongClick = viewModel.itemLongClick;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<Boolean> viewModelFollowed = null;
                if (viewModel != null) {
                    // read viewModel.followed
                    viewModelFollowed = viewModel.followed;
                }
                updateRegistration(2, viewModelFollowed);
                // read !viewModel.followed.get()
                boolean notFollowed = !ViewDataBinding.safeUnbox(viewModelFollowed != null ? viewModelFollowed.get() : null);
                // safeUnbox maps a null Boolean to false, so a missing followed value gives the
                // not-followed style.
                if (notFollowed) {
                    dirtyFlags |= 0x100L | 0x400L | 0x1000L;
                } else {
                    dirtyFlags |= 0x80L | 0x200L | 0x800L;
                }
                // Not followed gives login_btn_bg_color text, the follow_add icon and a
                // shape_join_8 background; followed gives me_nick_name_color_text_sub text, no
                // icon and a withdrawal_join_gray_8 background, all resolved from the root view's
                // context.
                followButtonTextColor = ContextCompat.getColor(getRoot().getContext(),
                        notFollowed ? R.color.login_btn_bg_color : R.color.me_nick_name_color_text_sub);
                followButtonDrawableLeft = notFollowed ? ContextCompat.getDrawable(getRoot().getContext(), R.mipmap.follow_add) : null;
                followButtonBackground = ContextCompat.getDrawable(getRoot().getContext(),
                        notFollowed ? R.drawable.shape_join_8 : R.drawable.withdrawal_join_gray_8);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<UserInfo> viewModelUserAvatar = null;
                if (viewModel != null) {
                    // read viewModel.userAvatar
                    viewModelUserAvatar = viewModel.userAvatar;
                }
                // Slot 3 tracks userAvatar; the avatar itself may stay null and is passed on as
                // is.
                updateRegistration(3, viewModelUserAvatar);
                if (viewModelUserAvatar != null) {
                    // read viewModel.userAvatar.get()
                    viewModelUserAvatarGet = viewModelUserAvatar.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                updateRegistration(4, viewModelName);
                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
        }
        // Views are written only after every read, and each write block uses the same mask as its
        // read block, so a view is touched only when one of its inputs may have changed.
        if ((dirtyFlags & 0x68L) != 0) {
            com.ja.openchat.views.viewadapters.UserAvatarViewAdapter.setUserAvatar(this.headerImageView, viewModelUserAvatarGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Both long click and click go on the card root, while the follow-button text gets its
            // own click command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.mboundView0, viewModelItemLongClick);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelItemGuanZhuClick, false);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelNameGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Background, icon and text colour come from the same followed value in one pass, so
            // they always match each other.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, followButtonBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView3, followButtonDrawableLeft);
            this.mboundView3.setTextColor(followButtonTextColor);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The label is set apart from the style, so a btnText change leaves colours and icon
            // untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBtnTextGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The Integer is used directly as a View visibility constant; a null field gives 0,
            // which is View.VISIBLE.
            this.mboundView3.setVisibility(viewModelBtnVisiblyGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.btnVisibly
        flag 1 (0x2L): viewModel.btnText
        flag 2 (0x4L): viewModel.followed
        flag 3 (0x8L): viewModel.userAvatar
        flag 4 (0x10L): viewModel.name
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flags 7-12 (0x80L-0x1000L): branches of !viewModel.followed.get()
    flag mapping end*/
}
