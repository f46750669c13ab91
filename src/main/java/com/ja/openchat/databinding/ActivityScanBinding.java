/*
 * Exposes the activity_scan layout's back icon, my-code text, album and flashlight switches and
 * ZXing barcode scanner view as final fields, plus a bindable ScanViewModel that the concrete
 * subclass binds. Instances come from the static inflate overloads, which all resolve to
 * inflateInternal with the activity_scan layout id, or from bind on a view that is already
 * inflated. setViewModel is abstract so the subclass can mark its bindings dirty when the model
 * changes.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ScanViewModel;

public abstract class ActivityScanBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBarBack;

  @NonNull
  public final TextView myCodeView;

  @NonNull
  public final TextView switchAlbum;

  @NonNull
  public final TextView switchFlashlight;

  @NonNull
  public final ZXingView zxingBarcodeScanner;

  @Bindable
  protected ScanViewModel mViewModel;

  protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBarBack, TextView myCodeView, TextView switchAlbum,
      TextView switchFlashlight, ZXingView zxingBarcodeScanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBarBack = ivBarBack;
    this.myCodeView = myCodeView;
    this.switchAlbum = switchAlbum;
    this.switchFlashlight = switchFlashlight;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  /**
   * Implementations store the model and schedule a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable ScanViewModel viewModel);

  @Nullable
  public ScanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attachToRoot return the root view unattached.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, null, false, component);
  }

  public static ActivityScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from activity_scan and casts it to this type.
    return (ActivityScanBinding)bind(component, view, R.layout.activity_scan);
  }
}
