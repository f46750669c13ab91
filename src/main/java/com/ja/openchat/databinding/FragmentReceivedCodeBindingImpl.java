/*
 * Connects the fragment_received_code layout to a ReceivedCodeViewModel through a bitmask of dirty
 * flags. setViewModel and changes to the model's myBitmap field set flags and request a rebind.
 * executeBindings then takes and clears the flags under the lock and pushes to a view only what
 * its mask selects. The image view shows the bitmap and the text view runs
 * collectionRecordOnClickCommand. One observable slot, local field 0, tracks myBitmap.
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
 * Binds fragment_received_code to ReceivedCodeViewModel. invalidateAll sets flag 0x4, which every mask
 * below contains, so the first pass binds every view; later passes only touch what changed.
 */
public class FragmentReceivedCodeBindingImpl extends FragmentReceivedCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 3 of the bindings array holds the title bar, which has an id but no bound
        // expression, so the base class receives it as a plain field.
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentReceivedCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: indexes 0 to 2 for the tagged bound views, 3 for the title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentReceivedCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the myBitmap observable registered under id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (com.ja.openchat.views.TopNavigationBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapping used to locate this view, so the tag cannot be confused with
        // app data later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first pass.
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
        // Variable id 3 is the viewModel variable; any other id returns false so a caller can tell
        // the variable does not belong to this layout.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.ReceivedCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.ReceivedCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside both the 0x6 mask and the 0x7 mask, so a new model rebinds the
            // click command and re-reads the bitmap.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that viewModel (id 3) changed, before the rebind runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the myBitmap observable registered in executeBindings; any
                // other id is ignored.
                return onChangeViewModelMyBitmap((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMyBitmap(androidx.databinding.ObservableField<android.graphics.Bitmap> ViewModelMyBitmap, int fieldId) {
        // Only fieldId 0 marks the bitmap dirty. Returning true makes the base class request a
        // rebind.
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
            // Copying and zeroing under the lock means a change arriving during this pass sets
            // fresh flags and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.ReceivedCodeViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCollectionRecordOnClickCommand = null;
        androidx.databinding.ObservableField<android.graphics.Bitmap> viewModelMyBitmap = null;
        android.graphics.Bitmap viewModelMyBitmapGet = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // 0x6 means the model or a full invalidate; a bitmap-only change (0x1) skips this so
            // the click listener is not rebuilt.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.collectionRecordOnClickCommand
                        viewModelCollectionRecordOnClickCommand = viewModel.collectionRecordOnClickCommand;
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.myBitmap
                        viewModelMyBitmap = viewModel.myBitmap;
                    }
                    // Moves the listener on slot 0 to the current myBitmap; a null model
                    // unregisters it, so an old model's field stops driving this view.
                    updateRegistration(0, viewModelMyBitmap);

                    if (viewModelMyBitmap != null) {
                        // read viewModel.myBitmap.get()
                        viewModelMyBitmapGet = viewModelMyBitmap.get();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any flag; with a null model or empty field the adapter gets a null bitmap.
            // Example: flags 0x1 match 0x7 but not 0x6, so only this line runs.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView1, viewModelMyBitmapGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The false argument is passed straight through to the adapter.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelCollectionRecordOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.myBitmap
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
