/*
 * Wraps the landscape item_input_choice layout. The constructor has the library's mapBindings walk
 * the inflated tree into a nine-slot array, hands the slots to the base class as typed view
 * fields, then marks the binding dirty. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the instance lock. A binding pass only clears those flags, since no view
 * takes data from a variable.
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
 * Binding for layout-land/item_input_choice.xml, the variant this project ships; the layout has no
 * variables or expressions, so it only exposes views by id.
 */
public class ItemInputChoiceBindingLandImpl extends ItemInputChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot index mapBindings fills for that id. Slot 0 is kept for the root,
        // so indices start at 1. An id with no matching view in the inflated tree leaves its slot
        // null.
        sViewsWithIds.put(R.id.tvLetter, 1);
        sViewsWithIds.put(R.id.editAnswer, 2);
        sViewsWithIds.put(R.id.lyFraction, 3);
        sViewsWithIds.put(R.id.editNumerator, 4);
        sViewsWithIds.put(R.id.editDenominator, 5);
        sViewsWithIds.put(R.id.llAnswer, 6);
        sViewsWithIds.put(R.id.ivAnswer, 7);
        sViewsWithIds.put(R.id.ivAnswerText, 8);
    }

    public ItemInputChoiceBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root and 8 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemInputChoiceBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot assigned above. For example, R.id.editAnswer maps to
        // 2, so bindings[2] is cast to AutoFitEditText. A view whose class doesn't match its cast
        // throws ClassCastException here, and changing an index in the map without changing it
        // here passes the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.pelralia.home.widget.autofitedit.AutoFitEditText) bindings[2]
            , (com.pelralia.home.widget.autofitedit.AutoFitEditText) bindings[5]
            , (com.pelralia.home.widget.autofitedit.AutoFitEditText) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing clMain's tag comes before setRootTag. setRootTag stores this binding on the
        // root view, so a later bind or getBinding on that view finds this instance instead of
        // building another.
        this.clMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0, the single flag this binding has, overwriting the all-ones value from
        // the field initializer. The lock is the same one executeBindings takes to clear it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It asks the base class to schedule a pass rather than running
        // executeBindings now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until a pass runs, because the constructor's invalidateAll leaves
        // bit 0 set.
        synchronized(this) {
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
        // The local field count passed up is 0, so no observable is registered and no change is
        // ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags is the whole pass; nothing is written to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
