/*
 * Binds the landscape activity_setting layout. It maps the root, the included title bar binding
 * and five id'd views, then registers the title bar as a contained binding. Invalidation, pending
 * checks, lifecycle owner and rebinds are all forwarded to that child. Two dirty bits are kept:
 * bit 0 is set when the child reports a whole-object change, and bit 1 marks a full invalidation.
 * executeBindings clears both and then runs the child's pending bindings.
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
 * Binding for layout-land/activity_setting.xml, the variant this project ships; the layout has no
 * variables or expressions, so it only exposes views by id.
 */
public class ActivitySettingBindingLandImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The count 7 matches the bindings array length. setIncludes says the view in slot 0 holds
        // a base_title_bar include whose binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits directly in the root view, slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bar"},
            new int[] {1},
            new int[] {R.layout.base_title_bar});
        // Slots 2 to 6 follow the include's slot 1. Together with the root in slot 0, that makes
        // the seven slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDevices, 2);
        sViewsWithIds.put(R.id.tvAccount, 3);
        sViewsWithIds.put(R.id.clVersionUpdate, 4);
        sViewsWithIds.put(R.id.tvVersionTip, 5);
        sViewsWithIds.put(R.id.viewRedPoint, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root and 6 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because the contained title bar binding is tracked as
     * local field 0. bindings[1] is the child binding that mapBindings created for the include.
     */
    private ActivitySettingBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.pelralia.home.databinding.BaseTitleBarBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Registers the child as local field 0, so its changes reach onFieldChange with
        // localFieldId 0 and the child follows this binding's rebinds.
        setContainedBinding(this.baseTitleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 rather than bit 0, which is reserved for child changes. It invalidates the child
     * too, so both rebind on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        baseTitleBar.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flags first, then the child's, so a pending title bar change alone
     * still reports true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (baseTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Forwards the owner so observers in the title bar binding use the same lifecycle as this
     * screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        baseTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the title bar, is tracked. Any other id returns false and requests no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseTitleBar((com.pelralia.home.databinding.BaseTitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, a whole-object change, sets bit 0 and returns true, which makes the base class
     * request a rebind. Other field ids of the child are ignored here.
     */
    private boolean onChangeBaseTitleBar(com.pelralia.home.databinding.BaseTitleBarBinding BaseTitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears both bits before running the child's bindings, so a change flagged while the child
     * executes is kept for the next pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(baseTitleBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseTitleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
