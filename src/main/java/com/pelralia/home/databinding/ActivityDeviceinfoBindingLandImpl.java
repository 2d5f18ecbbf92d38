/*
 * Wraps the inflated landscape activity_deviceinfo tree, which includes base_title_bar.
 * mapBindings fills a seven-slot array in which slot 1 holds the title bar's binding and slots 2
 * to 6 hold the text views. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to baseTopBar, so both bindings are invalidated, checked and
 * rebound together.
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
 * Binding for layout-land/activity_deviceinfo.xml, the variant this project ships; the layout has
 * no variables or expressions, so it only exposes views by id.
 */
public class ActivityDeviceinfoBindingLandImpl extends ActivityDeviceinfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Include index 1 means mapBindings stores the included layout's binding, not its root
        // view, in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits directly in the root view, slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bar"},
            new int[] {1},
            new int[] {R.layout.base_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvVersionValue, 2);
        sViewsWithIds.put(R.id.tvDevicesTypeValue, 3);
        sViewsWithIds.put(R.id.tvSysVersionValue, 4);
        sViewsWithIds.put(R.id.tvNetworkKey, 5);
        sViewsWithIds.put(R.id.tvNetworkValue, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDeviceinfoBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root and 6 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceinfoBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because the title bar binding is the one observed
        // field; slot 1 is cast to BaseTitleBarBinding to match.
        super(bindingComponent, root, 1
            , (com.pelralia.home.databinding.BaseTitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Makes this binding the container of the title bar's binding, so rebind requests from the
        // title bar are routed through this binding.
        setContainedBinding(this.baseTopBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this screen's own flag; bit 0x1 belongs to the title bar and is set
                // only by onChangeBaseTopBar.
                mDirtyFlags = 0x2L;
        }
        baseTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the title bar is dirty, because its rebind runs
        // through executeBindings here.
        if (baseTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        baseTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseTopBar((com.pelralia.home.databinding.BaseTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTopBar(com.pelralia.home.databinding.BaseTitleBarBinding BaseTopBar, int fieldId) {
        // Only a whole-binding change, BR._all, sets bit 0x1 and returns true; any other field id
        // is ignored and returns false.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings after the flags are cleared, so rebinding this
        // screen also refreshes the include.
        executeBindingsOn(baseTopBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseTopBar
        flag 1 (0x2L): null
    flag mapping end*/
}
