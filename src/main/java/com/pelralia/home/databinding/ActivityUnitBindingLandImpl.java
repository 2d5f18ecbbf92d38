/*
 * Builds the activity_unit binding from an already inflated view tree. mapBindings walks the tree
 * and fills one array slot for the root and one for each id in sViewsWithIds, and the private
 * constructor casts those slots into the base class fields. A single dirty flag drives the rebind
 * cycle: construction and invalidateAll set it, hasPendingBindings reports it, and executeBindings
 * clears it without writing anything into views.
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
 * Binding for layout-land/activity_unit.xml, the variant this project ships; the layout has no
 * variables or expressions, so it only exposes views by id.
 */
public class ActivityUnitBindingLandImpl extends ActivityUnitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is the array index where mapBindings stores that view. Index 0 is left for
        // the root, so mapped ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvIsStrengthenUnit, 3);
        sViewsWithIds.put(R.id.ivAchievement, 4);
        sViewsWithIds.put(R.id.ivQuickTest, 5);
        sViewsWithIds.put(R.id.llTabIncisive, 6);
        sViewsWithIds.put(R.id.tvIncisive, 7);
        sViewsWithIds.put(R.id.llTabPractice, 8);
        sViewsWithIds.put(R.id.ivPractice, 9);
        sViewsWithIds.put(R.id.tvPractice, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.viewScroll, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityUnitBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root and 12 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityUnitBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the indexes jump around. The first
        // argument, ivAchievement, takes bindings[4] because R.id.ivAchievement was put at 4
        // above.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared only after mapBindings has read it. setRootTag then stores
        // this binding on the root view so later lookups find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones value the field holds before the
            // constructor body runs.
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
            // Clears the flag under the same lock invalidateAll writes under.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
