/*
 * Binds a form of five text fields, a clear icon beside each, and a confirm button to a
 * SetBankCardAccountViewModel in both directions. Each of ten observable fields in the view model
 * owns one bit in mDirtyFlags. Two more bits mark a new view model and a full rebind. Change
 * callbacks only set bits under a lock and request a rebind. executeBindings later takes and
 * clears the bits, reads only the observables whose bits are set, and pushes their values into the
 * views. Edits typed by the user travel the other way through five InverseBindingListeners that
 * write the text back into the view model.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.SetBankCardAccountViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Owns the concrete view references and the dirty-bit bookkeeping, and keeps the bound view model
 * in the inherited mViewModel field, which both executeBindings and the inverse listeners read at
 * the time they run.
 */
public class FragmentSetBankCardAccountBindingImpl extends FragmentSetBankCardAccountBinding  {

    /**
     * Null because the layout pulls in no other bound layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression, so mapBindings can still find
        // them and store them in a fixed slot of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        // The title bar lands in slot 12, the last of the 13 slots, and the private constructor
        // hands bindings[12] to the parent as a TopNavigationBar.
        sViewsWithIds.put(R.id.title_bar, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds bindings[N]. Slots 1, 3, 5, 7 and 9 are the EditTexts, the ImageViews
     * in slots 2, 4, 6, 8 and 10 take a visibility and a click command, and slot 11 is the
     * TextView wired to the confirm command.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.EditText mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.EditText mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener accountAttrChanged = new InverseBindingListener() {
        // Runs when the user changes the text in mboundView1. It copies the current text into
        // viewModel.userAccount, which closes the two-way loop that setText in executeBindings
        // opens in the other direction.
        @Override
        public void onChange() {
            // Inverse of viewModel.userAccount.get()
            //         is viewModel.userAccount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel.userAccount != null
            boolean viewModelUserAccountJavaLangObjectNull = false;
            // viewModel
            SetBankCardAccountViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userAccount
            androidx.databinding.ObservableField<java.lang.String> viewModelUserAccount = null;



            // The view model is read into a local once, so a concurrent setViewModel cannot swap
            // it between the null check and the write. When no view model is bound yet, the edit
            // is simply dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The field itself may also be null, and then the write is skipped as well.
                viewModelUserAccount = viewModel.userAccount;

                viewModelUserAccountJavaLangObjectNull = (viewModelUserAccount) != (null);
                if (viewModelUserAccountJavaLangObjectNull) {




                    // set() notifies the registered callback, which marks bit 0x200 and leads to a
                    // rebind. TextViewBindingAdapter.setText then sees the same text and leaves
                    // the EditText alone, so the loop stops there.
                    viewModelUserAccount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener wangDianAttrChanged = new InverseBindingListener() {
        // Same pattern as the account listener, but it carries mboundView3's text into
        // viewModel.userWangDian, which is tracked under bit 0x40.
        @Override
        public void onChange() {
            // Inverse of viewModel.userWangDian.get()
            //         is viewModel.userWangDian.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel.userWangDian != null
            boolean viewModelUserWangDianJavaLangObjectNull = false;
            // viewModel
            SetBankCardAccountViewModel viewModel = mViewModel;
            // viewModel.userWangDian
            androidx.databinding.ObservableField<java.lang.String> viewModelUserWangDian = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Without a bound view model the typed value is not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserWangDian = viewModel.userWangDian;

                viewModelUserWangDianJavaLangObjectNull = (viewModelUserWangDian) != (null);
                if (viewModelUserWangDianJavaLangObjectNull) {




                    viewModelUserWangDian.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener nameAttrChanged = new InverseBindingListener() {
        // Copies mboundView5's text into viewModel.userName, the field tracked by bit 0x4, and
        // drops the edit when the view model or the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel
            SetBankCardAccountViewModel viewModel = mViewModel;
            // viewModel.userName
            androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.userName;

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener idCardAttrChanged = new InverseBindingListener() {
        // Copies mboundView7's text into viewModel.userIDCard, bit 0x2, with the same two null
        // guards as the other listeners.
        @Override
        public void onChange() {
            // Inverse of viewModel.userIDCard.get()
            //         is viewModel.userIDCard.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // viewModel.userIDCard
            androidx.databinding.ObservableField<java.lang.String> viewModelUserIDCard = null;
            // viewModel.userIDCard != null
            boolean viewModelUserIDCardJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SetBankCardAccountViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserIDCard = viewModel.userIDCard;

                viewModelUserIDCardJavaLangObjectNull = (viewModelUserIDCard) != (null);
                if (viewModelUserIDCardJavaLangObjectNull) {




                    viewModelUserIDCard.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener phoneAttrChanged = new InverseBindingListener() {
        // Copies mboundView9's text into viewModel.userPhone, bit 0x100. This is the last of the
        // five text fields.
        @Override
        public void onChange() {
            // Inverse of viewModel.userPhone.get()
            //         is viewModel.userPhone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // viewModel.userPhone
            androidx.databinding.ObservableField<java.lang.String> viewModelUserPhone = null;
            // viewModel.userPhone != null
            boolean viewModelUserPhoneJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SetBankCardAccountViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserPhone = viewModel.userPhone;

                viewModelUserPhoneJavaLangObjectNull = (viewModelUserPhone) != (null);
                if (viewModelUserPhoneJavaLangObjectNull) {




                    viewModelUserPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Entry point used when inflating or binding an existing view. It first collects the views,
     * then delegates to the private constructor.
     */
    public FragmentSetBankCardAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array: root 0, bound views 1 to 11, and the title bar at
        // 12. A slot number that changes here must match every bindings[N] cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSetBankCardAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 tells the parent how many observable slots to reserve, one for each localFieldId from
        // 0 to 9 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 10
            , (com.ja.openchat.views.TopNavigationBar) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view, leaving the
        // tag free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view, so the parent class can later find the binding
        // from the view.
        setRootTag(root);
        // Called only after every view field is assigned, because the rebind it requests writes to
        // those views. The first pass therefore runs with flag 0x800 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flag instead of OR-ing it, because 0x800 alone makes every
                // block in executeBindings run. Each mask there includes 0x800 as well as 0x400,
                // so this one bit forces a full rebind, including the one-time setup of the text
                // watchers.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still set, that is, from the moment any change is recorded until
        // executeBindings takes the bits. Reading under the same lock as the writers avoids a torn
        // read of the long.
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
        // 3 is the variable id that routes to setViewModel, the same id later passed to
        // notifyPropertyChanged. Any other id leaves the binding untouched and returns false, so
        // callers can tell the variable does not belong here.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.SetBankCardAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.SetBankCardAccountViewModel ViewModel) {
        // The field is written before the flag is set, so that a rebind triggered by the flag sees
        // the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 sits in every mask of executeBindings. A new view model therefore re-reads
            // all ten observables and all commands, and moves each registration to the new fields,
            // but it does not reattach the text watchers, which are guarded by 0x800 only.
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that variable 3 changed, before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was registered under by updateRegistration in
        // executeBindings, so the numbering in this switch must match those calls. An unknown slot
        // returns false and nothing is marked.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClearAccountBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelUserIDCard((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelClearBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelClearWangDianBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelClearIDCardBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelUserWangDian((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelClearPhoneBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelUserPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelUserAccount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelClearAccountBtnVisibility(androidx.databinding.ObservableInt ViewModelClearAccountBtnVisibility
, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableInt and ObservableField report from
        // set(). Any other property id is ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the bit is recorded here; the view itself is updated later, in
                    // executeBindings. For example, a change to clearAccountBtnVisibility sets
                    // 0x1, and the next pass applies it to mboundView2.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserIDCard(androidx.databinding.ObservableField<java.lang.String> ViewModelUserIDCard
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks bit 0x2, which the 0xc02 mask picks up to refresh mboundView7's text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks bit 0x4, which triggers the refresh of mboundView5's text.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearBtnVisibility(androidx.databinding.ObservableInt ViewModelClearBtnVisibility
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks bit 0x8. That bit drives the visibility of mboundView6, the icon next
                    // to the userName field.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearWangDianBtnVisibility(androidx.databinding.ObservableInt ViewModelClearWangDianBtnVisibility
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks bit 0x10, which controls the visibility of mboundView4.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearIDCardBtnVisibility(androidx.databinding.ObservableInt ViewModelClearIDCardBtnVisibility
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks bit 0x20, which controls the visibility of mboundView8.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserWangDian(androidx.databinding.ObservableField<java.lang.String> ViewModelUserWangDian
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks bit 0x40, which refreshes mboundView3's text.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearPhoneBtnVisibility(androidx.databinding.ObservableInt ViewModelClearPhoneBtnVisibility
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks bit 0x80, which controls the visibility of mboundView10.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelUserPhone
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks bit 0x100, which refreshes mboundView9's text.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAccount(androidx.databinding.ObservableField<java.lang.String> ViewModelUserAccount
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks bit 0x200, which refreshes mboundView1's text.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared inside one lock. A change that arrives while the views
        // are being updated sets a fresh bit, and that bit schedules another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelClearAccountBtnVisibility = null;
        java.lang.String viewModelUserIDCardGet = null;
        // The view model is read once, so every block below works against the same instance even
        // if setViewModel runs in the meantime.
        com.ja.openchat.viewmodels.SetBankCardAccountViewModel viewModel = mViewModel;
        java.lang.String viewModelUserNameGet = null;
        androidx.databinding.ObservableInt viewModelClearWangDianBtnVisibility = null;
        // The int locals start at 0 and the strings at null. These defaults are what reach the
        // views whenever the view model or the field is null: setText receives null and
        // setVisibility receives 0, which is View.VISIBLE.
        int viewModelClearPhoneBtnVisibilityGet = 0;
        java.lang.String viewModelUserWangDianGet = null;
        int viewModelClearAccountBtnVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelClearBtnVisibility = null;
        java.lang.String viewModelUserPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserPhone = null;
        androidx.databinding.ObservableInt viewModelClearIDCardBtnVisibility = null;
        androidx.databinding.ObservableInt viewModelClearPhoneBtnVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserAccount = null;
        java.lang.String viewModelUserNameGetJavaLangString = null;
        int viewModelClearWangDianBtnVisibilityGet = 0;
        java.lang.String viewModelUserAccountGet = null;
        java.lang.String viewModelUserPhoneGetJavaLangString = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserWangDian = null;
        int viewModelClearNameBtnVisibilityGet = 0;
        int viewModelClearIDCardBtnVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserIDCard = null;
        java.lang.String viewModelUserIDCardGetJavaLangString = null;
        java.lang.String viewModelUserAccountGetJavaLangString = null;
        java.lang.String viewModelUserWangDianGetJavaLangString = null;
        BindingCommand viewModelOnPhoneTextChangeCommand = null;
        BindingCommand viewModelClearUserIDCardOnClickCommand = null;
        BindingCommand<Boolean> viewModelOnIDCardFocusChangeCommand = null;
        BindingCommand viewModelOnWangDianTextChangeCommand = null;
        BindingCommand viewModelClearUserPhoneOnClickCommand = null;
        BindingCommand viewModelOnTextChangeCommand = null;
        BindingCommand<Boolean> viewModelOnFocusChangeCommand = null;
        BindingCommand viewModelConfirmOnClickCommand = null;
        BindingCommand viewModelClearUserAccountOnClickCommand = null;
        BindingCommand viewModelClearUserNameOnClickCommand = null;
        BindingCommand viewModelClearUserWangDianOnClickCommand = null;
        BindingCommand<Boolean> viewModelOnAccountFocusChangeCommand = null;
        BindingCommand<Boolean> viewModelOnPhoneFocusChangeCommand = null;
        BindingCommand viewModelOnIDCardTextChangeCommand = null;
        BindingCommand<Boolean> viewModelOnWangDianFocusChangeCommand = null;
        BindingCommand viewModelOnAccountTextChangeCommand = null;

        // 0xfff covers all twelve bits, so this skips all reading when nothing is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {



            // Commands are read only for a new view model or a full rebind, bits 0x400 and 0x800.
            // A change to a single observable leaves the listeners that are already attached in
            // place.
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (viewModel != null) {
                        // read the commands of viewModel
                        viewModelOnPhoneTextChangeCommand = viewModel.onPhoneTextChangeCommand;
                        viewModelClearUserIDCardOnClickCommand = viewModel.clearUserIDCardOnClickCommand;
                        viewModelOnIDCardFocusChangeCommand = viewModel.onIDCardFocusChangeCommand;
                        viewModelOnWangDianTextChangeCommand = viewModel.onWangDianTextChangeCommand;
                        viewModelClearUserPhoneOnClickCommand = viewModel.clearUserPhoneOnClickCommand;
                        viewModelOnTextChangeCommand = viewModel.onTextChangeCommand;
                        viewModelOnFocusChangeCommand = viewModel.onFocusChangeCommand;
                        viewModelConfirmOnClickCommand = viewModel.confirmOnClickCommand;
                        viewModelClearUserAccountOnClickCommand = viewModel.clearUserAccountOnClickCommand;
                        viewModelClearUserNameOnClickCommand = viewModel.clearUserNameOnClickCommand;
                        viewModelClearUserWangDianOnClickCommand = viewModel.clearUserWangDianOnClickCommand;
                        viewModelOnAccountFocusChangeCommand = viewModel.onAccountFocusChangeCommand;
                        viewModelOnPhoneFocusChangeCommand = viewModel.onPhoneFocusChangeCommand;
                        viewModelOnIDCardTextChangeCommand = viewModel.onIDCardTextChangeCommand;
                        viewModelOnWangDianFocusChangeCommand = viewModel.onWangDianFocusChangeCommand;
                        viewModelOnAccountTextChangeCommand = viewModel.onAccountTextChangeCommand;
                    }
            }



                // Each mask is one field bit plus 0xc00. For example, 0xc01 = 0x1 | 0x400 | 0x800,
                // so this block runs when clearAccountBtnVisibility changes, when a new view model
                // arrives, or on a full rebind.
                if ((dirtyFlags & 0xc01L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.clearAccountBtnVisibility
                            viewModelClearAccountBtnVisibility = viewModel.clearAccountBtnVisibility;
                        }
                        // Moves slot 0's listener to the field that is current now, or drops it
                        // when the field is null. This must run even with a null view model, so
                        // that an old view model's field stops marking this binding.
                        updateRegistration(0, viewModelClearAccountBtnVisibility);


                        // With no field, the visibility stays at 0.
                        if (viewModelClearAccountBtnVisibility != null) {
                            // read viewModel.clearAccountBtnVisibility.get()
                            viewModelClearAccountBtnVisibilityGet = viewModelClearAccountBtnVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xc02L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userIDCard
                            viewModelUserIDCard = viewModel.userIDCard;
                        }
                        updateRegistration(1, viewModelUserIDCard);


                        if (viewModelUserIDCard != null) {
                            // read viewModel.userIDCard.get()
                            viewModelUserIDCardGet = viewModelUserIDCard.get();
                        }
                        // read viewModel.userIDCard.get()
                        viewModelUserIDCardGetJavaLangString = (viewModelUserIDCardGet);
                }
                if ((dirtyFlags & 0xc04L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userName
                            viewModelUserName = viewModel.userName;
                        }
                        updateRegistration(2, viewModelUserName);


                        if (viewModelUserName != null) {
                            // read viewModel.userName.get()
                            viewModelUserNameGet = viewModelUserName.get();
                        }
                        // read viewModel.userName.get()
                        viewModelUserNameGetJavaLangString = (viewModelUserNameGet);
                }
                // clearBtnVisibility is stored in the local named for userName's icon, and that
                // local is later applied to mboundView6.
                if ((dirtyFlags & 0xc08L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.clearBtnVisibility
                            viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                        }
                        // Slot 3 is the same number that onFieldChange routes to
                        // onChangeViewModelClearBtnVisibility.
                        updateRegistration(3, viewModelClearBtnVisibility);


                        if (viewModelClearBtnVisibility != null) {
                            // read viewModel.clearBtnVisibility.get()
                            viewModelClearNameBtnVisibilityGet = viewModelClearBtnVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xc10L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.clearWangDianBtnVisibility
                            viewModelClearWangDianBtnVisibility = viewModel.clearWangDianBtnVisibility;
                        }
                        updateRegistration(4, viewModelClearWangDianBtnVisibility);


                        if (viewModelClearWangDianBtnVisibility != null) {
                            // read viewModel.clearWangDianBtnVisibility.get()
                            viewModelClearWangDianBtnVisibilityGet = viewModelClearWangDianBtnVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xc20L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.clearIDCardBtnVisibility
                            viewModelClearIDCardBtnVisibility = viewModel.clearIDCardBtnVisibility;
                        }
                        updateRegistration(5, viewModelClearIDCardBtnVisibility);


                        if (viewModelClearIDCardBtnVisibility != null) {
                            // read viewModel.clearIDCardBtnVisibility.get()
                            viewModelClearIDCardBtnVisibilityGet = viewModelClearIDCardBtnVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xc40L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userWangDian
                            viewModelUserWangDian = viewModel.userWangDian;
                        }
                        // The registration slot must equal the case in onFieldChange, or changes
                        // to userWangDian would mark the wrong bit.
                        updateRegistration(6, viewModelUserWangDian);


                        if (viewModelUserWangDian != null) {
                            // read viewModel.userWangDian.get()
                            viewModelUserWangDianGet = viewModelUserWangDian.get();
                        }
                        // read viewModel.userWangDian.get()
                        viewModelUserWangDianGetJavaLangString = (viewModelUserWangDianGet);
                }
                if ((dirtyFlags & 0xc80L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.clearPhoneBtnVisibility
                            viewModelClearPhoneBtnVisibility = viewModel.clearPhoneBtnVisibility;
                        }
                        updateRegistration(7, viewModelClearPhoneBtnVisibility);


                        if (viewModelClearPhoneBtnVisibility != null) {
                            // read viewModel.clearPhoneBtnVisibility.get()
                            viewModelClearPhoneBtnVisibilityGet = viewModelClearPhoneBtnVisibility.get();
                        }
                }
                // 0xd00 = 0x100 | 0x400 | 0x800, which covers userPhone plus the two global bits.
                if ((dirtyFlags & 0xd00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userPhone
                            viewModelUserPhone = viewModel.userPhone;
                        }
                        updateRegistration(8, viewModelUserPhone);


                        if (viewModelUserPhone != null) {
                            // read viewModel.userPhone.get()
                            viewModelUserPhoneGet = viewModelUserPhone.get();
                        }
                        // read viewModel.userPhone.get()
                        viewModelUserPhoneGetJavaLangString = (viewModelUserPhoneGet);
                }
                // 0xe00 = 0x200 | 0x400 | 0x800, which covers userAccount plus the two global
                // bits.
                if ((dirtyFlags & 0xe00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userAccount
                            viewModelUserAccount = viewModel.userAccount;
                        }
                        updateRegistration(9, viewModelUserAccount);


                        if (viewModelUserAccount != null) {
                            // read viewModel.userAccount.get()
                            viewModelUserAccountGet = viewModelUserAccount.get();
                        }
                        // read viewModel.userAccount.get()
                        viewModelUserAccountGetJavaLangString = (viewModelUserAccountGet);
                }
        }
        // This repeats the mask used for reading, so the text is written exactly when a fresh
        // value was read.
        if ((dirtyFlags & 0xe00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserAccountGetJavaLangString);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // Each EditText gets a focus command and a text-change command from the view model.
            // The unqualified ViewAdapter is the view adapter from the imports, while the
            // text-change calls use the edittext one.
            ViewAdapter.onFocusChangeCommand(this.mboundView1, viewModelOnAccountFocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView1, viewModelOnAccountTextChangeCommand);
            // mboundView10 receives the phone clear command, which matches its visibility coming
            // from clearPhoneBtnVisibility below.
            ViewAdapter.onClickCommand(this.mboundView10, viewModelClearUserPhoneOnClickCommand, false);
            // The last argument, false, is passed the same way for the confirm view as for every
            // clear icon.
            ViewAdapter.onClickCommand(this.mboundView11, viewModelConfirmOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelClearUserAccountOnClickCommand, false);
            ViewAdapter.onFocusChangeCommand(this.mboundView3, viewModelOnWangDianFocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView3, viewModelOnWangDianTextChangeCommand);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelClearUserWangDianOnClickCommand, false);
            ViewAdapter.onFocusChangeCommand(this.mboundView5, viewModelOnFocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView5, viewModelOnTextChangeCommand);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelClearUserNameOnClickCommand, false);
            ViewAdapter.onFocusChangeCommand(this.mboundView7, viewModelOnIDCardFocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView7, viewModelOnIDCardTextChangeCommand);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelClearUserIDCardOnClickCommand, false);
            ViewAdapter.onFocusChangeCommand(this.mboundView9, viewModelOnPhoneFocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView9, viewModelOnPhoneTextChangeCommand);
        }
        // The five inverse listeners are attached only on a full rebind. A new view model does not
        // need them reattached, because each listener reads mViewModel at the moment the text
        // changes.
        if ((dirtyFlags & 0x800L) != 0) {

            // The three null callbacks leave before, on and after text change unused, so only
            // accountAttrChanged reacts to edits in mboundView1.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, wangDianAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idCardAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneAttrChanged);
        }
        // Each visibility is applied under the same mask that read it. With no view model the
        // value is 0, so for example mboundView10 is then shown.
        if ((dirtyFlags & 0xc80L) != 0) {

            this.mboundView10.setVisibility(viewModelClearPhoneBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.mboundView2.setVisibility(viewModelClearAccountBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // Pushes userWangDian into mboundView3. On a full rebind this runs after the watchers
            // are attached, which are set in the earlier block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelUserWangDianGetJavaLangString);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.mboundView4.setVisibility(viewModelClearWangDianBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelUserNameGetJavaLangString);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // Uses the value read from clearBtnVisibility under the 0xc08 mask.
            this.mboundView6.setVisibility(viewModelClearNameBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelUserIDCardGetJavaLangString);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.mboundView8.setVisibility(viewModelClearIDCardBtnVisibilityGet);
        }
        // The last update writes userPhone into mboundView9. Once it runs, every bit taken at the
        // start of this pass has been applied to the views.
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelUserPhoneGetJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.clearAccountBtnVisibility
        flag 1 (0x2L): viewModel.userIDCard
        flag 2 (0x4L): viewModel.userName
        flag 3 (0x8L): viewModel.clearBtnVisibility
        flag 4 (0x10L): viewModel.clearWangDianBtnVisibility
        flag 5 (0x20L): viewModel.clearIDCardBtnVisibility
        flag 6 (0x40L): viewModel.userWangDian
        flag 7 (0x80L): viewModel.clearPhoneBtnVisibility
        flag 8 (0x100L): viewModel.userPhone
        flag 9 (0x200L): viewModel.userAccount
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
