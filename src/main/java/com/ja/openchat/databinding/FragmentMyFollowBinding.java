/*
 * Typed access to the fragment_my_follow layout and its MyFollowViewModel variable. The static
 * inflate and bind methods build a binding from a LayoutInflater or an inflated view. Their
 * results are cast to this type, while setViewModel is left to the generated subclass, which
 * stores the model and schedules a rebind. Callers inflate or bind first, take recyclerView and
 * refreshLayout from the result, then call setViewModel.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.MyFollowViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The refresh layout and list of fragment_my_follow, plus the bound MyFollowViewModel.
 */
public abstract class FragmentMyFollowBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Read through getViewModel. Only the subclass's setViewModel writes it; it stays null until
   * that call, so bound expressions must tolerate a null model.
   */
  @Bindable
  protected MyFollowViewModel mViewModel;

  protected FragmentMyFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind. Passing null is
   * allowed and clears what the layout read from the model.
   */
  public abstract void setViewModel(@Nullable MyFollowViewModel viewModel);

  @Nullable
  public MyFollowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so any binding adapters registered through it apply;
    // with attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyFollowBinding>inflateInternal(inflater, R.layout.fragment_my_follow, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument inflate with the default component; the result has no parent until
    // the caller adds its root to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentMyFollowBinding>inflateInternal(inflater, R.layout.fragment_my_follow, null, false, component);
  }

  @NonNull
  public static FragmentMyFollowBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from fragment_my_follow, for example one a fragment
    // created itself.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_my_follow, or the cast fails.
    return (FragmentMyFollowBinding)bind(component, view, R.layout.fragment_my_follow);
  }
}
