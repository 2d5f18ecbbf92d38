/*
 * Binds the landscape activity_unit_achieve layout. The constructor maps the root, the included
 * ability analysis binding and ten id'd views into a twelve-slot array, casts them into
 * ActivityUnitAchieveBinding's fields and registers the include as a contained binding.
 * Invalidation, pending checks, lifecycle owner and rebinds are forwarded to that child. Bit 0 of
 * the dirty flags records a whole-object change reported by the child, and bit 1 records a full
 * invalidation.
 */
package com.pelralia.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.BR;
import com.pelralia.home.R;

/**
 * Binding for layout-land/activity_unit_achieve.xml, the variant this project ships; the layout
 * has no variables or expressions, so it only exposes views by id.
 */
public class ActivityUnitAchieveBindingLandImpl extends ActivityUnitAchieveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The count 12 is the array length. setIncludes says the view in slot 0 holds a
        // layout_ability_analysis include whose binding goes into slot 3, between ivUnitData in
        // slot 2 and progressJingJiang in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include sits directly in the root view, slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"layout_ability_analysis"},
            new int[] {3},
            new int[] {R.layout.layout_ability_analysis});
        // Slot 3 is skipped here because the include occupies it. The remaining ten ids, with the
        // root and the include, fill all twelve slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.ivUnitData, 2);
        sViewsWithIds.put(R.id.progressJingJiang, 4);
        sViewsWithIds.put(R.id.tvJingJiang, 5);
        sViewsWithIds.put(R.id.progressLianXi, 6);
        sViewsWithIds.put(R.id.tvLianXi, 7);
        sViewsWithIds.put(R.id.tvLearnedTime, 8);
        sViewsWithIds.put(R.id.tvQuestionNum, 9);
        sViewsWithIds.put(R.id.tvAchieveRate, 10);
        sViewsWithIds.put(R.id.tvRightPct, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityUnitAchieveBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root and 11 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because the include is tracked as local field 0. Casts
     * follow the superclass order: bindings[3], the include, comes first, and tvAchieveRate at
     * slot 10 comes before tvJingJiang at slot 5.
     */
    private ActivityUnitAchieveBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.pelralia.home.databinding.LayoutAbilityAnalysisBinding) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.pelralia.home.widget.RoundedCornerProgressBar) bindings[4]
            , (com.pelralia.home.widget.RoundedCornerProgressBar) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // Registers the child as local field 0, which routes its changes to onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.include);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    /**
     * Marks bit 1 for a full invalidation and invalidates the child as well, so one call schedules
     * a rebind of both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        include.invalidateAll();
        requestRebind();
    }

    /**
     * This binding's flags are checked first, then the child's, so pending work in the include
     * alone still returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any id because the layout declares no variables to store.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Forwards the owner so the included binding observes with the same lifecycle as this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the include, is tracked. Any other id returns false and leaves the flags
     * unchanged.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.pelralia.home.databinding.LayoutAbilityAnalysisBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A BR._all notice from the child sets bit 0 and returns true, which makes the base class
     * request a rebind. Finer field changes return false.
     */
    private boolean onChangeInclude(com.pelralia.home.databinding.LayoutAbilityAnalysisBinding Include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags under the lock and then runs the include's pending bindings in the same
     * pass. No view of this layout is written, since there are no expressions.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(include);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
