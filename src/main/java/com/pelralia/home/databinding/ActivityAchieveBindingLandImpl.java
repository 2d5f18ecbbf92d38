/*
 * Finds the landscape achieve screen's views in one pass and hands them to the base binding, with
 * one tracked field: the included ability-analysis binding. mapBindings fills a 20-slot array in
 * which slot 0 is the root, slot 10 is the include and the other slots hold the ids in
 * sViewsWithIds. The private constructor casts each slot to the type the base constructor expects.
 * Dirty bits record pending work: invalidateAll and changes in the include set them,
 * executeBindings clears them and runs the include, and hasPendingBindings reports pending work in
 * either this binding or the include.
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
 * Binding for layout-land/activity_achieve.xml, the variant this project ships; the layout has no
 * variables or expressions, so it only exposes views by id.
 */
public class ActivityAchieveBindingLandImpl extends ActivityAchieveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 20 binding slots; only the entry for slot 0 is filled, naming the include's
        // layout and placing it in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The include sits directly in the root view, slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"layout_ability_analysis"},
            new int[] {10},
            new int[] {R.layout.layout_ability_analysis});
        // Ids take slots 1 to 19 but skip 10, which belongs to the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.ivQuestion, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.guideline2, 4);
        sViewsWithIds.put(R.id.llLeft, 5);
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.tvLevelName, 8);
        sViewsWithIds.put(R.id.spinner, 9);
        sViewsWithIds.put(R.id.constraintLayout, 11);
        sViewsWithIds.put(R.id.imageView4, 12);
        sViewsWithIds.put(R.id.typeRg, 13);
        sViewsWithIds.put(R.id.month_rbn, 14);
        sViewsWithIds.put(R.id.all_rbn, 15);
        sViewsWithIds.put(R.id.frameLayout, 16);
        sViewsWithIds.put(R.id.chart, 17);
        sViewsWithIds.put(R.id.imageView5, 18);
        sViewsWithIds.put(R.id.tvTotal, 19);
    }

    public ActivityAchieveBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root and 19 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the local field count; the include is field 0 and is watched through onFieldChange.
     */
    private ActivityAchieveBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[15]
            , (com.github.mikephil.charting.charts.LineChart) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (com.pelralia.home.databinding.LayoutAbilityAnalysisBinding) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RadioGroup) bindings[13]
            );
        // Links the include to this binding as its container, so the two are bound together.
        setContainedBinding(this.include);
        // Clears the layout tag that inflation matched on from the root, and setRootTag then tags
        // the root with this binding.
        this.main.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which also rebinds the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the no-variable flag from the mapping below; plain assignment drops any
                // pending include bit, which this full rebind covers anyway.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind reaches its views.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs it.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is reported as set and its value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the include, the only tracked field.
                return onChangeInclude((com.pelralia.home.databinding.LayoutAbilityAnalysisBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.pelralia.home.databinding.LayoutAbilityAnalysisBinding Include, int fieldId) {
        // Only a change to all of the include's fields (BR._all) sets bit 0; any other field id
        // returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing of its own to bind, so clearing the flags and then running the
        // include's pending bindings completes the pass.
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
