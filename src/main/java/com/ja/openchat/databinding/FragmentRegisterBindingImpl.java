/*
 * Connects a registration screen's views to a RegisterViewModel in both directions. Each
 * observable field of the view model is watched through a numbered registration. When one
 * notifies, onFieldChange sets the matching bit in mDirtyFlags and a rebind is requested;
 * executeBindings later reads the changed values and pushes them into text, visibility, background
 * and command adapters. Text typed into six EditTexts flows back through inverse listeners that
 * write into the matching view model fields. setViewModel and invalidateAll set the two high bits
 * that force every block to run, and after construction each access to mDirtyFlags happens inside
 * synchronized(this).
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ja.openchat.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Holds the screen's views beyond those passed to FragmentRegisterBinding, the six inverse text
 * listeners, and the dirty-bit bookkeeping that decides which parts of the screen to refresh on
 * each pass.
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding  {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the bindings array that mapBindings fills; the three views
     * listed land in slots 19, 20 and 21, which the private constructor passes on as the title bar
     * and the two agreement text views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 19);
        sViewsWithIds.put(R.id.tv_user_agreement, 20);
        sViewsWithIds.put(R.id.tv_privacy_policy, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * mboundView14 and mboundView16 are shown or hidden together from the single value
     * inviterViewVisibility.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.EditText mboundView15;
    @NonNull
    private final android.view.View mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    /**
     * mboundView2 and mboundView6 share one visibility value, phoneViewVisibility.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    /**
     * mboundView7 and mboundView15 both display viewModel.userCode, and both write it back through
     * their own inverse listener.
     */
    @NonNull
    private final android.widget.EditText mboundView7;
    @NonNull
    private final android.widget.EditText mboundView9;
    // listeners
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etPassword's text changes and copies the current text into viewModel.password.
        // mViewModel is read at event time, so the listener follows a later setViewModel without
        // being reinstalled.
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            //         is viewModel.password.set((java.lang.String) value)
            java.lang.String viewModelPasswordGet = (java.lang.String)TextViewBindingAdapter.getTextString(etPassword);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            com.ja.openchat.viewmodels.RegisterViewModel viewModel = mViewModel;

            // With no view model set, or a view model whose password field is null, the typed text
            // is dropped and nothing is written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.password
                androidx.databinding.ObservableField<java.lang.String> viewModelPassword = ((viewModel).password);
                viewModelPasswordJavaLangObjectNull = (((viewModelPassword)) != (null));
                if (viewModelPasswordJavaLangObjectNull) {




                    // Setting the field makes it notify; that reaches onChangeViewModelPassword,
                    // marks flag 0x20, and the next rebind writes the same string back to
                    // etPassword, where the library's setText compares old and new text and leaves
                    // an unchanged view alone, so no endless loop arises.
                    viewModelPassword.set(((java.lang.String) (viewModelPasswordGet)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPassword1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for etPassword1, feeding viewModel.password1; a null view model or a null
        // password1 field drops the text.
        @Override
        public void onChange() {
            // Inverse of viewModel.password1
            //         is viewModel.password1.set((java.lang.String) value)
            java.lang.String viewModelPassword1Get = (java.lang.String)TextViewBindingAdapter.getTextString(etPassword1);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password1 != null
            boolean viewModelPassword1JavaLangObjectNull = false;
            // viewModel
            com.ja.openchat.viewmodels.RegisterViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPassword1JavaLangObjectNull = (((viewModel.password1)) != (null));
                if (viewModelPassword1JavaLangObjectNull) {




                    // The write notifies registration 10, so flag 0x400 schedules a refresh of
                    // etPassword1's text.
                    viewModel.password1.set(((java.lang.String) (viewModelPassword1Get)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView15androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mboundView15's text into viewModel.userCode, the same field mboundView7 writes.
        @Override
        public void onChange() {
            // Inverse of viewModel.userCode
            //         is viewModel.userCode.set((java.lang.String) value)
            java.lang.String viewModelUserCodeGet = (java.lang.String)TextViewBindingAdapter.getTextString(mboundView15);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userCode != null
            boolean viewModelUserCodeJavaLangObjectNull = false;
            // viewModel
            com.ja.openchat.viewmodels.RegisterViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelUserCodeJavaLangObjectNull = (((viewModel.userCode)) != (null));
                if (viewModelUserCodeJavaLangObjectNull) {




                    // Because userCode is also shown in mboundView7, this write sets flag 0x800,
                    // and the next rebind pushes the same string into both mboundView15 and
                    // mboundView7, keeping the two fields equal.
                    viewModel.userCode.set(((java.lang.String) (viewModelUserCodeGet)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mboundView4's text into viewModel.userPhone; this watcher is separate from the
        // text-change command that executeBindings also attaches to mboundView4.
        @Override
        public void onChange() {
            // Inverse of viewModel.userPhone
            //         is viewModel.userPhone.set((java.lang.String) value)
            java.lang.String viewModelUserPhoneGet = (java.lang.String)TextViewBindingAdapter.getTextString(mboundView4);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userPhone != null
            boolean viewModelUserPhoneJavaLangObjectNull = false;
            // viewModel
            com.ja.openchat.viewmodels.RegisterViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelUserPhoneJavaLangObjectNull = (((viewModel.userPhone)) != (null));
                if (viewModelUserPhoneJavaLangObjectNull) {




                    // The notify that follows marks flag 0x200, which leads to a setText on
                    // mboundView4 with the value just typed.
                    viewModel.userPhone.set(((java.lang.String) (viewModelUserPhoneGet)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Second writer of viewModel.userCode, fed by mboundView7; whichever of mboundView7 and
        // mboundView15 changed last decides the shared value.
        @Override
        public void onChange() {
            // Inverse of viewModel.userCode
            //         is viewModel.userCode.set((java.lang.String) value)
            java.lang.String viewModelUserCodeGet = (java.lang.String)TextViewBindingAdapter.getTextString(mboundView7);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userCode != null
            boolean viewModelUserCodeJavaLangObjectNull = false;
            // viewModel
            com.ja.openchat.viewmodels.RegisterViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelUserCodeJavaLangObjectNull = (((viewModel.userCode)) != (null));
                if (viewModelUserCodeJavaLangObjectNull) {




                    viewModel.userCode.set(((java.lang.String) (viewModelUserCodeGet)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView9androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mboundView9's text into viewModel.userName.
        @Override
        public void onChange() {
            // Inverse of viewModel.userName
            //         is viewModel.userName.set((java.lang.String) value)
            java.lang.String viewModelUserNameGet = (java.lang.String)TextViewBindingAdapter.getTextString(mboundView9);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel
            com.ja.openchat.viewmodels.RegisterViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelUserNameJavaLangObjectNull = (((viewModel.userName)) != (null));
                if (viewModelUserNameJavaLangObjectNull) {




                    // The notify sets flag 0x4, whose block rereads userName and sets it on
                    // mboundView9.
                    viewModel.userName.set(((java.lang.String) (viewModelUserNameGet)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root's view tree into a 22-slot array, placing each view by its
     * binding tag or by sViewsWithIds, then hands the array to the private constructor.
     */
    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Takes views out of the bindings array by slot; slot numbers must agree with the layout tags
     * and sViewsWithIds, otherwise a cast fails or the wrong view is bound.
     */
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local observable ids, 0 to 11, matching the cases in onFieldChange
        // and the updateRegistration calls in executeBindings; for example slot 10 becomes
        // etPassword and slot 12 becomes etPassword1.
        super(bindingComponent, root, 12
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (com.ja.openchat.views.TopNavigationBar) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            );
        // Clearing the tags that mapBindings read leaves each bound view's tag unset for other
        // uses.
        this.etPassword.setTag(null);
        this.etPassword1.setTag(null);
        this.imgSure.setTag(null);
        this.ivSwichPasswrod.setTag(null);
        this.ivSwichPasswrod1.setTag(null);
        // Slot 0 is the root FrameLayout itself.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.EditText) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCode.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Sets only flag 0x2000 and requests the first bind, replacing the all-ones start value of
        // mDirtyFlags before any bind runs.
        invalidateAll();
    }

    /**
     * Marks the whole binding for a full refresh on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is inside every block mask (0x3000 plus one field bit, or 0x3000 or
                // 0x2000 alone), so each block reads and applies its value, and this bit alone
                // also installs the text watchers. It replaces rather than adds to pending bits,
                // which is harmless because it already covers them all.
                mDirtyFlags = 0x2000L;
        }
        // The views are changed later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 is handled, and its value is taken as the view model; any other id
     * returns false so the caller knows it was not accepted. A value of the wrong type fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.RegisterViewModel ViewModel) {
        // A null view model is accepted; the next pass then leaves every value at its default.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1000 matches every per-field mask from 0x3001 to 0x3800 and the command mask
            // 0x3000, so the next pass rereads all fields and commands from the new model and
            // moves each registration to its new observable. Text watchers stay as they are
            // because only 0x2000 installs them.
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of property 3 that the view model changed before the rebind is
        // requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Called when a registered observable notifies. localFieldId is the index given to
     * updateRegistration, which here is also the bit number in mDirtyFlags; for example id 8
     * (country) sets 0x100.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPwdBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelInviterViewVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPwdBtnVisibility1((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelClearBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsRead((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelPhoneViewVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelCountry((androidx.databinding.ObservableField<com.sahooz.library.Country>) object, fieldId);
            case 9 :
                return onChangeViewModelUserPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelPassword1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelUserCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown id is not treated as a change and requests no rebind.
        return false;
    }
    /**
     * Only fieldId 0, a notification about the whole value, marks flag 0x1 and returns true so a
     * rebind follows; any other fieldId is ignored. Its block drives ivSwichPasswrod's visibility.
     */
    private boolean onChangeViewModelPwdBtnVisibility(androidx.databinding.ObservableInt ViewModelPwdBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x2; its block sets visibility on both mboundView14 and mboundView16.
     */
    private boolean onChangeViewModelInviterViewVisibility(androidx.databinding.ObservableInt ViewModelInviterViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x4 refreshes only mboundView9's text.
     */
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x8 drives ivSwichPasswrod1's visibility.
     */
    private boolean onChangeViewModelPwdBtnVisibility1(androidx.databinding.ObservableInt ViewModelPwdBtnVisibility1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x10 drives mboundView5's visibility.
     */
    private boolean onChangeViewModelClearBtnVisibility(androidx.databinding.ObservableInt ViewModelClearBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x20 refreshes etPassword's text.
     */
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x40 reselects imgSure's background drawable.
     */
    private boolean onChangeViewModelIsRead(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsRead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x80 toggles mboundView2 and mboundView6 together.
     */
    private boolean onChangeViewModelPhoneViewVisibility(androidx.databinding.ObservableInt ViewModelPhoneViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x100 rereads the country and rewrites both its name in mboundView1 and its codeStr in
     * mboundView3. Only a new value set on the observable field is watched; the fields of the
     * Country object are read directly and not observed.
     */
    private boolean onChangeViewModelCountry(androidx.databinding.ObservableField<com.sahooz.library.Country> ViewModelCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x200 refreshes mboundView4's text.
     */
    private boolean onChangeViewModelUserPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelUserPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x400 refreshes etPassword1's text.
     */
    private boolean onChangeViewModelPassword1(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x800 refreshes the text of both mboundView15 and mboundView7.
     */
    private boolean onChangeViewModelUserCode(androidx.databinding.ObservableField<java.lang.String> ViewModelUserCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. It snapshots and clears the dirty bits, reads each
     * value whose own bit or 0x1000 or 0x2000 is set, re-registers that observable, and then
     * writes only to the views whose masks match. For example, a password change alone (0x20) runs
     * only the 0x3020 read and the etPassword setText.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a notify that arrives during this pass
        // sets a fresh bit and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults when the view model or a field is null: ints stay 0, which equals View.VISIBLE,
        // so those views are shown; strings and commands stay null; and the isRead value stays
        // false.
        int viewModelPwdBtnVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt viewModelPwdBtnVisibility = null;
        int viewModelInviterViewVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt viewModelInviterViewVisibility = null;
        java.lang.String viewModelUserNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsRead = null;
        boolean viewModelIsReadGet = false;
        int viewModelPwdBtnVisibility1ViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt viewModelPwdBtnVisibility1 = null;
        int viewModelClearBtnVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt viewModelClearBtnVisibility = null;
        java.lang.String viewModelPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        android.graphics.drawable.Drawable viewModelIsReadBooleanBtnSelectDrawableViewModelIsReadBooleanBtnUncheckedDrawable = null;
        java.lang.String viewModelUserPhoneGet = null;
        int viewModelPhoneViewVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt viewModelPhoneViewVisibility = null;
        java.lang.String viewModelCountryName = null;
        androidx.databinding.ObservableField<com.sahooz.library.Country> viewModelCountry = null;
        java.lang.String viewModelCountryCodeStr = null;
        java.lang.String viewModelPassword1Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword1 = null;
        // Read once into a local so the whole pass works against one view model even if
        // setViewModel runs meanwhile.
        com.ja.openchat.viewmodels.RegisterViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserPhone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserCode = null;
        java.lang.String viewModelUserCodeGet = null;
        com.sahooz.library.Country viewModelCountryGet = null;
        BindingCommand<Boolean> viewModelOnPwdFocusChangeCommand1 = null;
        BindingCommand viewModelPasswordShowSwitchOnClickCommand1 = null;
        BindingCommand viewModelPasswordShowSwitchOnClickCommand = null;
        BindingCommand viewModelIsReadOnClickCommand = null;
        BindingCommand viewModelOnTextChangeCommand = null;
        BindingCommand viewModelLoginOnClickCommand = null;
        BindingCommand viewModelCountryOnClickCommand = null;
        BindingCommand viewModelClearUserNameOnClickCommand = null;
        BindingCommand<Boolean> viewModelOnPwdFocusChangeCommand = null;
        BindingCommand<Boolean> viewModelOnFocusChangeCommand = null;
        BindingCommand viewModelPhoneCodeClickCommand = null;

        // 0x3fff covers bits 0 to 13, the twelve field flags plus 0x1000 and 0x2000, so when none
        // is set no values are read at all.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Runs for a pwdBtnVisibility change, a new view model, or a full refresh.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdBtnVisibility
                        viewModelPwdBtnVisibility = viewModel.pwdBtnVisibility;
                    }
                    // Points registration 0 at the current observable, or at null when there is
                    // none, so later notifies come from the object now in use; this runs even when
                    // the view model is null.
                    updateRegistration(0, viewModelPwdBtnVisibility);


                    if (viewModelPwdBtnVisibility != null) {
                        // read viewModel.pwdBtnVisibility.get()
                        viewModelPwdBtnVisibilityViewVISIBLEViewGONE = viewModelPwdBtnVisibility.get();
                    }
            }
            // Commands have no flag of their own, so they are reread only when the view model
            // changes or on a full refresh.
            if ((dirtyFlags & 0x3000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.onPwdFocusChangeCommand1
                        viewModelOnPwdFocusChangeCommand1 = viewModel.onPwdFocusChangeCommand1;
                        // read viewModel.passwordShowSwitchOnClickCommand1
                        viewModelPasswordShowSwitchOnClickCommand1 = viewModel.passwordShowSwitchOnClickCommand1;
                        // read viewModel.passwordShowSwitchOnClickCommand
                        viewModelPasswordShowSwitchOnClickCommand = viewModel.passwordShowSwitchOnClickCommand;
                        // read viewModel.isReadOnClickCommand
                        viewModelIsReadOnClickCommand = viewModel.isReadOnClickCommand;
                        // read viewModel.onTextChangeCommand
                        viewModelOnTextChangeCommand = viewModel.onTextChangeCommand;
                        // read viewModel.loginOnClickCommand
                        viewModelLoginOnClickCommand = viewModel.loginOnClickCommand;
                        // read viewModel.countryOnClickCommand
                        viewModelCountryOnClickCommand = viewModel.countryOnClickCommand;
                        // read viewModel.clearUserNameOnClickCommand
                        viewModelClearUserNameOnClickCommand = viewModel.clearUserNameOnClickCommand;
                        // read viewModel.onPwdFocusChangeCommand
                        viewModelOnPwdFocusChangeCommand = viewModel.onPwdFocusChangeCommand;
                        // read viewModel.onFocusChangeCommand
                        viewModelOnFocusChangeCommand = viewModel.onFocusChangeCommand;
                        // read viewModel.phoneCodeClickCommand
                        viewModelPhoneCodeClickCommand = viewModel.phoneCodeClickCommand;
                    }
            }
            // The inviter visibility value is read once here and later applied to two views.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inviterViewVisibility
                        viewModelInviterViewVisibility = viewModel.inviterViewVisibility;
                    }
                    updateRegistration(1, viewModelInviterViewVisibility);


                    if (viewModelInviterViewVisibility != null) {
                        // read viewModel.inviterViewVisibility.get()
                        viewModelInviterViewVisibilityViewVISIBLEViewGONE = viewModelInviterViewVisibility.get();
                    }
            }
            // A missing userName field leaves viewModelUserNameGet null for the setText on
            // mboundView9 below.
            if ((dirtyFlags & 0x3004L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateRegistration(2, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdBtnVisibility1
                        viewModelPwdBtnVisibility1 = viewModel.pwdBtnVisibility1;
                    }
                    updateRegistration(3, viewModelPwdBtnVisibility1);


                    if (viewModelPwdBtnVisibility1 != null) {
                        // read viewModel.pwdBtnVisibility1.get()
                        viewModelPwdBtnVisibility1ViewVISIBLEViewGONE = viewModelPwdBtnVisibility1.get();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearBtnVisibility
                        viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                    }
                    updateRegistration(4, viewModelClearBtnVisibility);


                    if (viewModelClearBtnVisibility != null) {
                        // read viewModel.clearBtnVisibility.get()
                        viewModelClearBtnVisibilityViewVISIBLEViewGONE = viewModelClearBtnVisibility.get();
                    }
            }
            // The password string read here is later handed to etPassword.
            if ((dirtyFlags & 0x3020L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(5, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isRead
                        viewModelIsRead = viewModel.isRead;
                    }
                    // isRead is an ObservableField<Boolean>; safeUnbox on the next line turns a
                    // missing field or a null value into false, so the unchecked drawable is
                    // chosen.
                    updateRegistration(6, viewModelIsRead);


                    // read viewModel.isRead.get(), null counts as false
                    viewModelIsReadGet = ViewDataBinding.safeUnbox(viewModelIsRead != null ? viewModelIsRead.get() : null);


                // Records which branch of the isRead choice was taken, as bit 0x8000 for true or
                // 0x4000 for false, in the local copy only; mDirtyFlags is not touched.
                if((dirtyFlags & 0x3040L) != 0) {
                    if(viewModelIsReadGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.isRead.get() ? @drawable/btn_select : @drawable/btn_unchecked
                    viewModelIsReadBooleanBtnSelectDrawableViewModelIsReadBooleanBtnUncheckedDrawable = viewModelIsReadGet ? AppCompatResources.getDrawable(imgSure.getContext(), R.drawable.btn_select) : AppCompatResources.getDrawable(imgSure.getContext(), R.drawable.btn_unchecked);
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneViewVisibility
                        viewModelPhoneViewVisibility = viewModel.phoneViewVisibility;
                    }
                    updateRegistration(7, viewModelPhoneViewVisibility);


                    if (viewModelPhoneViewVisibility != null) {
                        // read viewModel.phoneViewVisibility.get()
                        viewModelPhoneViewVisibilityViewVISIBLEViewGONE = viewModelPhoneViewVisibility.get();
                    }
            }
            // The country is read in two steps, first the observable and then the Country it
            // holds; if either is null, both name and codeStr stay null.
            if ((dirtyFlags & 0x3100L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.country
                        viewModelCountry = viewModel.country;
                    }
                    updateRegistration(8, viewModelCountry);


                    if (viewModelCountry != null) {
                        // read viewModel.country.get()
                        viewModelCountryGet = viewModelCountry.get();
                    }


                    // name goes to mboundView1 and codeStr to mboundView3 further down.
                    if (viewModelCountryGet != null) {
                        // read viewModel.country.get().name
                        viewModelCountryName = viewModelCountryGet.name;
                        // read viewModel.country.get().codeStr
                        viewModelCountryCodeStr = viewModelCountryGet.codeStr;
                    }
            }
            // The phone string read here is later set on mboundView4.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userPhone
                        viewModelUserPhone = viewModel.userPhone;
                    }
                    updateRegistration(9, viewModelUserPhone);


                    if (viewModelUserPhone != null) {
                        // read viewModel.userPhone.get()
                        viewModelUserPhoneGet = viewModelUserPhone.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password1
                        viewModelPassword1 = viewModel.password1;
                    }
                    updateRegistration(10, viewModelPassword1);


                    if (viewModelPassword1 != null) {
                        // read viewModel.password1.get()
                        viewModelPassword1Get = viewModelPassword1.get();
                    }
            }
            // The same userCode value is written to two views further down.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userCode
                        viewModelUserCode = viewModel.userCode;
                    }
                    updateRegistration(11, viewModelUserCode);


                    if (viewModelUserCode != null) {
                        // read viewModel.userCode.get()
                        viewModelUserCodeGet = viewModelUserCode.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3020L) != 0) {

            // Writes the password text only when flag 0x20, 0x1000 or 0x2000 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        // Reattaches every command on a view model change or full refresh; with a null view model
        // every command passed below is null.
        if ((dirtyFlags & 0x3000L) != 0) {

            ViewAdapter.onFocusChangeCommand(this.etPassword, viewModelOnPwdFocusChangeCommand);
            ViewAdapter.onFocusChangeCommand(this.etPassword1, viewModelOnPwdFocusChangeCommand1);
            ViewAdapter.onClickCommand(this.imgSure, viewModelIsReadOnClickCommand, false);
            ViewAdapter.onClickCommand(this.ivSwichPasswrod, viewModelPasswordShowSwitchOnClickCommand, false);
            ViewAdapter.onClickCommand(this.ivSwichPasswrod1, viewModelPasswordShowSwitchOnClickCommand1, false);
            // mboundView1 and mboundView3 both use the same countryOnClickCommand, so tapping
            // either one runs it.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelCountryOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView17, viewModelLoginOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelCountryOnClickCommand, false);
            ViewAdapter.onFocusChangeCommand(this.mboundView4, viewModelOnFocusChangeCommand);
            // mboundView4 gets both a focus command and a text-change command, in addition to the
            // inverse watcher installed further down.
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView4, viewModelOnTextChangeCommand);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelClearUserNameOnClickCommand, false);
            ViewAdapter.onClickCommand(this.tvCode, viewModelPhoneCodeClickCommand, false);
        }
        // Inverse watchers are installed only on a full refresh (0x2000), which the constructor
        // triggers; the listeners read mViewModel when they fire, so a new view model needs no
        // reinstall.
        if ((dirtyFlags & 0x2000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPassword1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView15, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView15androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
        }
        // Writes etPassword1's text only when flag 0x400, 0x1000 or 0x2000 is set.
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword1, viewModelPassword1Get);
        }
        // The background is the drawable chosen above from isRead, btn_select for true and
        // btn_unchecked otherwise.
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imgSure, viewModelIsReadBooleanBtnSelectDrawableViewModelIsReadBooleanBtnUncheckedDrawable);
        }
        // The int from pwdBtnVisibility is handed straight to setVisibility, with no mapping in
        // between.
        if ((dirtyFlags & 0x3001L) != 0) {

            this.ivSwichPasswrod.setVisibility(viewModelPwdBtnVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            this.ivSwichPasswrod1.setVisibility(viewModelPwdBtnVisibility1ViewVISIBLEViewGONE);
        }
        // A null country clears both texts together, since both values come from the same Country.
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCountryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCountryCodeStr);
        }
        // One value controls both mboundView14 and mboundView16.
        if ((dirtyFlags & 0x3002L) != 0) {

            this.mboundView14.setVisibility(viewModelInviterViewVisibilityViewVISIBLEViewGONE);
            this.mboundView16.setVisibility(viewModelInviterViewVisibilityViewVISIBLEViewGONE);
        }
        // Both fields get the same string, so after a bind they always show one userCode.
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelUserCodeGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelUserCodeGet);
        }
        // One value controls both mboundView2 and mboundView6.
        if ((dirtyFlags & 0x3080L) != 0) {

            this.mboundView2.setVisibility(viewModelPhoneViewVisibilityViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelPhoneViewVisibilityViewVISIBLEViewGONE);
        }
        // Writes mboundView4's text only when flag 0x200, 0x1000 or 0x2000 is set.
        if ((dirtyFlags & 0x3200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelUserPhoneGet);
        }
        // clearBtnVisibility's int goes straight to mboundView5, whose click runs
        // clearUserNameOnClickCommand.
        if ((dirtyFlags & 0x3010L) != 0) {

            this.mboundView5.setVisibility(viewModelClearBtnVisibilityViewVISIBLEViewGONE);
        }
        // Writes mboundView9's text only when flag 0x4, 0x1000 or 0x2000 is set.
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelUserNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pwdBtnVisibility
        flag 1 (0x2L): viewModel.inviterViewVisibility
        flag 2 (0x4L): viewModel.userName
        flag 3 (0x8L): viewModel.pwdBtnVisibility1
        flag 4 (0x10L): viewModel.clearBtnVisibility
        flag 5 (0x20L): viewModel.password
        flag 6 (0x40L): viewModel.isRead
        flag 7 (0x80L): viewModel.phoneViewVisibility
        flag 8 (0x100L): viewModel.country
        flag 9 (0x200L): viewModel.userPhone
        flag 10 (0x400L): viewModel.password1
        flag 11 (0x800L): viewModel.userCode
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): invalidateAll
        flag 14 (0x4000L): viewModel.isRead.get() false
        flag 15 (0x8000L): viewModel.isRead.get() true
    flag mapping end*/
}
