/*
 * Concrete binding for activity_scan. mapBindings collects the root FrameLayout, the my-code
 * TextView in slot 1 and the four views with ids in slots 2 to 5, and the constructor passes them
 * to the base fields. A long bit mask records what changed: bit 0x1 for a new view model and bit
 * 0x2 for a full invalidate. executeBindings clears the mask under the lock and, if either bit was
 * set, wires the model's my_qrcode_click command to myCodeView's click.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ScanViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityScanBindingImpl extends ActivityScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts; slot 1 (myCodeView) is not in the id table, so mapBindings locates
        // it as a bound view rather than by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zxing_barcode_scanner, 2);
        sViewsWithIds.put(R.id.iv_bar_back, 3);
        sViewsWithIds.put(R.id.switchFlashlight, 4);
        sViewsWithIds.put(R.id.switchAlbum, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (cn.bingoogolapple.qrcode.zxing.ZXingView) bindings[2]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag mapBindings used to locate this bound view.
        this.myCodeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // 3 is the same id setViewModel passes to notifyPropertyChanged; any other id is reported
        // as not set.
        if (3 == variableId) {
            setViewModel((ScanViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Schedules executeBindings, which picks up the new model through bit 0x1.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelMyQrcodeClick = null;
        ScanViewModel viewModel = mViewModel;
        // 0x3 covers both bits: after setViewModel alone the mask is 0x1, and after invalidateAll
        // it is 0x2. Either 0x1 & 0x3 or 0x2 & 0x3 is non-zero, so either change rewires the
        // click.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelMyQrcodeClick = viewModel.my_qrcode_click;
            }
            // With a null model the command stays null, and this call still runs, passing null to
            // the click adapter.
            ViewAdapter.onClickCommand(this.myCodeView, viewModelMyQrcodeClick, false);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
