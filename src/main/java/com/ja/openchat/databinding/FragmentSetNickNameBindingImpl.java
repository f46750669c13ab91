/*
 * Connects the nick-name layout to a SetNickNameViewModel in both directions. From model to view,
 * executeBindings shows userNick in the EditText, switches tvConfirm's background and clickability
 * on isFill, and attaches focus, text-change and click commands. From view to model, an inverse
 * listener writes each edit of the EditText back into userNick. Setters and field callbacks gather
 * changes as bits in mDirtyFlags (0x1 userNick, 0x2 isFill, 0x4 new model, 0x8 full refresh),
 * which are applied in one pass after requestRebind.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ja.openchat.R;

/**
 * Seven views found by id fill base-class fields. The four tagged views, slots 0 to 3, are the
 * root, tvNavigationLeft, the EditText and tvConfirm.
 */
public class FragmentSetNickNameBindingImpl extends FragmentSetNickNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry only an id take slots 4 to 10, after the tagged slots 0 to 3, so
        // mapBindings builds an array of 11.
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_navigation_right, 6);
        sViewsWithIds.put(R.id.iv_right, 7);
        sViewsWithIds.put(R.id.set_avatar_view, 8);
        sViewsWithIds.put(R.id.set_avatar, 9);
        sViewsWithIds.put(R.id.ll_avatar_top, 10);
    }

    private final android.widget.FrameLayout mboundView0;
    /**
     * The nick-name input; it is written from userNick and read back by
     * mboundView2androidTextAttrChanged.
     */
    private final android.widget.EditText mboundView2;

    private long mDirtyFlags = -1L;

    public FragmentSetNickNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentSetNickNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Two observable slots, 0 for userNick and 1 for isFill. The casts follow the slot table;
        // for example, slot 3 is tvConfirm and slot 1 is tvNavigationLeft.
        super(bindingComponent, root, 2
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[10]
                , (ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                );

        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        // Among the base-class views, only tvConfirm and tvNavigationLeft carry binding tags, so
        // only these two are cleared.
        this.tvConfirm.setTag(null);
        this.tvNavigationLeft.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 passes every mask below, including the check on 0x8 alone that attaches the text
            // watcher.
            mDirtyFlags = 0x8L;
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
        // Accepts only variable id 3, the id announced in setViewModel; any other id returns
        // false.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.SetNickNameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.SetNickNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // A new model forces the commands, userNick and isFill to be reread and their
            // observers to be moved.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is userNick and slot 1 is isFill; any other local id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUserNick((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelIsFill((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0, as sent by ObservableField.set, sets bit 0x1 so the next pass rewrites the
     * EditText. This also fires after the inverse listener stores the user's own typing.
     */
    private boolean onChangeViewModelUserNick(androidx.databinding.ObservableField<java.lang.String> ViewModelUserNick, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 passes only the 0xe checks, so the confirm button changes but the EditText text is
     * left alone.
     */
    private boolean onChangeViewModelIsFill(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsFill, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing happen under the lock, so a bit set concurrently is kept for
            // either this pass or the next.
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.SetNickNameViewModel viewModel = mViewModel;
        java.lang.String viewModelUserNickGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserNick = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsFill = null;
        boolean viewModelIsFillGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnFocusChangeCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLoginOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelFinishNameOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnTextChangeCommand = null;
        android.graphics.drawable.Drawable tvConfirmAndroidDrawableTvConfirmIsFillId = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Commands are reread only for a new model or a full refresh; a null model leaves all
            // four of them null.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onFocusChangeCommand
                        viewModelOnFocusChangeCommand = viewModel.onFocusChangeCommand;
                        // read viewModel.loginOnClickCommand
                        viewModelLoginOnClickCommand = viewModel.loginOnClickCommand;
                        // read viewModel.finishNameOnClickCommand
                        viewModelFinishNameOnClickCommand = viewModel.finishNameOnClickCommand;
                        // read viewModel.onTextChangeCommand
                        viewModelOnTextChangeCommand = viewModel.onTextChangeCommand;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.userNick
                        viewModelUserNick = viewModel.userNick;
                    }
                    // Slot 0 follows the current userNick field, so its changes come back as
                    // onFieldChange with local id 0.
                    updateRegistration(0, viewModelUserNick);


                    if (viewModelUserNick != null) {
                        // read viewModel.userNick.get()
                        viewModelUserNickGet = viewModelUserNick.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isFill
                        viewModelIsFill = viewModel.isFill;
                    }
                    // Slot 1 follows isFill in the same way.
                    updateRegistration(1, viewModelIsFill);


                    if (viewModelIsFill != null) {
                        // read viewModel.isFill.get()
                        viewModelIsFillGet = ViewDataBinding.safeUnbox(viewModelIsFill.get());
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    // Marks 0x20 for true and 0x10 for false in the local copy, the two drawable
                    // branches listed in the flag table.
                    if(viewModelIsFillGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.isFill ? @drawable/login_btn_bg_green_90 : @drawable/login_btn_bg_green_90_unselect
                    tvConfirmAndroidDrawableTvConfirmIsFillId = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvConfirm.getContext(), viewModelIsFillGet ? R.drawable.login_btn_bg_green_90 : R.drawable.login_btn_bg_green_90_unselect);
            }
        }
        // Text is pushed only for a userNick change, a new model or a full refresh; an isFill
        // change alone leaves what the user typed untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelUserNickGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The focus and text-change commands on the EditText and the two click commands are
            // rebound only for 0x4 or 0x8.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.mboundView2, viewModelOnFocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView2, viewModelOnTextChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvConfirm, viewModelLoginOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvNavigationLeft, viewModelFinishNameOnClickCommand, false);
        }
        // Only the full-refresh bit attaches the watcher, so a model change alone does not
        // reattach it; the listener reads mViewModel each time it fires.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        // For example, isFill set to true gives dirtyFlags 0x2, which passes 0xe, so tvConfirm
        // gets login_btn_bg_green_90 and setClickable(true). False or null gives
        // login_btn_bg_green_90_unselect and setClickable(false). This block runs after the click
        // command is attached in a pass that does both.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvConfirm, tvConfirmAndroidDrawableTvConfirmIsFillId);
            this.tvConfirm.setClickable(viewModelIsFillGet);
        }
    }
    /**
     * Reads the EditText's current text as a string and stores it in userNick. It does nothing
     * when either the model or its userNick field is null.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userNick.get()
            //         is viewModel.userNick.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userNick != null
            boolean viewModelUserNickJavaLangObjectNull = false;
            // viewModel.userNick
            androidx.databinding.ObservableField<java.lang.String> viewModelUserNick = null;

            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserNick = mViewModel.userNick;

                viewModelUserNickJavaLangObjectNull = (viewModelUserNick) != (null);
                if (viewModelUserNickJavaLangObjectNull) {




                    viewModelUserNick.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.userNick
        flag 1 (0x2L): viewModel.isFill
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isFill ? @drawable/login_btn_bg_green_90:@drawable/login_btn_bg_green_90_unselect
        flag 5 (0x20L): viewModel.isFill ? @drawable/login_btn_bg_green_90:@drawable/login_btn_bg_green_90_unselect
    flag mapping end*/
}
