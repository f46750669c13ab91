/*
 * Keeps the search field's text in step with the view model's search ObservableField. Bits in
 * mDirtyFlags record what changed: a new model, a change to search, or invalidateAll each sets one
 * bit and then requests a rebind. executeBindings takes and clears the bits under the lock, moves
 * the listener onto whichever search field the current model holds, and writes that field's value
 * into etSearch. The other views carry no expressions; they are only looked up so the base class
 * can expose them.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class FragmentPublicChatSearchBindingImpl extends FragmentPublicChatSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root and slot
        // 1 is the search field, which has no entry here and is found by its tag instead.
        sViewsWithIds.put(R.id.iv_bar_back, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentPublicChatSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root, the search field and the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentPublicChatSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, for the single observable viewModel.search held in
        // registration slot 0.
        super(bindingComponent, root, 1
                , (com.ja.openchat.views.CustomEditText) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.google.android.material.tabs.TabLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[5]
        );
        // Clears the tags that were used to find these views during mapping.
        this.etSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the field is filled (or cleared) even if setViewModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: 0x4 alone is enough, because executeBindings tests
            // against 0x7, which includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the id this binding uses for the viewModel variable; any other id returns false,
        // which tells the caller the variable was not taken.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.ChatSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.ChatSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property callbacks on this binding that the model changed; requestRebind then
        // merges with any pass already pending.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable this binding registers, so other ids report no change and
        // schedule nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSearch((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSearch(androidx.databinding.ObservableField<java.lang.String> ViewModelSearch, int fieldId) {
        // Only fieldId 0, which ObservableField sends when its whole value changes, sets the bit;
        // returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting the flags together under the lock means a change that arrives
            // during the pass sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSearch1 = null;
        com.ja.openchat.viewmodels.ChatSearchViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearch = null;

        // 0x7 covers all three bits, so any change rereads the model; for example, after
        // setViewModel the flags are 0x2, and 0x2 & 0x7 = 2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.search
                viewModelSearch = viewModel.search;
            }
            // Runs even when viewModelSearch is null, so the listener on a previous model's field
            // is dropped; otherwise it moves to the new field.
            updateRegistration(0, viewModelSearch);


            if (viewModelSearch != null) {
                // read viewModel.search.get()
                viewModelSearch1 = viewModelSearch.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or a null value passes null; TextViewBindingAdapter.setText leaves the
            // field alone when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelSearch1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.search
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
