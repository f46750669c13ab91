/*
 * Concrete binding for the red-packet posting layout. The static tables tell mapBindings that slot
 * 1 holds the included toolbar binding and slots 2 to 13 hold views found by id, and the
 * constructor casts those slots into the superclass fields. A long of dirty flags records pending
 * work: invalidateAll and toolbar changes set bits, and executeBindings clears them. The only
 * binding work it does is to forward execution to the toolbar, so the stored view model feeds no
 * view expression here.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class ActivityPostRedPacketBindingImpl extends ActivityPostRedPacketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 14 must match the count passed to mapBindings: slot 0 is the root, slot 1 is
        // the included toolbar, and slots 2 to 13 are the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Declares that the root (slot 0) includes the toolbar layout under the name "toolbar",
        // and that its binding lands in slot 1 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Maps each view id to its slot in the bindings array, so mapBindings knows where to store
        // each view it finds while walking the hierarchy.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.red_group, 2);
        sViewsWithIds.put(R.id.raido1, 3);
        sViewsWithIds.put(R.id.raido2, 4);
        sViewsWithIds.put(R.id.red_num_layout, 5);
        sViewsWithIds.put(R.id.red_num_lable, 6);
        sViewsWithIds.put(R.id.red_num_et, 7);
        sViewsWithIds.put(R.id.red_num_unit, 8);
        sViewsWithIds.put(R.id.red_amount_lable, 9);
        sViewsWithIds.put(R.id.red_amount_et, 10);
        sViewsWithIds.put(R.id.red_amount_unit, 11);
        sViewsWithIds.put(R.id.red_remark_et, 12);
        sViewsWithIds.put(R.id.submit_btn, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPostRedPacketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 14-entry array using the two static
        // tables, and the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPostRedPacketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the toolbar binding is local field 0, which
        // onFieldChange dispatches on. Each cast index must match the slot given to that view's id
        // above, for example slot 3 is raido1.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RadioGroup) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (com.allen.library.SuperButton) bindings[13]
            , (com.ja.openchat.databinding.ToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root view was found during mapping, so its tag is cleared once it is held in a
        // field.
        this.mboundView0.setTag(null);
        // Attaches the included toolbar binding to this one so that it is treated as a child
        // binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all flag, and a toolbar change sets 0x1 instead. Any
                // nonzero value makes hasPendingBindings report true.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included toolbar's own pending work counts as pending for this binding too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the view model. Any other id leaves this binding untouched and returns
        // false, so the caller can tell that the variable was not accepted.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.PostRedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.PostRedViewModel ViewModel) {
        // Only stores the reference. Unlike other bindings, it sets no dirty flag and requests no
        // rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included toolbar so that both bindings use it.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ja.openchat.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ja.openchat.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only a change reported with field id 0 marks this binding dirty (bit 0x1). Any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the toolbar runs its own pending bindings,
            // so a change that arrives during execution sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
