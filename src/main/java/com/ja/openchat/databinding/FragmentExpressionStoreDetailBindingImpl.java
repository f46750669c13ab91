/*
 * Binds the expression store detail layout to an ExpressionStoreDetailViewModel. The integer field
 * typeStatus picks the background of one text view, typeDes sets that view's text, the observable
 * list fills a four-column grid, and the refresh layout triggers the model's refresh and load-more
 * commands. Changes set bits in mDirtyFlags through setViewModel, invalidateAll and the
 * observed-field callbacks. executeBindings then takes and clears those bits under a lock and
 * updates only the views whose bits are set. Its masks each combine one field bit with the model
 * bit 0x8 and the full-invalidate bit 0x10.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class FragmentExpressionStoreDetailBindingImpl extends FragmentExpressionStoreDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title bar and header image get slots 5 and 6 by id; this class sets no values on
        // them.
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.header_image_view, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentExpressionStoreDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, for slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentExpressionStoreDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: typeStatus is id 0, observableList id 1 and typeDes id 2, matching
        // onFieldChange and every updateRegistration call.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.ja.openchat.views.TopNavigationBar) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask (0x1a, 0x18, 0x19, 0x1c and 0x10), so one full pass
                // refreshes all views and also runs the first-time grid setup.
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
        // 3 is the viewModel variable id; other ids return false.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.ExpressionStoreDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ja.openchat.viewmodels.ExpressionStoreDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in 0x1a, 0x18, 0x19 and 0x1c, so a new model refreshes everything except the
            // 0x10-only fixed setup.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTypeStatus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelTypeDes((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTypeStatus(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTypeStatus, int fieldId) {
        // Only field id 0, a change of the whole value, marks typeStatus dirty and asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeDes(androidx.databinding.ObservableField<java.lang.String> ViewModelTypeDes, int fieldId) {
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
            // Snapshot and clear happen under one lock, so changes arriving mid-pass set their
            // bits again and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelTypeStatusGetIntegerJavaLangObjectNull1DrawableViewModelTypeStatusGetIntegerJavaLangObjectNull1DrawableAndroidDatabindingBaseR1anim = null;
        java.lang.String javaLangStringViewModelTypeDesGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        com.ja.openchat.viewmodels.ExpressionStoreDetailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel> viewModelObservableList = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTypeStatus = null;
        java.lang.Integer viewModelTypeStatusGetInteger = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<me.goldze.mvvmhabit.base.MultiItemViewModel> viewModelItemBinding = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTypeDes = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTypeStatusGetInteger1 = false;

        // 0x1f covers the five bits 0x1 to 0x10; with none set, no model value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                    }
                    // Registers the list in slot 1, or null when there is no model, which drops
                    // the listener on any earlier list.
                    updateRegistration(1, viewModelObservableList);
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.typeStatus
                        viewModelTypeStatus = viewModel.typeStatus;
                    }
                    // Registers typeStatus in slot 0 even when it is null, so a later set() on the
                    // field marks bit 0x1.
                    updateRegistration(0, viewModelTypeStatus);


                    if (viewModelTypeStatus != null) {
                        // read viewModel.typeStatus.get()
                        viewModelTypeStatusGetInteger = viewModelTypeStatus.get();
                    }
                    // The unboxing call turns a null Integer into 0, so a missing status counts as
                    // not 1; status 1 gives true, while 0, 2 or null give false.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTypeStatusGetInteger1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTypeStatusGetInteger) == 1;
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelTypeStatusGetInteger1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // True loads shape_join_8 and false loads withdrawal_btn_bg_gray, both from
                    // the root view's context; for example, status 2 gives the gray background.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTypeStatusGetIntegerJavaLangObjectNull1DrawableViewModelTypeStatusGetIntegerJavaLangObjectNull1DrawableAndroidDatabindingBaseR1anim = androidxDatabindingViewDataBindingSafeUnboxViewModelTypeStatusGetInteger1 ? androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), R.drawable.shape_join_8) : androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), R.drawable.withdrawal_btn_bg_gray);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.typeDes
                        viewModelTypeDes = viewModel.typeDes;
                    }
                    updateRegistration(2, viewModelTypeDes);


                    if (viewModelTypeDes != null) {
                        // read viewModel.typeDes.get()
                        javaLangStringViewModelTypeDesGet = viewModelTypeDes.get();
                    }
            }
        }
        // Runs only on a full invalidate: it sets the fixed header text, removes the item animator
        // and installs a grid layout manager with four columns.
        if ((dirtyFlags & 0x10L) != 0) {

            // This text is a literal, not a model value, so it is set once and not on model
            // changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, "蘑菇头表情一整套");
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setItemAnimator(this.recyclerView, null);
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.grid(4));
        }
        // Bit 0x1 changes only the background, while 0x4 below changes only the text, so the two
        // can update independently on the same view.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewModelTypeStatusGetIntegerJavaLangObjectNull1DrawableViewModelTypeStatusGetIntegerJavaLangObjectNull1DrawableAndroidDatabindingBaseR1anim);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null typeDes field or value clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringViewModelTypeDesGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs on a list change, a new model or a full invalidate; the item binding and list
            // are null when there is no model.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both commands are null when there is no model.
            me.goldze.mvvmhabit.binding.viewadapter.smartrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.typeStatus
        flag 1 (0x2L): viewModel.observableList
        flag 2 (0x4L): viewModel.typeDes
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.typeStatus.get() == 1 ? R.drawable.shape_join_8 : R.drawable.withdrawal_btn_bg_gray
        flag 6 (0x40L): viewModel.typeStatus.get() == 1 ? R.drawable.shape_join_8 : R.drawable.withdrawal_btn_bg_gray
    flag mapping end*/
}
