/*
 * Binds a payment-code screen to a PaymentReceivedCodeViewModel. The screen has a root
 * LinearLayout, an ImageView, a TextView and a TopNavigationBar. Setting the view model, or a
 * change in its observable myBitmap field, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the instance lock and reapplies only the
 * parts they cover. It pushes the bitmap into the ImageView and attaches the view model's
 * confirmOnClickCommand to the TextView as its click handler, while the navigation bar is only
 * located by id and gets nothing here.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.PaymentReceivedCodeViewModel;
import com.ja.openchat.views.TopNavigationBar;

import me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter;

public class FragmentPaymentReceivedCodeBindingImpl extends FragmentPaymentReceivedCodeBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag; the title bar lands at slot 3 of
        // the array mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    /**
     * The three bound views below come from slots 0 to 2 of the bindings array and are the only
     * views this class writes to.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentPaymentReceivedCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 4 slots: 0 to 2 for the tagged views and 3 for the title bar from
        // sViewsWithIds, so the length must exceed the largest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentReceivedCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks, matching the single local
        // field id 0 used for myBitmap in onFieldChange and executeBindings.
        super(bindingComponent, root, 1
            , (TopNavigationBar) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the layout's binding marker that mapBindings used to find the
        // view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Associates this binding with the root view so DataBindingUtil lookups on that view
        // return it.
        setRootTag(root);
        // Schedules a first full pass, so the image and click handler are set even before a view
        // model exists; with none, both receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing even the all-ones starting value; 0x4 alone
                // falls inside both the 0x7 and 0x6 masks in executeBindings, so every binding
                // reruns.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a pending full refresh, counts as pending work.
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
            setViewModel((PaymentReceivedCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaymentReceivedCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is inside both masks in executeBindings, so a new view model rereads the
            // bitmap field, moves the listener to it and reattaches the click command.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners registered on this binding object that its viewModel property (id 3)
        // changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the slot registered by updateRegistration(0, ...) in
                // executeBindings for viewModel.myBitmap.
                return onChangeViewModelMyBitmap((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMyBitmap(androidx.databinding.ObservableField<android.graphics.Bitmap> ViewModelMyBitmap, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is what an ObservableField reports when its whole value is set; any other
            // id returns false, and only true makes the base class schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a change flagged while views are being updated
        // lands in a fresh mDirtyFlags and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Bitmap viewModelMyBitmapGet = null;
        androidx.databinding.ObservableField<android.graphics.Bitmap> viewModelMyBitmap = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelConfirmOnClickCommand = null;
        PaymentReceivedCodeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // read viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.confirmOnClickCommand
                    viewModelConfirmOnClickCommand = viewModel.confirmOnClickCommand;
                }
            }


        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.myBitmap
                    viewModelMyBitmap = viewModel.myBitmap;
                }
                // Re-registers local field 0 on the current myBitmap; passing null when there is
                // no view model drops the listener left on a previous model's field.
                updateRegistration(0, viewModelMyBitmap);


                if (viewModelMyBitmap != null) {
                    // read viewModel.myBitmap.get()
                    viewModelMyBitmapGet = viewModelMyBitmap.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when there is no view model or the field holds no bitmap.
            ViewAdapter.setImageUri(this.mboundView1, viewModelMyBitmapGet);
        }
        // Example: a bitmap change alone leaves dirtyFlags at 0x1, and 0x1 & 0x6 is 0, so the
        // click handler is not reattached; setting the view model gives 0x2, which passes both
        // masks.
        if ((dirtyFlags & 0x6L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelConfirmOnClickCommand, false);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before any
     * binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.myBitmap
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
