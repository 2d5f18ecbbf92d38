/*
 * Builds the status layout binding from an already-inflated root view without binding any data.
 * The public constructor resolves views by id into a ten-slot array, and the private constructor
 * casts each slot to its widget type and forwards it to the parent constructor. The remaining
 * methods only manage a single dirty flag.
 */
package com.pelralia.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelralia.common.R;
import com.pelralia.common.widget.ZKLoadingView;

public class ModuleStatusViewLayoutBindingImpl extends ModuleStatusViewLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives each child view id a slot from 1 to 9, leaving slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_loading, 1);
        sViewsWithIds.put(R.id.fl_no_data, 2);
        sViewsWithIds.put(R.id.iv_no_data, 3);
        sViewsWithIds.put(R.id.tv_no_data, 4);
        sViewsWithIds.put(R.id.ll_load_failure, 5);
        sViewsWithIds.put(R.id.ivError, 6);
        sViewsWithIds.put(R.id.reason, 7);
        sViewsWithIds.put(R.id.ll_reload, 8);
        sViewsWithIds.put(R.id.btn_reload, 9);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ModuleStatusViewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers the root plus nine ids, so the highest mapped slot, 9, has room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ModuleStatusViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters: btn_reload was mapped to 9, so bindings[9] is
        // cast to TextView and passed first, and the root in slot 0 becomes flLoadErr.
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (FrameLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[6]
                , (ZKLoadingView) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
        );
        // Clears the root's tag, and setRootTag then associates this binding with the root.
        this.flLoadErr.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single dirty bit, and requestRebind schedules executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since the local field count of 0 means no observable fields exist.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every variable id while ignoring the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the work, because no view is set from data.
            mDirtyFlags = 0;
        }
    }

}
