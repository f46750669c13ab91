/*
 * Binds one middle row of the red packet record list to a RedPacketRecordMiddleViewModel. The row
 * shows a type label, a date and an amount, all taken from the RedPacketInfo held in
 * viewModel.text, and carries a click command on the row. Setting the view model or changing text
 * sets a dirty bit and requests a rebind. executeBindings later copies and clears the bits under
 * the lock, re-registers the observed field and pushes only the values the set bits cover. The
 * amount also depends on viewModel.recordType, which is read on each pass but is not observed, so
 * changing it alone sets no bit and does not refresh the row.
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
 * Dirty bits: 0x1 text, 0x2 viewModel, 0x4 invalidate-all. Record type 1 lists sent packets, so
 * it shows the sent amount; the other type shows the amount the user picked up.
 */
public class ItemMultiRedpacketRecordMiddleBindingImpl extends ItemMultiRedpacketRecordMiddleBinding {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemMultiRedpacketRecordMiddleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four views of the layout (root LinearLayout and three
        // TextViews) at the array indexes the private constructor casts. The layout has no
        // includes and no id-only views, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMultiRedpacketRecordMiddleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is used: slot 0, which holds viewModel.text and is registered
        // in executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // invalidateAll sets the 0x4 bit so the first pass binds everything. It runs after the
        // all-ones field initializer, so the flags start at 0x4 rather than all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags because field change callbacks, setViewModel and
        // executeBindings all write it.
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
        // Only variable id 3 is accepted; any other id returns false so the caller knows this
        // layout has no such variable. A value of the wrong type fails at the cast.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.RedPacketRecordMiddleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.RedPacketRecordMiddleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged(3) tells listeners of the bindable mViewModel. requestRebind
        // schedules executeBindings instead of binding at once.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is viewModel.text, so its changes go to the text handler; any other slot
                // returns false.
                return onChangeViewModelText((androidx.databinding.ObservableField<com.zy.openchat.core.model.redpacket.RedPacketInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<com.zy.openchat.core.model.redpacket.RedPacketInfo> ViewModelText, int fieldId) {
        // ObservableField.set notifies with field id 0. Returning true reports the change as
        // handled, which leads to a rebind.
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
            // Copying then zeroing under the lock means a change that arrives mid-pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.RedPacketRecordMiddleViewModel viewModel = mViewModel;
        com.zy.openchat.core.model.redpacket.RedPacketInfo viewModelTextGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;

        // Mask 0x7 covers text, viewModel and invalidate-all, which is every bit, so text is
        // re-read on any change.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {
                androidx.databinding.ObservableField<com.zy.openchat.core.model.redpacket.RedPacketInfo> viewModelText = null;
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.text;
                }
                // updateRegistration points slot 0 at the current text field and drops the
                // listener on a previous model's field. With a null model it passes null and the
                // slot stops observing.
                updateRegistration(0, viewModelText);
                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }
            }
            // The click command is re-read only under 0x6 (viewModel or invalidate-all), so a
            // text-only change (0x1) leaves the existing click listener in place.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.itemClick
                viewModelItemClick = viewModel.itemClick;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTextGet != null ? viewModelTextGet.getTypeContent() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTextGet != null ? viewModelTextGet.getDate() : null);
            // With a non-null info and recordType 1, the third TextView shows getRedPacketPrice();
            // with recordType 0 or any other value it shows getRedPacketSendPrice(). A null info
            // clears all three texts. The info is only non-null when viewModel is, so the
            // recordType read never meets a null model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTextGet == null ? null : viewModel.recordType == 1 ? viewModelTextGet.getRedPacketPrice() : viewModelTextGet.getRedPacketSendPrice());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
