/*
 * Ties an edit text, a clear image and the title bar to a SayHelloViewModel in both directions.
 * The view model's content field and clear-button visibility are observed in slots 0 and 1. Their
 * changes, setViewModel and invalidateAll all set bits in one dirty mask. executeBindings takes
 * and clears that mask under the lock and reapplies only the affected views. Text typed into the
 * field flows back through an inverse listener that stores it into viewModel.content. The
 * constructor maps the views and calls invalidateAll, so the first pass installs the text watcher.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class FragmentSayHelloBindingImpl extends FragmentSayHelloBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title bar is found by id, at index 3; the root, edit text and clear image are
        // located through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get()
            //         is viewModel.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.content
            androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull_1 = false;
            // viewModel
            com.ja.openchat.viewmodels.SayHelloViewModel viewModel = mViewModel;
            // If either the view model or its content field is null, the typed text is dropped:
            // nothing is stored and nothing is thrown.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelContent = viewModel.content;

                viewModelContentJavaLangObjectNull_1 = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull_1) {




                    viewModelContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentSayHelloBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of mapped views: the root at 0, edit text at 1, clear image at 2 and
        // title bar at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSayHelloBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: content in slot 0 and clearBtnVisibility in slot 1.
        super(bindingComponent, root, 2
            , (com.ja.openchat.views.TopNavigationBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to find these views during mapping are cleared once each view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit. It belongs to every mask tested in
                // executeBindings (0xd, 0xc, 0xe, 0x8), so all properties are reapplied and the
                // text watcher is installed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any recorded change has not yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.SayHelloViewModel) variable);
        }
        else {
            // Other ids are not variables of this layout, so false reports that nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ja.openchat.viewmodels.SayHelloViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a new view model. It is in masks 0xd, 0xc and 0xe, so the text, the
            // commands and the visibility are all re-read, but it is not in 0x8, so the text
            // watcher is not reinstalled.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slots match the updateRegistration calls: 0 for content, 1 for clear-button
                // visibility; any other slot returns false.
                return onChangeViewModelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelClearBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        // Only field id 0 marks the content dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearBtnVisibility(androidx.databinding.ObservableInt ViewModelClearBtnVisibility, int fieldId) {
        // Only field id 0 marks the visibility dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock keeps changes that arrive during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelClearUserNameOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
        androidx.databinding.ObservableInt viewModelClearBtnVisibility = null;
        com.ja.openchat.viewmodels.SayHelloViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnTextChangeCommand = null;
        int viewModelClearBtnVisibilityInt0 = 0;

        // 0xf covers all four bits, so any recorded change enters the read block.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means content, view model or full invalidation. Example: a visibility-only
            // change gives 0x2 & 0xd = 0, so the text is neither re-read nor re-set.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.content;
                    }
                    // Re-registering slot 0 moves observation to the current content field;
                    // registering null ends observation of that slot.
                    updateRegistration(0, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.get()
                        viewModelContentGet = viewModelContent.get();
                    }
            }
            // The commands depend only on the view model, so content or visibility changes alone
            // (0x1 or 0x2 with 0xc = 0) leave the listeners untouched.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.onTextChangeCommand
                    viewModelOnTextChangeCommand = viewModel.onTextChangeCommand;
                    // read viewModel.clearUserNameOnClickCommand
                    viewModelClearUserNameOnClickCommand = viewModel.clearUserNameOnClickCommand;
                }
            }
            // 0xe means visibility, view model or full invalidation; a content-only change skips
            // this read.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearBtnVisibility
                        viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                    }
                    updateRegistration(1, viewModelClearBtnVisibility);


                    // When the view model or the field is null, the value stays 0, which is
                    // View.VISIBLE, so the clear image is shown.
                    if (viewModelClearBtnVisibility != null) {
                        // read viewModel.clearBtnVisibility.get()
                        viewModelClearBtnVisibilityInt0 = viewModelClearBtnVisibility.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter leaves the field alone when the text is unchanged, which keeps the
            // inverse listener's write-back from looping into another set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelContentGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Attaches the view model's text-change command to the edit text and its clear command
            // to the image's clicks; null commands are passed when the view model is null.
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView1, viewModelOnTextChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelClearUserNameOnClickCommand, false);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on full invalidation, so the inverse listener is attached once rather than
            // on every view-model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Applies the visibility integer directly, so the view model must hold one of the View
            // visibility constants.
            this.mboundView2.setVisibility(viewModelClearBtnVisibilityInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.clearBtnVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
