/*
 * Fills the QR screen from a QrCodeModel: a bitmap goes into one image view, the user name and a
 * prefixed secondary name go into two text views, and save and share commands go onto four
 * clickable views. Three ObservableFields are watched in registration slots 0 to 2; each one, like
 * setViewModel and invalidateAll, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits under the lock, then rereads and updates only the
 * groups whose masks match. Views with no expressions are only looked up for the parent class.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class FragmentQrCodeBindingImpl extends FragmentQrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 8 to 13 are found by id. Slots 0 to 7 (root, name text, tvName, bitmap image,
        // tvSave, tvShare and two more image views) carry expressions and are found by tag.
        sViewsWithIds.put(R.id.fl_qr_content, 8);
        sViewsWithIds.put(R.id.rl_info, 9);
        sViewsWithIds.put(R.id.header_image_view, 10);
        sViewsWithIds.put(R.id.qr_desc, 11);
        sViewsWithIds.put(R.id.ll_logo, 12);
        sViewsWithIds.put(R.id.title_bar, 13);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the total slot count, 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: myBitmap is 0, userNameSub is 1 and userName is 2. These numbers
        // must match the updateRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 3
                , (android.widget.RelativeLayout) bindings[8]
                , (com.ja.openchat.views.UserAvatarView) bindings[10]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.RelativeLayout) bindings[9]
                , (com.ja.openchat.views.TopNavigationBar) bindings[13]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        // Clears the tags on every view that was found by tag, so the tags do not linger after
        // mapping.
        this.tvName.setTag(null);
        this.tvSave.setTag(null);
        this.tvShare.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x10; every mask tested in executeBindings includes 0x10, so this one bit
            // refreshes all the views.
            mDirtyFlags = 0x10L;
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
        // 3 is this binding's id for the viewModel variable; other ids return false.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.QrCodeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.QrCodeModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The 0x8 bit falls inside every mask in executeBindings, so a new model rereads all
            // of its fields and commands.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends each registration slot to its own handler; an unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMyBitmap((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 1:
                return onChangeViewModelUserNameSub((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMyBitmap(androidx.databinding.ObservableField<android.graphics.Bitmap> ViewModelMyBitmap, int fieldId) {
        // fieldId 0 means the whole value changed; the bit it sets narrows the next pass to the
        // views that use this field.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserNameSub(androidx.databinding.ObservableField<java.lang.String> ViewModelUserNameSub, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen in one lock, so a change made during the pass sets new
            // bits and brings another pass.
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.QrCodeModel viewModel = mViewModel;
        java.lang.String viewModelUserNameSubViewModelGetUserNameSubJavaLangString = null;
        androidx.databinding.ObservableField<android.graphics.Bitmap> viewModelMyBitmap = null;
        java.lang.String viewModelUserNameGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSaveOnClickCommand = null;
        android.graphics.Bitmap viewModelMyBitmapGet = null;
        java.lang.String viewModelUserNameSubViewModelUserNameSubGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShareOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserNameSub = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;

        // 0x1f is all five bits; when nothing is set the pass does no work.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 is the model and invalidate bits only. The commands are plain fields with no
            // listener, so they are reread only when the model is replaced or everything is
            // invalidated.
            if ((dirtyFlags & 0x18L) != 0) {


                if (viewModel != null) {
                    // read viewModel.saveOnClickCommand
                    viewModelSaveOnClickCommand = viewModel.saveOnClickCommand;
                    // read viewModel.shareOnClickCommand
                    viewModelShareOnClickCommand = viewModel.shareOnClickCommand;
                }
            }
            // 0x19 adds the myBitmap bit to the model and invalidate bits.
            if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.myBitmap
                    viewModelMyBitmap = viewModel.myBitmap;
                }
                // Registers in slot 0, or unregisters when null, so a replaced model's old field
                // stops triggering passes.
                updateRegistration(0, viewModelMyBitmap);


                if (viewModelMyBitmap != null) {
                    // read viewModel.myBitmap.get()
                    viewModelMyBitmapGet = viewModelMyBitmap.get();
                }
            }
            // 0x1a adds the userNameSub bit.
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.userNameSub
                    viewModelUserNameSub = viewModel.userNameSub;
                }
                updateRegistration(1, viewModelUserNameSub);


                if (viewModelUserNameSub != null) {
                    // read viewModel.userNameSub.get()
                    viewModelUserNameSubViewModelUserNameSubGet = viewModelUserNameSub.get();
                }


                // prefix + viewModel.userNameSub.get()
                viewModelUserNameSubViewModelGetUserNameSubJavaLangString = ("\u94f6\u8baf\u53f7\uff1a") + (viewModelUserNameSubViewModelUserNameSubGet);
            }
            // 0x1c adds the userName bit.
            if ((dirtyFlags & 0x1cL) != 0) {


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
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The plain user name goes to the unnamed text view in slot 1, while tvName gets the
            // prefixed userNameSub further down.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Passes the current bitmap, or null when the model or value is missing.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView3, viewModelMyBitmapGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The save image view and tvSave share one command, and the share image view and
            // tvShare share the other, so either view in a pair runs the same action.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelSaveOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelShareOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSave, viewModelSaveOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvShare, viewModelShareOnClickCommand, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUserNameSubViewModelGetUserNameSubJavaLangString);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.myBitmap
        flag 1 (0x2L): viewModel.userNameSub
        flag 2 (0x4L): viewModel.userName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
