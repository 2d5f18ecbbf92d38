/*
 * Builds the activity_mistake binding for the layout that also has the tip views. Twenty-four view
 * ids take slots 1 to 24, and mapBindings fills a 25-slot array with the root at slot 0. The
 * private constructor casts every slot into the ActivityMistakeBinding fields, so ivTip and tvTip
 * are not null here. The dirty flag only tracks a requested rebind: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it.
 */
package com.pelralia.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.common.widget.rlv.smartrefresh.SmartRefreshLayout;
import com.pelralia.common.widget.rlv.smartrefresh.internal.RecyclerFooterView;
import com.pelralia.home.R;

public class ActivityMistakeBindingLandImpl extends ActivityMistakeBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 22 match ActivityMistakeBindingImpl, and the last two entries add ivTip at 23
        // and tvTip at 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivReview, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.imageView1, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.rvQuestion, 8);
        sViewsWithIds.put(R.id.footerView, 9);
        sViewsWithIds.put(R.id.rvTitle, 10);
        sViewsWithIds.put(R.id.guideline11, 11);
        sViewsWithIds.put(R.id.guideline22, 12);
        sViewsWithIds.put(R.id.guideline33, 13);
        sViewsWithIds.put(R.id.guideline44, 14);
        sViewsWithIds.put(R.id.guideline55, 15);
        sViewsWithIds.put(R.id.title1, 16);
        sViewsWithIds.put(R.id.title2, 17);
        sViewsWithIds.put(R.id.title3, 18);
        sViewsWithIds.put(R.id.title4, 19);
        sViewsWithIds.put(R.id.title5, 20);
        sViewsWithIds.put(R.id.flBar, 21);
        sViewsWithIds.put(R.id.viewScroll, 22);
        sViewsWithIds.put(R.id.ivTip, 23);
        sViewsWithIds.put(R.id.tvTip, 24);
    }

    /**
     * The root ConstraintLayout from slot 0, which the superclass does not expose.
     */
    private final ConstraintLayout mboundView0;

    public ActivityMistakeBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty-five slots: the root plus twenty-four mapped ids. With 23 slots, as in
        // ActivityMistakeBindingImpl, the two tip slots would be missing.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityMistakeBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The same argument order as ActivityMistakeBindingImpl, except that the two null
        // arguments become real casts. Slot 23 is cast to ImageView for ivTip, and slot 24 is cast
        // to TextView for tvTip.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[21]
                , (RecyclerFooterView) bindings[9]
                , (Guideline) bindings[1]
                , (Guideline) bindings[11]
                , (Guideline) bindings[2]
                , (Guideline) bindings[12]
                , (Guideline) bindings[13]
                , (Guideline) bindings[14]
                , (Guideline) bindings[15]
                , (ImageView) bindings[6]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[23]
                , (SmartRefreshLayout) bindings[7]
                , (RecyclerView) bindings[8]
                , (ConstraintLayout) bindings[10]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[24]
                , (TextView) bindings[5]
                , (View) bindings[22]
        );
        // Clears the root's tag and stores this binding on the root view before the first rebind
        // request.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 replaces the all-ones initial value, so the binding stays pending
            // until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock that invalidateAll and executeBindings hold when they write
            // the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so resetting the flag to zero finishes the rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
