/*
 * Connects a layout's views to a FoundViewModel: the model's observable list and item binding feed
 * a RecyclerView adapter, and two click commands are attached to two text views. Setting the view
 * model, or a change in its observable list, sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object's lock and pushes only the
 * affected values into the views. The constructor maps the root's views into a five-slot array and
 * marks everything dirty, so the first pass also sets up the RecyclerView's animator and layout
 * manager.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class FragmentFoundBindingImpl extends FragmentFoundBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tv_scan is found by id, into slot 4 of the bindings array; mapBindings fills slots
        // 0 to 3 without this table.
        sViewsWithIds.put(R.id.tv_scan, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings walks the view tree under root and returns an array of 5 views, which the
     * private constructor then casts slot by slot.
     */
    public FragmentFoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can listen to: the model's list,
        // registered as local field 0. Slot 3 is the RecyclerView, slot 1 tvGoChatCircle and slot
        // 4 the tv_scan view.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        this.tvGoChatCircle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 lies inside both the 0x7 and 0x6 masks used
                // in executeBindings. With dirtyFlags 0x4, 0x4&0x7 and 0x4&0x6 are both non-zero,
                // so every value is reread and every view is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means an update has been recorded that executeBindings has not yet
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the viewModel slot. A value of another type fails the cast with
        // ClassCastException, and false tells the caller that no other id is handled here.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.FoundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.FoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread the list, the item binding and both commands;
            // notifyPropertyChanged(3) informs listeners of this binding before the rebind is
            // scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is whatever list updateRegistration(0, ...) last attached in
                // executeBindings.
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.ja.openchat.viewmodels.FoundItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.ja.openchat.viewmodels.FoundItemViewModel> ViewModelObservableList, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, signalling that a rebind is needed; any
        // other fieldId is ignored.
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
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once keeps the whole pass on one model even if setViewModel runs
        // meanwhile.
        com.ja.openchat.viewmodels.FoundViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.ja.openchat.viewmodels.FoundItemViewModel> ViewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.ja.openchat.viewmodels.FoundItemViewModel> viewModelItemBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelEmojiOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCircleOnClickCommand = null;

        // A list change, a new model or a full invalidate each require rereading the list and item
        // binding.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.observableList
                    ViewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Points local field 0 at the current list, which is null when there is no view
                // model, so later list changes reach onFieldChange.
                updateRegistration(0, ViewModelObservableList);


                // The commands depend only on the model. With dirtyFlags 0x1, a list-only change,
                // 0x1&0x6 is 0, so they are neither read nor reattached.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.circleOnClickCommand
                        viewModelCircleOnClickCommand = viewModel.circleOnClickCommand;
                        // read viewModel.emojiOnClickCommand
                        viewModelEmojiOnClickCommand = viewModel.emojiOnClickCommand;
                    }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelEmojiOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvGoChatCircle, viewModelCircleOnClickCommand, false);
        }
        // Only a full invalidate clears the item animator and installs a linear layout manager, so
        // these run once per invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setItemAnimator(this.recyclerView, (androidx.recyclerview.widget.RecyclerView.ItemAnimator) null);
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter is set again on any list or model change. A null model passes a null
            // item binding and a null list.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, ViewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
