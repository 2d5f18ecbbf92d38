/*
 * Binds the landscape item_unit_quick_test_fail layout. mapBindings fills a two-slot array with
 * the root FrameLayout at 0 and tvTitle at 1. Slot 1 becomes the base class's public tvTitle, and
 * slot 0 stays in a private field. Construction ends with invalidateAll, and the pass it schedules
 * only clears the shared dirty flag, since no view takes data from a variable.
 */
package com.pelralia.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

/**
 * Binding for layout-land/item_unit_quick_test_fail.xml, the variant this project ships; the
 * layout has no variables or expressions, so it only exposes views by id.
 */
public class ItemUnitQuickTestFailBindingLandImpl extends ItemUnitQuickTestFailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 1 is the slot the constructor reads back as bindings[1] for tvTitle. Changing one
        // without the other passes the wrong view or null.
        sViewsWithIds.put(R.id.tvTitle, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemUnitQuickTestFailBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and 1 mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemUnitQuickTestFailBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvTitle gets slot 1. If the inflated layout has no R.id.tvTitle, the slot stays null and
        // so does the field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The root from slot 0 is cast to FrameLayout, so a layout with another root class fails
        // here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the only flag, under the same lock executeBindings uses to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction, since invalidateAll leaves 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work in a pass is zeroing the flags, which makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
