/*
 * Keeps a form with two text fields, two clear icons, a label and a confirm text view in step with
 * a SetAliWeChatPayAccountViewModel, in both directions. When one of the view model's five
 * observables changes, onFieldChange sets that observable's bit in mDirtyFlags. setViewModel sets
 * the view-model bit, and invalidateAll sets the bit for a full refresh. executeBindings takes
 * those bits, clears them, and re-reads and reapplies only the sections whose masks match. Typing
 * in either text field runs its InverseBindingListener, which writes the text back into the view
 * model and so marks that field dirty again.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.SetAliWeChatPayAccountViewModel;
import com.ja.openchat.views.TopNavigationBar;

public class FragmentSetAliWechatPayAccountBindingImpl extends FragmentSetAliWechatPayAccountBinding {

    /**
     * There are no included layouts, so mapBindings has no child bindings to build and
     * hasPendingBindings only needs to check this binding's own flags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title bar has an id but no bound expression. Index 7 places it after the seven
        // tagged views (0 to 6) in the bindings array, and the constructor passes bindings[7] to
        // the base class as titleBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Name field. Its clear icon is mboundView2. The account field (mboundView4) has the clear
     * icon mboundView5, so each field and its clear icon sit next to each other by index.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs when the name field's text changes. It copies the text into viewModel.userName, but
        // only when both the current view model and that field are non-null; otherwise the typed
        // text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userName
            androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel
            SetAliWeChatPayAccountViewModel viewModel = mViewModel;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;



            // mViewModel is read at call time rather than captured, so after setViewModel swaps
            // models, typing goes to the new one even though the text watcher was installed
            // earlier.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.userName;

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    // Setting the field notifies this binding through slot 1, which sets flag 0x2
                    // and schedules a rebind that writes the same text back into the EditText.
                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Counterpart of the name listener for the account field. It writes into
     * viewModel.userAccount, whose change returns as slot 4 and flag 0x10.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userAccount.get()
            //         is viewModel.userAccount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userAccount != null
            boolean viewModelUserAccountJavaLangObjectNull = false;
            // viewModel.userAccount
            androidx.databinding.ObservableField<java.lang.String> viewModelUserAccount = null;
            // viewModel
            SetAliWeChatPayAccountViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserAccount = viewModel.userAccount;

                viewModelUserAccountJavaLangObjectNull = (viewModelUserAccount) != (null);
                if (viewModelUserAccountJavaLangObjectNull) {




                    viewModelUserAccount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root and collects 8 views (indices 0 to 7) into an array, using the
     * binding tags and the sViewsWithIds table.
     */
    public FragmentSetAliWechatPayAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSetAliWechatPayAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves observable slots 0 to 4, which onFieldChange and updateRegistration use
        // for the five view-model observables.
        super(bindingComponent, root, 5
            , (TopNavigationBar) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings used to find the view,
        // leaving the tag free for other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Links this binding to the root view so that a later bind call on the same view returns
        // this instance.
        setRootTag(root);
        // Runs the first binding pass. Until it has run, no view-model values, commands or text
        // watchers are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR, so any earlier bits are replaced. 0x40 alone
                // is enough because every section mask in executeBindings contains it, for example
                // 0x61, 0x62 and 0x70.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame collapse into one pass.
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
        // Only variable id 3 (viewModel) is accepted. For any other id, nothing changes and false
        // is returned so the caller knows the variable does not belong to this layout.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.SetAliWeChatPayAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.SetAliWeChatPayAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 appears in every section mask, so a new view model causes every field to be
            // re-read and every observable to be registered again with the new model's instances.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of this binding that its bindable property with id 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot n maps to flag bit 1<<n.
        // For example, slot 3 (tipsInfo) maps to 0x8. An unknown slot returns false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClearAccountBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelClearBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelTipsInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelUserAccount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelClearAccountBtnVisibility(androidx.databinding.ObservableInt ViewModelClearAccountBtnVisibility, int fieldId) {
        // fieldId 0 is what ObservableInt and ObservableField report for a whole-value change. Any
        // other id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearBtnVisibility(androidx.databinding.ObservableInt ViewModelClearBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsInfo(androidx.databinding.ObservableField<java.lang.String> ViewModelTipsInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAccount(androidx.databinding.ObservableField<java.lang.String> ViewModelUserAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated then sets fresh bits and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringConcatTipsInfogetAccount = null;
        androidx.databinding.ObservableInt viewModelClearBtnVisibility = null;
        java.lang.String viewModelTipsInfoGet = null;
        java.lang.String stringPleaseEnterTheWithTipsInfo = null;
        java.lang.String stringPleaseEnterTheWithTipsInfogetAccount = null;
        androidx.databinding.ObservableInt viewModelClearAccountBtnVisibility = null;
        com.ja.openchat.viewmodels.SetAliWeChatPayAccountViewModel viewModel = mViewModel;
        int viewModelClearBtnVisibilityJavaLangObjectNullViewModelClearBtnVisibilityGet = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelClearUserAccountOnClickCommand = null;
        java.lang.String viewModelUserAccountGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsInfo = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserAccount = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelConfirmOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelClearUserNameOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Boolean> viewModelOnAccountFocusChangeCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<Boolean> viewModelOnFocusChangeCommand = null;
        String viewModelUserNameGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnTextChangeCommand = null;
        java.lang.String stringInputToBindTheWithTipsInfogetPersonalRealName = null;
        int viewModelClearAccountBtnVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnAccountTextChangeCommand = null;
        java.lang.String stringInputToBindTheWithTipsInfo = null;

        // 0x7f is all seven flag bits. Each inner mask is one field's bit plus 0x20 (new view
        // model) and 0x40 (full refresh).
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 = 0x40 | 0x20 | 0x1, so clearAccountBtnVisibility is re-read on a full refresh,
            // a new view model, or a change to that observable itself.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearAccountBtnVisibility
                        viewModelClearAccountBtnVisibility = viewModel.clearAccountBtnVisibility;
                    }
                    // Moves slot 0's listener onto the current observable, or drops it when the
                    // observable is null, so a change to an old model's field no longer reaches
                    // this binding.
                    updateRegistration(0, viewModelClearAccountBtnVisibility);


                    // When either the model or the observable is null, the value stays 0, which
                    // equals View.VISIBLE, so the clear icon is shown.
                    if (viewModelClearAccountBtnVisibility != null) {
                        // read viewModel.clearAccountBtnVisibility.get()
                        viewModelClearAccountBtnVisibilityGet = viewModelClearAccountBtnVisibility.get();
                    }
            }
            // The commands are plain fields, not observables, so no slot is registered for them.
            // They are re-read only when the view model is replaced or on a full refresh.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onFocusChangeCommand
                    viewModelOnFocusChangeCommand = viewModel.onFocusChangeCommand;
                    // read viewModel.confirmOnClickCommand
                    viewModelConfirmOnClickCommand = viewModel.confirmOnClickCommand;
                    // read viewModel.clearUserAccountOnClickCommand
                    viewModelClearUserAccountOnClickCommand = viewModel.clearUserAccountOnClickCommand;
                    // read viewModel.clearUserNameOnClickCommand
                    viewModelClearUserNameOnClickCommand = viewModel.clearUserNameOnClickCommand;
                    // read viewModel.onAccountFocusChangeCommand
                    viewModelOnAccountFocusChangeCommand = viewModel.onAccountFocusChangeCommand;
                    // read viewModel.onTextChangeCommand
                    viewModelOnTextChangeCommand = viewModel.onTextChangeCommand;
                    // read viewModel.onAccountTextChangeCommand
                    viewModelOnAccountTextChangeCommand = viewModel.onAccountTextChangeCommand;
                }
            }
            // Example: when only userName changes, the flags are 0x2. This mask (0x62) matches but
            // 0x68 and 0x70 do not, so only mboundView1's text is reapplied.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateRegistration(1, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearBtnVisibility
                        viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                    }
                    updateRegistration(2, viewModelClearBtnVisibility);


                    if (viewModelClearBtnVisibility != null) {
                        // read viewModel.clearBtnVisibility.get()
                        viewModelClearBtnVisibilityJavaLangObjectNullViewModelClearBtnVisibilityGet = viewModelClearBtnVisibility.get();
                    }
            }
            // The label text and both hints are all derived from tipsInfo. Java string
            // concatenation turns a null tipsInfo value into the text null inside these strings.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsInfo
                        viewModelTipsInfo = viewModel.tipsInfo;
                    }
                    updateRegistration(3, viewModelTipsInfo);


                    if (viewModelTipsInfo != null) {
                        // read viewModel.tipsInfo.get()
                        viewModelTipsInfoGet = viewModelTipsInfo.get();
                    }

                    // read viewModel.tipsInfo.get() + "账户"
                    javaLangStringConcatTipsInfogetAccount = (viewModelTipsInfoGet) + ("账户");
                    // read "请输入要绑定的"+viewModel.tipsInfo.get()
                    stringPleaseEnterTheWithTipsInfo = ("请输入要绑定的") + (viewModelTipsInfoGet);
                    // read "请输入绑定"+viewModel.tipsInfo.get()
                    stringInputToBindTheWithTipsInfo = ("请输入绑定") + (viewModelTipsInfoGet);
                    // read "请输入要绑定的"+viewModel.tipsInfo.get() +"账户"
                    stringPleaseEnterTheWithTipsInfogetAccount = (stringPleaseEnterTheWithTipsInfo) + ("账户");
                    // read "请输入绑定"+viewModel.tipsInfo.get() +"的真实姓名"
                    stringInputToBindTheWithTipsInfogetPersonalRealName = (stringInputToBindTheWithTipsInfo) + ("的真实姓名");
            }


            // Same pattern as userName, using slot 4 and flag 0x10 for the account field.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userAccount
                        viewModelUserAccount = viewModel.userAccount;
                    }
                    updateRegistration(4, viewModelUserAccount);


                    if (viewModelUserAccount != null) {
                        // read viewModel.userAccount.get()
                        viewModelUserAccountGet = viewModelUserAccount.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {

            // The name field's hint, the label mboundView3 and the account field's hint are
            // refreshed together because each one depends only on tipsInfo.
            this.mboundView1.setHint(stringInputToBindTheWithTipsInfogetPersonalRealName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringConcatTipsInfogetAccount);
            this.mboundView4.setHint(stringPleaseEnterTheWithTipsInfogetAccount);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // For the write-back from typing, TextViewBindingAdapter.setText leaves the view
            // unchanged when the new text equals the current text, so the round trip through
            // userName does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserNameGet);
        }
        // Attaches the focus, text-change and click commands for both fields, both clear icons and
        // the confirm view, all from the current view model.
        if ((dirtyFlags & 0x60L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.mboundView1, viewModelOnFocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView1, viewModelOnTextChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelClearUserNameOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.mboundView4, viewModelOnAccountFocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView4, viewModelOnAccountTextChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelClearUserAccountOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelConfirmOnClickCommand, false);
        }
        // The text watchers that drive the inverse listeners are installed only on a full refresh.
        // A new view model alone does not reinstall them, and the listeners read mViewModel at
        // call time.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The integer goes directly to setVisibility, so the view model must supply View
            // constants (VISIBLE, INVISIBLE, GONE).
            this.mboundView2.setVisibility(viewModelClearBtnVisibilityJavaLangObjectNullViewModelClearBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelUserAccountGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The account clear icon follows clearAccountBtnVisibility, under the same 0x61 mask
            // used when it was read.
            this.mboundView5.setVisibility(viewModelClearAccountBtnVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.clearAccountBtnVisibility
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.clearBtnVisibility
        flag 3 (0x8L): viewModel.tipsInfo
        flag 4 (0x10L): viewModel.userAccount
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
