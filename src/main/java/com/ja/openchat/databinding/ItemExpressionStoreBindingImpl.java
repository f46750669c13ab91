/*
 * Keeps the expression-store item views in step with an ExpressionStoreItemViewModel through a
 * 64-bit dirty-flag mask. setViewModel and the observable callbacks reached through onFieldChange
 * only set bits and ask for a rebind. executeBindings later copies and clears the mask under a
 * lock, rereads only the model parts whose bits are set, and pushes them into the card, the title
 * text and the type label. Bits 0 to 2 track the entity, typeDes and type fields, bit 3 the model
 * itself and bit 4 a full refresh. Each view's mask is therefore its own bit combined with bits 3
 * and 4.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class ItemExpressionStoreBindingImpl extends ItemExpressionStoreBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the header image is looked up by id because it has no bound expression. It fills slot 3
    // of the four-slot bindings array, after the three bound views at 0 to 2.
    sViewsWithIds.put(R.id.header_image_view, 3);
  }
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ItemExpressionStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Scans the root once into four slots: 0 is the root card, 1 and 2 are the two text views, and
    // 3 is the header image found through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemExpressionStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves three observable slots, one for each updateRegistration index 0 to 2 used for
    // entity, typeDes and type in executeBindings.
    super(bindingComponent, root, 3
        , (android.widget.ImageView) bindings[3]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    // Tags the root with this binding so that later binding lookups on the same view find this
    // instance.
    setRootTag(root);
    // Forces the first pass to fill every view even though no model has been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing: every mask in executeBindings includes 0x10, so this single
        // bit already refreshes all views, and any pending bits it replaces are covered.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the initial all-ones value, means a rebind is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 3 is the viewModel variable, the same id passed to notifyPropertyChanged; any other id
    // leaves the binding unchanged and returns false.
    if (3 == variableId) {
      setViewModel((com.ja.openchat.viewmodels.ExpressionStoreItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.ja.openchat.viewmodels.ExpressionStoreItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Every mask in executeBindings covers bit 3, so a new model refreshes all views and moves
      // the three observable registrations onto its fields.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 for entity, 1 for typeDes, 2 for
    // type. Returning true tells the base class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelEntity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelTypeDes((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<java.lang.String> ViewModelEntity, int fieldId) {
    // fieldId 0 is the whole-value change that an ObservableField reports on set; other ids are
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTypeDes(androidx.databinding.ObservableField<java.lang.String> ViewModelTypeDes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelType(androidx.databinding.ObservableField<java.lang.Integer> ViewModelType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Sets only bit 2, so the next pass rereads type and its background but leaves the title
        // and the click commands alone.
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the mask under the lock. Changes that arrive during the pass then set
      // fresh bits and schedule another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelTypeInt0 = false;
    android.graphics.drawable.Drawable mboundView2AndroidBackgroundViewBindingAdapterGetDrawableMboundView2ViewGetContextViewModelTypeGetValueViewModelType1ShapeJoin8ViewModelTypeGetValueWithdrawalBtnBgGray = null;
    com.ja.openchat.viewmodels.ExpressionStoreItemViewModel viewModel = mViewModel;
    me.goldze.mvvmhabit.binding.command.BindingCommand itemLongClickViewModelItemLongClick = null;
    java.lang.String viewModelEntityGet = null;
    java.lang.String viewModelEntityJavaLangStringViewModelEntity = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand itemClickViewModelItemClick = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelEntity = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelTypeDes = null;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelType = null;
    java.lang.Integer viewModelTypeGet = null;
    java.lang.String viewModelTypeDesGet = null;

    // 0x1f is the union of bits 0 to 4; when none is set, nothing is read from the model.
    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }
                // Moves slot 0 onto the current entity field, or clears it when the model or field
                // is null, so later sets on that field reach onChangeViewModelEntity.
                updateRegistration(0, viewModelEntity);


                if (viewModelEntity != null) {
                    // read viewModel.entity.get()
                    viewModelEntityGet = viewModelEntity.get();
                }


                // Java concatenation turns a null value into the text null. A model whose entity
                // is unset therefore shows the fixed prefix followed by null.
                viewModelEntityJavaLangStringViewModelEntity = ("蘑菇头表情一整套" + viewModelEntityGet);
        }
        // The click commands are plain fields, not observables, so they are reread only when the
        // model is replaced or everything is invalidated.
        if (((dirtyFlags & 0x18L) != 0)) {



                if (viewModel != null) {
                    // read viewModel.itemClick
                    itemClickViewModelItemClick = viewModel.itemClick;
                    // read viewModel.itemLongClick
                    itemLongClickViewModelItemLongClick = viewModel.itemLongClick;
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.typeDes
                    viewModelTypeDes = viewModel.typeDes;
                }
                updateRegistration(1, viewModelTypeDes);


                if (viewModelTypeDes != null) {
                    // read viewModel.typeDes.get()
                    viewModelTypeDesGet = viewModelTypeDes.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.type
                    viewModelType = viewModel.type;
                }
                updateRegistration(2, viewModelType);


                if (viewModelType != null) {
                    // read viewModel.type.get()
                    viewModelTypeGet = viewModelType.get();
                }


                // read ViewModel.type.get() == 1
                viewModelTypeInt0 = (ViewDataBinding.safeUnbox(viewModelTypeGet)) == (1);
            // safeUnbox maps a null type to 0, so the comparison is true only for type 1. For
            // example, type 1 picks shape_join_8, while type 0, type 2 or no type picks
            // withdrawal_btn_bg_gray.
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelTypeInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), ViewModel.type.get() == 1 ? R.drawable.shape_join_8 : R.drawable.withdrawal_btn_bg_gray)
                mboundView2AndroidBackgroundViewBindingAdapterGetDrawableMboundView2ViewGetContextViewModelTypeGetValueViewModelType1ShapeJoin8ViewModelTypeGetValueWithdrawalBtnBgGray = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), viewModelTypeInt0 ? R.drawable.shape_join_8 : R.drawable.withdrawal_btn_bg_gray);
        }
    }

    // Both commands go to the root card; with no model both are null and are still handed to the
    // adapter.
    if ((dirtyFlags & 0x18L) != 0) {

        me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.mboundView0, itemLongClickViewModelItemLongClick);
        me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, itemClickViewModelItemClick, false);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // The first text view shows the prefixed entity text built above.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelEntityJavaLangStringViewModelEntity);
    }
    // The label's background follows type and its text follows typeDes, each under its own mask,
    // so either can change without redrawing the other.
    if ((dirtyFlags & 0x1cL) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, mboundView2AndroidBackgroundViewBindingAdapterGetDrawableMboundView2ViewGetContextViewModelTypeGetValueViewModelType1ShapeJoin8ViewModelTypeGetValueWithdrawalBtnBgGray);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTypeDesGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.entity
      flag 1 (0x2L): viewModel.typeDes
      flag 2 (0x4L): viewModel.type
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
      flag 5 (0x20L): viewModel.type.get() == 1 ? @drawable/shape_join_8 : @drawable/withdrawal_btn_bg_gray
      flag 6 (0x40L): viewModel.type.get() == 1 ? @drawable/shape_join_8 : @drawable/withdrawal_btn_bg_gray
    flag mapping end*/
}
