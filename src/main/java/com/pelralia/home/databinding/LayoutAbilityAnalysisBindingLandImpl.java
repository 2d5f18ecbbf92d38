/*
 * Concrete binding for the landscape ability layout. mapBindings walks the tree and puts the root
 * LinearLayout in slot 0 and the five progress bars in slots 1 to 5, as assigned by the map below.
 * The private constructor reorders those slots to match the base constructor's parameters, keeps
 * the root privately, stores the binding on the root and marks it dirty. Later passes only clear
 * the flag.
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
 * Binding for layout-land/layout_ability_analysis.xml, the variant this project ships; the layout
 * has no variables or expressions, so it only exposes views by id.
 */
public class LayoutAbilityAnalysisBindingLandImpl extends LayoutAbilityAnalysisBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices follow this map, not the order of the field names: exchange 1, reason 2,
        // computing power 3, spatial concept 4, modeling 5.
        sViewsWithIds.put(R.id.progressMathExchange, 1);
        sViewsWithIds.put(R.id.progressMathReason, 2);
        sViewsWithIds.put(R.id.progressComputingPower, 3);
        sViewsWithIds.put(R.id.progressSpatialConcept, 4);
        sViewsWithIds.put(R.id.progressMathModeling, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutAbilityAnalysisBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root and 5 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutAbilityAnalysisBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, progressComputingPower is the first bar parameter and its id maps to 3, so
        // bindings[3] is passed first; likewise bindings[1] goes to progressMathExchange. Editing
        // the map means editing these indices too.
        super(bindingComponent, root, 0
            , (com.pelralia.home.widget.VerticalProgressBar) bindings[3]
            , (com.pelralia.home.widget.VerticalProgressBar) bindings[1]
            , (com.pelralia.home.widget.VerticalProgressBar) bindings[5]
            , (com.pelralia.home.widget.VerticalProgressBar) bindings[2]
            , (com.pelralia.home.widget.VerticalProgressBar) bindings[4]
            );
        // Slot 0 is the root, cast to LinearLayout. A layout with another root class fails here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0 set, so the binding reports pending work until its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so setting it marks the whole binding stale.
                mDirtyFlags = 0x1L;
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
        // Reached only once executeBindings has zeroed the flag.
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
            // The layout binds no data, so clearing the flags is all a pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
