/*
 * Binds the red packet record header to a RedPacketRecordTopViewModel: userAvatar goes into a
 * UserAvatarView, and the strings text and text_price go into two TextViews. Each of the three
 * observable fields has its own slot and dirty bit, so a change in one field re-reads and
 * re-applies only that field. setViewModel sets the viewModel bit, and executeBindings treats that
 * as a change of all three, since each field must be fetched again from the new model. Flags
 * change under the binding's lock, and views are written only in executeBindings.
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
 * Dirty bits: 0x1 text, 0x2 text_price, 0x4 userAvatar, 0x8 viewModel, 0x10 invalidate-all.
 */
public class ItemMultiRedpacketRecordTopBindingImpl extends ItemMultiRedpacketRecordTopBinding {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ja.openchat.views.UserAvatarView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemMultiRedpacketRecordTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root LinearLayout, the avatar view and two TextViews, at the
        // indexes the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMultiRedpacketRecordTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots are used: 0 for text, 1 for text_price and 2 for
        // userAvatar.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ja.openchat.views.UserAvatarView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starting at 0x10 makes the first executeBindings take every branch, because each
                // mask below includes 0x10.
                mDirtyFlags = 0x10L;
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
        // Any id other than 3 is rejected with false; a value of the wrong type fails at the cast.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.RedPacketRecordTopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.RedPacketRecordTopViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of the bindable model, then schedules a rebind in which all three
        // fields are re-read from it.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler, and each handler sets only its own bit; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelText_price((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserAvatar((androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Field id 0 is what ObservableField.set reports; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText_price(androidx.databinding.ObservableField<java.lang.String> ViewModelText_price, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> ViewModelUserAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps changes that arrive during
            // this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.RedPacketRecordTopViewModel viewModel = mViewModel;
        java.lang.String viewModelTextGet = null;
        java.lang.String viewModelText_priceGet = null;
        com.zy.openchat.core.model.user.UserInfo viewModelUserAvatarGet = null;

        // 0x1f is every bit, so this outer test passes whenever any flag is set.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is text (0x1) plus viewModel (0x8) plus invalidate-all (0x10). For example, a
            // change to text_price alone sets 0x2, which fails this test, so text is neither
            // re-read nor re-set.
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.text;
                }
                // Re-registering slot 0 on each pass keeps it observing the current model's field;
                // passing null when there is no model drops the old listener.
                updateRegistration(0, viewModelText);
                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }
            }
            // 0x1a is text_price (0x2) plus viewModel plus invalidate-all.
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelText_price = null;
                if (viewModel != null) {
                    // read viewModel.text_price
                    viewModelText_price = viewModel.text_price;
                }
                updateRegistration(1, viewModelText_price);
                if (viewModelText_price != null) {
                    // read viewModel.text_price.get()
                    viewModelText_priceGet = viewModelText_price.get();
                }
            }
            // 0x1c is userAvatar (0x4) plus viewModel plus invalidate-all.
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> viewModelUserAvatar = null;
                if (viewModel != null) {
                    // read viewModel.userAvatar
                    viewModelUserAvatar = viewModel.userAvatar;
                }
                updateRegistration(2, viewModelUserAvatar);
                if (viewModelUserAvatar != null) {
                    // read viewModel.userAvatar.get()
                    viewModelUserAvatarGet = viewModelUserAvatar.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null UserInfo is handed to UserAvatarViewAdapter unchanged, whether the model is
            // null, the field is null or the field holds null.
            com.ja.openchat.views.viewadapters.UserAvatarViewAdapter.setUserAvatar(this.mboundView1, viewModelUserAvatarGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The text is null when the model or its field is null, which clears the TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelText_priceGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
