/*
 * Binds the message screen layout to a MsgViewModel by mapping the inflated views once, tracking
 * changes in a bit mask and, on each rebind pass, recomputing only the view properties those bits
 * affect. The toolbar and history-search layouts are child bindings: they get the same view model,
 * share the lifecycle owner, are invalidated with this binding and run at the end of each pass.
 * Three local field slots are observed: the toolbar binding, the view model's isEmptyView field
 * and the search bar binding. Changes to them, setViewModel and invalidateAll each set a dirty bit
 * and request a rebind, and executeBindings consumes the bits.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.MsgViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentMessageBindingImpl extends FragmentMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten binding slots in all; slot 0 (the root) includes fragment_toolbar into slot 4, and
        // slot 1 includes layout_history_search into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"fragment_toolbar"}, new int[]{4}, new int[]{R.layout.fragment_toolbar});
        sIncludes.setIncludes(1, new String[]{"layout_history_search"}, new int[]{5}, new int[]{R.layout.layout_history_search});
        // Views that have ids but no binding expressions get slots 6 to 9, which the constructor
        // casts and passes up to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.notice_closeImageView, 7);
        sViewsWithIds.put(R.id.rv, 8);
        sViewsWithIds.put(R.id.iv_icon, 9);
    }


    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final RelativeLayout mboundView3;
    /**
     * Dirty bits are 0x1 toolbar, 0x2 isEmptyView, 0x4 search bar, 0x8 view model and 0x10 full
     * invalidation; the constructor's invalidateAll replaces this all-ones start value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once to fill the ten slots described by the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local field slots that onFieldChange dispatches on.
        super(bindingComponent, root, 3
                , (ImageView) bindings[9]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[2]
                , (SwipeRecyclerView) bindings[8]
                , (NestedScrollView) bindings[6]
                , (LayoutHistorySearchBinding) bindings[5]
                , (FragmentToolbarBinding) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker used to find this view while mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.noticeLayout.setTag(null);
        setContainedBinding(this.searchBar);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies inside both masks used in executeBindings (0x1a and 0x18), so the next
            // pass rebinds visibility, the click command and the child view models.
            mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted and routed to setViewModel; any other id returns false,
        // so callers can tell it was ignored.
        if (3 == variableId) {
            setViewModel((MsgViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MsgViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in both masks, so a new view model makes the next pass re-read
            // isEmptyView, move the listener and rebind the click command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so their observers follow the same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls: 0 is the toolbar, 1 is isEmptyView and 2 is
        // the search bar; a true result schedules a rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeToolbar((FragmentToolbarBinding) object, fieldId);
        case 1 :
            return onChangeViewModelIsEmptyView((ObservableField<Boolean>) object, fieldId);
        case 2 :
            return onChangeSearchBar((LayoutHistorySearchBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(FragmentToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole object changed; any other field id is ignored and returns
            // false.
            case 0: {
                synchronized (this) {
                        // 0x1 matches neither mask in executeBindings, so a toolbar change only
                        // leads to executeBindingsOn(toolbar) at the end of the pass.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsEmptyView(ObservableField<Boolean> ViewModelIsEmptyView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        // 0x2 is in mask 0x1a only, so flipping isEmptyView recomputes visibility
                        // and leaves the click command as it is.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSearchBar(LayoutHistorySearchBinding SearchBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsEmptyViewVisibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyViewGet = false;
        Boolean viewModelIsEmptyViewGet = null;
        ObservableField<Boolean> viewModelIsEmptyView = null;
        MsgViewModel viewModel = mViewModel;
        BindingCommand viewModelNoticeLayoutClick = null;

        // 0x1a = 0x2 | 0x8 | 0x10: the isEmptyView value changed, the view model was replaced, or
        // everything was invalidated.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.isEmptyView
                    viewModelIsEmptyView = viewModel.isEmptyView;
                }
                // Re-registering slot 1 moves the listener to the current view model's field; with
                // a null view model it passes null, so nothing stays observed in that slot.
                updateRegistration(1, viewModelIsEmptyView);


                // When the view model or its field is null, the Boolean stays null and safeUnbox
                // turns it into false, so the placeholder is hidden.
                if (viewModelIsEmptyView != null) {
                    // read viewModel.isEmptyView.get()
                    viewModelIsEmptyViewGet = viewModelIsEmptyView.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyView.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyViewGet = ViewDataBinding.safeUnbox(viewModelIsEmptyViewGet);
            if((dirtyFlags & 0x1aL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyViewGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // the empty placeholder is shown only while the list is empty
                viewModelIsEmptyViewVisibility = androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyViewGet ? View.VISIBLE : View.GONE;
        }
        // 0x18 = 0x8 | 0x10: the click command is re-read only when the view model is replaced or
        // everything is invalidated, and it stays null for a null view model.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.noticeLayoutClick
                    viewModelNoticeLayoutClick = viewModel.noticeLayoutClick;
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // mboundView3 is the RelativeLayout that serves as the empty placeholder.
            this.mboundView3.setVisibility(viewModelIsEmptyViewVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Wires the clicks on noticeLayout to the view model's command.
            ViewAdapter.onClickCommand(this.noticeLayout, viewModelNoticeLayoutClick, false);
            // Both included layouts receive the same view model through their own variable.
            this.searchBar.setViewModelChild(viewModel);
            this.toolbar.setViewModelChild(viewModel);
        }
        // Runs the included bindings' pending work inside this pass, after this binding's own
        // views are updated.
        executeBindingsOn(toolbar);
        executeBindingsOn(searchBar);
    }
}
