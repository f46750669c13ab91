/*
 * Binds the phone-login layout's views to a LoginByPhoneViewModel and keeps them in step with its
 * observable fields. Each field change arrives through onFieldChange, which sets that field's bit
 * in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock, re-registers observers on whatever the view model currently holds, and writes only the
 * affected views. The phone and code edit fields also flow the other way: text watchers, installed
 * on a full invalidation, call inverse listeners that store the typed text into userPhone and
 * userCode. Click, focus and text-change commands are plain fields, so they are read again only
 * when the view model itself is replaced.
 */
package com.ja.openchat.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.LoginByPhoneViewModel;
import com.sahooz.library.Country;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentLoginByPhoneBindingImpl extends FragmentLoginByPhoneBinding  {

    /**
     * Both tables stay null, so mapBindings is given no included layouts and no id-only views to
     * map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Country-code label: shows "+" followed by the selected country's code, and a click runs
     * countryOnClickCommand.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Phone number field, bound both ways to viewModel.userPhone, with the focus-change and
     * text-change commands attached.
     */
    @NonNull
    private final android.widget.EditText mboundView2;
    /**
     * Clear button: its visibility is copied straight from clearBtnVisibility, and a click runs
     * clearUserNameOnClickCommand.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Code field, bound both ways to viewModel.userCode.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    /**
     * Login button: its background and clickability follow isPhone, and a click runs
     * loginOnClickCommand.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * A click runs loginByPwdOnClickCommand.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * A click runs registerUserOnClickCommand.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs each time the phone field's text changes, once the watcher from executeBindings is
        // in place. It reads the current text and stores it in viewModel.userPhone, and does
        // nothing when the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.userPhone.get()
            //         is viewModel.userPhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userPhone
            androidx.databinding.ObservableField<java.lang.String> viewModelUserPhone = null;
            // viewModel.userPhone != null
            boolean viewModelUserPhoneJavaLangObjectNull = false;
            // viewModel
            com.ja.openchat.viewmodels.LoginByPhoneViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserPhone = viewModel.userPhone;

                viewModelUserPhoneJavaLangObjectNull = (viewModelUserPhone) != (null);
                if (viewModelUserPhoneJavaLangObjectNull) {




                    // Setting the field notifies its observers, this binding among them, which
                    // sets bit 0x4 and schedules a rebind. That rebind writes the same text back,
                    // and TextViewBindingAdapter.setText skips it because the contents match, so
                    // the round trip ends there.
                    viewModelUserPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same as the phone listener, but for the code field: text goes into viewModel.userCode,
        // and that change sets bit 0x20.
        @Override
        public void onChange() {
            // Inverse of viewModel.userCode.get()
            //         is viewModel.userCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userCode
            androidx.databinding.ObservableField<java.lang.String> viewModelUserCode = null;
            // viewModel.userCode != null
            boolean viewModelUserCodeJavaLangObjectNull = false;
            // viewModel
            com.ja.openchat.viewmodels.LoginByPhoneViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserCode = viewModel.userCode;

                viewModelUserCodeJavaLangObjectNull = (viewModelUserCode) != (null);
                if (viewModelUserCodeJavaLangObjectNull) {




                    viewModelUserCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * One bit per stale input: 0x1 isRead, 0x2 country, 0x4 userPhone, 0x8 clearBtnVisibility,
     * 0x10 isPhone, 0x20 userCode, 0x40 the view model reference, and 0x80 a full invalidation. It
     * starts with every bit set, and the constructor's invalidateAll then replaces that with 0x80
     * alone.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;


    public FragmentLoginByPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has ten bound views, so mapBindings returns an array indexed 0 to 9, which
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLoginByPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching registration ids 0 to 5 in onFieldChange.
        // bindings[9] and bindings[5] are handed to the base class as its named views; every other
        // index is kept in this class's fields.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // Each view's tag held the marker mapBindings used to find it; the tag is cleared once the
        // view is stored.
        this.imgSure.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvCode.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass. It must carry the full-invalidation bit so the text watchers
        // get installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x80 alone already reaches every section: each
                // test mask in executeBindings includes 0x80, and the text-watcher section runs on
                // 0x80 alone.
                mDirtyFlags = 0x80L;
        }
        // executeBindings is not run here. requestRebind schedules it, so repeated calls made
        // before it runs collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps observable callbacks on another thread from setting bits while this reads
        // them.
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
        // Id 3 is the only variable this binding accepts. Any other id returns false, so the
        // caller knows it was not applied.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.LoginByPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.LoginByPhoneViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x40 is part of every section mask except the text-watcher one. A new view model
            // therefore makes all observables be re-read and re-registered, and all commands be
            // re-bound.
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners on this binding that its viewModel property changed, using the same id
        // 3.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings (0 to 5), and
        // each slot maps to one dirty bit. Returning true makes the base class schedule a rebind;
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRead((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCountry((androidx.databinding.ObservableField<com.sahooz.library.Country>) object, fieldId);
            case 2 :
                return onChangeViewModelUserPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelClearBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelIsPhone((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelUserCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsRead(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsRead, int fieldId) {
        // fieldId 0 is what an ObservableField reports when set replaces its whole value. Any
        // other id is ignored and returns false, so no rebind follows. The five handlers below
        // follow the same pattern, each with its own bit.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCountry(androidx.databinding.ObservableField<com.sahooz.library.Country> ViewModelCountry, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUserPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelUserPhone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClearBtnVisibility(androidx.databinding.ObservableInt ViewModelClearBtnVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsPhone(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsPhone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUserCode(androidx.databinding.ObservableField<java.lang.String> ViewModelUserCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        LoginByPhoneViewModel viewModel = mViewModel;
        // viewModel.countryOnClickCommand
        BindingCommand viewModelCountryOnClickCommand = null;
        // viewModel.onFocusChangeCommand
        BindingCommand<Boolean> viewModelOnFocusChangeCommand = null;
        // viewModel.registerUserOnClickCommand
        BindingCommand viewModelRegisterUserOnClickCommand = null;
        // viewModel.clearUserNameOnClickCommand
        BindingCommand viewModelClearUserNameOnClickCommand = null;
        // viewModel.loginOnClickCommand
        BindingCommand viewModelLoginOnClickCommand = null;
        // viewModel.isReadOnClickCommand
        BindingCommand viewModelIsReadOnClickCommand = null;
        // viewModel.loginByPwdOnClickCommand
        BindingCommand viewModelLoginByPwdOnClickCommand = null;
        // viewModel.onTextChangeCommand
        BindingCommand viewModelOnTextChangeCommand = null;
        // viewModel.phoneCodeClickCommand
        BindingCommand viewModelPhoneCodeClickCommand = null;
        // viewModel.isRead.get() ? @drawable/btn_select : @drawable/btn_unchecked
        Drawable viewModelIsReadDrawable = null;
        // "+" + viewModel.country.get().code
        String viewModelCountryCodeText = null;
        // viewModel.userPhone.get()
        String viewModelUserPhoneGet = null;
        // viewModel.clearBtnVisibility.get()
        int viewModelClearBtnVisibilityGet = 0;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPhone.get())
        boolean viewModelIsPhoneGet = false;
        // viewModel.isPhone.get() ? @drawable/login_btn_bg_green_90 : @drawable/login_btn_bg_green_90_unselect
        Drawable viewModelIsPhoneDrawable = null;
        // viewModel.userCode.get()
        String viewModelUserCodeGet = null;

        // 0xff covers all eight input bits; the reads below run only when at least one of them is
        // set.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc0 is the view model bit plus the full-invalidation bit. The commands are plain
            // fields, so they are read only when the view model itself may have changed.
            if ((dirtyFlags & 0xc0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.countryOnClickCommand
                        viewModelCountryOnClickCommand = viewModel.countryOnClickCommand;
                        // read viewModel.onFocusChangeCommand
                        viewModelOnFocusChangeCommand = viewModel.onFocusChangeCommand;
                        // read viewModel.registerUserOnClickCommand
                        viewModelRegisterUserOnClickCommand = viewModel.registerUserOnClickCommand;
                        // read viewModel.clearUserNameOnClickCommand
                        viewModelClearUserNameOnClickCommand = viewModel.clearUserNameOnClickCommand;
                        // read viewModel.loginOnClickCommand
                        viewModelLoginOnClickCommand = viewModel.loginOnClickCommand;
                        // read viewModel.isReadOnClickCommand
                        viewModelIsReadOnClickCommand = viewModel.isReadOnClickCommand;
                        // read viewModel.loginByPwdOnClickCommand
                        viewModelLoginByPwdOnClickCommand = viewModel.loginByPwdOnClickCommand;
                        // read viewModel.onTextChangeCommand
                        viewModelOnTextChangeCommand = viewModel.onTextChangeCommand;
                        // read viewModel.phoneCodeClickCommand
                        viewModelPhoneCodeClickCommand = viewModel.phoneCodeClickCommand;
                    }
            }
            // 0xc1 adds the isRead bit to those two; each following section repeats this pattern
            // with its own bit.
            if ((dirtyFlags & 0xc1L) != 0) {
                    ObservableField<Boolean> viewModelIsRead = null;

                    if (viewModel != null) {
                        // read viewModel.isRead
                        viewModelIsRead = viewModel.isRead;
                    }
                    // Moves slot 0's observer to the current isRead object, or drops it when there
                    // is none, so later changes to that object reach onChangeViewModelIsRead.
                    updateRegistration(0, viewModelIsRead);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRead.get())
                    boolean viewModelIsReadGet = ViewDataBinding.safeUnbox(viewModelIsRead != null ? viewModelIsRead.get() : null);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelIsReadGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.isRead.get() ? @drawable/btn_select : @drawable/btn_unchecked
                    viewModelIsReadDrawable = AppCompatResources.getDrawable(imgSure.getContext(), viewModelIsReadGet ? R.drawable.btn_select : R.drawable.btn_unchecked);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    ObservableField<Country> viewModelCountry = null;
                    Country viewModelCountryGet = null;

                    if (viewModel != null) {
                        // read viewModel.country
                        viewModelCountry = viewModel.country;
                    }
                    updateRegistration(1, viewModelCountry);

                    // With no view model or no country, the conditional yields the int 0, so the
                    // label reads "+0". A country whose code is 86 shows "+86".
                    if (viewModelCountry != null) {
                            // read viewModel.country.get()
                            viewModelCountryGet = viewModelCountry.get();
                    }

                    // read ("+")+(viewModel.country.get().code)
                    viewModelCountryCodeText = ("+") + ((viewModelCountryGet != null) ? viewModelCountryGet.code : 0);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    ObservableField<String> viewModelUserPhone = null;

                    if (viewModel != null) {
                        // read viewModel.userPhone
                        viewModelUserPhone = viewModel.userPhone;
                    }
                    updateRegistration(2, viewModelUserPhone);

                    if (viewModelUserPhone != null) {
                            // read viewModel.userPhone.get()
                            viewModelUserPhoneGet = viewModelUserPhone.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    ObservableInt viewModelClearBtnVisibility = null;

                    if (viewModel != null) {
                        // read viewModel.clearBtnVisibility
                        viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                    }
                    updateRegistration(3, viewModelClearBtnVisibility);

                    // When the view model or the field is missing, the visibility stays 0, which
                    // is View.VISIBLE, so the clear button shows.
                    if (viewModelClearBtnVisibility != null) {
                            // read viewModel.clearBtnVisibility.get()
                            viewModelClearBtnVisibilityGet = viewModelClearBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    ObservableField<Boolean> viewModelIsPhone = null;

                    if (viewModel != null) {
                        // read viewModel.isPhone
                        viewModelIsPhone = viewModel.isPhone;
                    }
                    // safeUnbox below turns a null or missing isPhone into false. That selects the
                    // unselected background and, further down, makes the login button unclickable.
                    updateRegistration(4, viewModelIsPhone);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPhone.get())
                    viewModelIsPhoneGet = ViewDataBinding.safeUnbox(viewModelIsPhone != null ? viewModelIsPhone.get() : null);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelIsPhoneGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.isPhone.get() ? @drawable/login_btn_bg_green_90 : @drawable/login_btn_bg_green_90_unselect
                    viewModelIsPhoneDrawable = AppCompatResources.getDrawable(mboundView6.getContext(), viewModelIsPhoneGet ? R.drawable.login_btn_bg_green_90 : R.drawable.login_btn_bg_green_90_unselect);
            }
            // 0xe0 is the userCode bit together with the view model and full-invalidation bits.
            if ((dirtyFlags & 0xe0L) != 0) {
                    ObservableField<String> viewModelUserCode = null;

                    if (viewModel != null) {
                        // read viewModel.userCode
                        viewModelUserCode = viewModel.userCode;
                    }
                    updateRegistration(5, viewModelUserCode);

                    if (viewModelUserCode != null) {
                            // read viewModel.userCode.get()
                            viewModelUserCodeGet = viewModelUserCode.get();
                    }
            }
        }
        // From here on, the values gathered above are written to the views, each under the same
        // mask that computed it.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imgSure, viewModelIsReadDrawable);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Click handlers are rebound with each new view model so that they call that model's
            // commands.
            ViewAdapter.onClickCommand(this.imgSure, viewModelIsReadOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelCountryOnClickCommand, false);
            ViewAdapter.onFocusChangeCommand(this.mboundView2, viewModelOnFocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView2, viewModelOnTextChangeCommand);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelClearUserNameOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelLoginOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelLoginByPwdOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelRegisterUserOnClickCommand, false);
            ViewAdapter.onClickCommand(this.tvCode, viewModelPhoneCodeClickCommand, false);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCountryCodeText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // setText leaves the field alone when the text already matches, so echoing the user's
            // own typing does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserPhoneGet);
        }
        // Only a full invalidation installs the watchers that feed the inverse listeners. A view
        // model swap does not need them reinstalled, because the listeners read mViewModel each
        // time they fire.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The int goes straight to setVisibility, so clearBtnVisibility must hold VISIBLE,
            // INVISIBLE or GONE.
            this.mboundView3.setVisibility(viewModelClearBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelUserCodeGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, viewModelIsPhoneDrawable);
            // A false or missing isPhone both gives the login button its unselected background and
            // stops clicks from reaching loginOnClickCommand.
            this.mboundView6.setClickable(viewModelIsPhoneGet);
        }
    }

}
