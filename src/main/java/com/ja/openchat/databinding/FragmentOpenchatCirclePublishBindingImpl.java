/*
 * Binds the circle-publish layout to a GoChatCirclePublishViewModel. An EditText shows userText
 * and writes each edit back into it, and two RecyclerViews show observableList and
 * observableListAt through itemBinding and itemBindingAt. Bits 0–2 of mDirtyFlags track those two
 * lists and userText, bit 3 the view model, and bit 4 a full refresh. executeBindings takes and
 * clears the bits, then updates only the affected views. The text watcher, item animators and grid
 * layouts are applied only in a pass with bit 4.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ja.openchat.R;

public class FragmentOpenchatCirclePublishBindingImpl extends FragmentOpenchatCirclePublishBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title bar is located by id, going into slot 4 of the bindings array.
        sViewsWithIds.put(R.id.title_bar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @Nullable
    private final androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged;

    public FragmentOpenchatCirclePublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root LinearLayout, 1 the EditText, 2 and 3 the two RecyclerViews, 4
        // the title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOpenchatCirclePublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 observableList, 1 userText, 2 observableListAt.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.ja.openchat.views.TopNavigationBar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        this.recyclerViewAt.setTag(null);
        // Ties this binding to the root view before the listener is built and the first pass is
        // queued.
        setRootTag(root);
        // listeners
            mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
                // Runs when the EditText's text changes: it reads the current string and stores it
                // into viewModel.userText. Nothing is written if the view model or its userText
                // field is null.
                @Override
                public void onChange() {
                    // Inverse of viewModel.userText.get()
                    //         is viewModel.userText.set((java.lang.String) callbackArg_0)
                    java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
                    // viewModel
                    com.ja.openchat.viewmodels.GoChatCirclePublishViewModel viewModel = mViewModel;
                    // viewModel.userText
                    androidx.databinding.ObservableField<java.lang.String> viewModelUserText = null;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.userText != null
                    boolean viewModelUserTextJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelUserText = viewModel.userText;

                        viewModelUserTextJavaLangObjectNull = (viewModelUserText) != (null);
                        if (viewModelUserTextJavaLangObjectNull) {




                            // This write makes userText report a change on slot 1, so the next
                            // pass sets bit 1 and calls setText with the same string.
                            viewModelUserText.set(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            };
        // Queues the first pass with bit 4, which installs the text watcher and the grid layouts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with bit 4, which every mask in executeBindings includes,
                // so everything is rebound.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is viewModel; any other id is rejected with false.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.GoChatCirclePublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the possibly null view model and sets bit 3, so the next pass re-reads both lists,
     * both item bindings and userText; then it reports property 3 and schedules a rebind.
     */
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.GoChatCirclePublishViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each watched slot to its handler; an unknown slot returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelUserText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelObservableListAt((androidx.databinding.ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel> ViewModelObservableList, int fieldId) {
        // Only fieldId 0 marks bit 0; other ids leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserText(androidx.databinding.ObservableField<java.lang.String> ViewModelUserText, int fieldId) {
        // Same rule, marking bit 1 for userText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableListAt(androidx.databinding.ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel> ViewModelObservableListAt, int fieldId) {
        // Same rule, marking bit 2 for observableListAt.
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
        // The snapshot and clear share one lock, so changes that arrive mid-pass set new bits for
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelUserText = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<me.goldze.mvvmhabit.base.MultiItemViewModel> viewModelItemBinding = null;
        java.lang.String viewModelUserTextGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<me.goldze.mvvmhabit.base.MultiItemViewModel> viewModelItemBindingAt = null;
        androidx.databinding.ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel> viewModelObservableListAt = null;
        androidx.databinding.ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel> viewModelObservableList = null;
        com.ja.openchat.viewmodels.GoChatCirclePublishViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: adding an item to observableList sets bit 0 only. 0x1 & 0x19 is non-zero,
            // while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only the first RecyclerView's adapter
            // is set again.
            if ((dirtyFlags & 0x19L) != 0) {

                    // itemBinding is read together with the list but is not watched; a new
                    // itemBinding shows only after bit 3 or 4.
                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                    }
                    updateRegistration(0, viewModelObservableList);
            }
            if ((dirtyFlags & 0x1aL) != 0) {





                    if (viewModel != null) {
                        // read viewModel.userText
                        viewModelUserText = viewModel.userText;
                    }
                    // Moves slot 1's listener to the current userText field, or drops it when
                    // null, so edits made elsewhere still reach onFieldChange case 1.
                    updateRegistration(1, viewModelUserText);


                    if (viewModelUserText != null) {
                        // read viewModel.userText.get()
                        viewModelUserTextGet = viewModelUserText.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBindingAt
                        viewModelItemBindingAt = viewModel.itemBindingAt;
                        // read viewModel.observableListAt
                        viewModelObservableListAt = viewModel.observableListAt;
                    }
                    updateRegistration(2, viewModelObservableListAt);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserTextGet);
        }
        // These run only with bit 4, so setting a new view model (bit 3) keeps the existing
        // watcher and layouts. On the first pass they run before setAdapter below. recyclerView
        // gets a 3-column grid and recyclerViewAt a 5-column grid, each with a null item animator.
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the after-change inverse listener is set; the three plain text callbacks are
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setItemAnimator(this.recyclerView, ((androidx.recyclerview.widget.RecyclerView.ItemAnimator) null));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.grid(3));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setItemAnimator(this.recyclerViewAt, ((androidx.recyclerview.widget.RecyclerView.ItemAnimator) null));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerViewAt, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.grid(5));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Only the item binding and list are supplied; the adapter, item ids, view holder
            // factory and differ config are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<me.goldze.mvvmhabit.base.MultiItemViewModel>)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Same call for the second list, driven by bit 2, the view model bit, or a full
            // refresh.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerViewAt, viewModelItemBindingAt, viewModelObservableListAt, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<me.goldze.mvvmhabit.base.MultiItemViewModel>)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel.userText
        flag 2 (0x4L): viewModel.observableListAt
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
