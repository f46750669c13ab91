/*
 * Keeps the text of the etSearch field in step with the view model's search
 * ObservableField<String>, one way only. The constructor maps five views. The title bar, tabs and
 * view pager have ids but no expressions, so they are found through sViewsWithIds, while etSearch
 * and the root are found through their binding tags. The search field is observed as local field
 * 0. Setting it, swapping the view model, or calling invalidateAll sets a dirty bit, and
 * executeBindings then copies the current string into etSearch. Nothing in this class writes typed
 * text back into search.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMyFollowPagerBindingImpl extends FragmentMyFollowPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids are for views that have no binding expressions, and mapBindings places them in
        // the slots given as values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ja.openchat.R.id.title_bar, 2);
        sViewsWithIds.put(com.ja.openchat.R.id.tabs, 3);
        sViewsWithIds.put(com.ja.openchat.R.id.viewPager, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentMyFollowPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: 0 is the root, 1 is etSearch, 2 is the title bar, 3 is the
        // tabs and 4 is the view pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMyFollowPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.ja.openchat.views.CustomEditText) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.ja.openchat.views.TopNavigationBar) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // Only etSearch and the root carried binding tags, so only those two tags are cleared.
        this.etSearch.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 lies inside the 0x7 mask, so the first pass reads search and sets the
                // text.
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
            setViewModel((com.ja.openchat.viewmodels.MyFollowPagerGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.MyFollowPagerGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 also falls under 0x7. A new view model is re-registered and its current
            // search text is shown.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearch((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearch(androidx.databinding.ObservableField<java.lang.String> ViewModelSearch, int fieldId) {
        // A change to the search field sets 0x1, and returning true makes the base class schedule
        // a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSearchGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearch = null;
        com.ja.openchat.viewmodels.MyFollowPagerGroupViewModel viewModel = mViewModel;

        // Each of the three bits leads to the same work here, so any pending bit re-reads search
        // and sets the text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.search
                    viewModelSearch = viewModel.search;
                }
                // Registering on every pass keeps the observer on the current view model's field.
                // A null view model or null field removes it.
                updateRegistration(0, viewModelSearch);


                // A null view model or null field leaves viewModelSearchGet null, and that null is
                // what setText receives.
                if (viewModelSearch != null) {
                    // read viewModel.search.get()
                    viewModelSearchGet = viewModelSearch.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the text already
            // matches, which avoids resetting the cursor while the user is typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelSearchGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.search
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
