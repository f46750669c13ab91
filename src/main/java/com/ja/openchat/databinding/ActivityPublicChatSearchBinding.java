/*
 * Abstract binding for the public chat search layout. It exposes the search field, back icon,
 * result list and cancel text as public final views and holds a bindable view model. A generated
 * subclass supplies the views and implements setViewModel. The static inflate overloads create the
 * layout activity_public_chat_search, and the bind overloads wrap a view that has already been
 * inflated. The overloads without a component argument delegate using DataBindingUtil's default
 * component.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.PublicChatSearchViewModel;
import com.ja.openchat.views.CustomEditText;

public abstract class ActivityPublicChatSearchBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final AppCompatImageView ivBarBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * Stays null until setViewModel is called. The subclass reads it during executeBindings to wire
   * the back icon's click.
   */
  @Bindable
  protected PublicChatSearchViewModel mViewModel;

  /**
   * Views arrive already cast from the subclass's mapped slots. _localFieldCount sizes
   * ViewDataBinding's observable-field tracking.
   */
  protected ActivityPublicChatSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomEditText etSearch, AppCompatImageView ivBarBack,
      RecyclerView recyclerView, AppCompatTextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivBarBack = ivBarBack;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
  }

  /**
   * The implementation stores the model, marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PublicChatSearchViewModel viewModel);

  @Nullable
  public PublicChatSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPublicChatSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublicChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates without a parent and does not attach, so the caller adds the root itself.
    return (ActivityPublicChatSearchBinding)ViewDataBinding.<ActivityPublicChatSearchBinding>inflateInternal(inflater, R.layout.activity_public_chat_search, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityPublicChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublicChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true, the inflated root is added to the given parent.
    return (ActivityPublicChatSearchBinding)ViewDataBinding.<ActivityPublicChatSearchBinding>inflateInternal(inflater, R.layout.activity_public_chat_search, root, attachToRoot, _bindingComponent);
  }

  public static ActivityPublicChatSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublicChatSearchBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Wraps the existing view's binding for this layout and casts it, without inflating anything.
    return (ActivityPublicChatSearchBinding)bind(_bindingComponent, view, R.layout.activity_public_chat_search);
  }
}
