/*
 * Wraps the landscape activity_record view tree. mapBindings collects the root and ten views by id
 * into an eleven-slot array. The private constructor casts each slot and passes it to the base
 * constructor in that constructor's name order, including the project widget classes. A single
 * dirty flag drives the rebind cycle, and because the layout has nothing to evaluate,
 * executeBindings only resets it.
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
 * Binding for layout-land/activity_record.xml, the variant this project ships; the layout has no
 * variables or expressions, so it only exposes views by id.
 */
public class ActivityRecordBindingLandImpl extends ActivityRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, and slots 1 to 10 follow this table. The largest slot,
        // 10, is why the array size is 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.answerProgressView, 2);
        sViewsWithIds.put(R.id.ivGuide, 3);
        sViewsWithIds.put(R.id.ivCover, 4);
        sViewsWithIds.put(R.id.ivQuestionAudio, 5);
        sViewsWithIds.put(R.id.ivRecord, 6);
        sViewsWithIds.put(R.id.viewWave, 7);
        sViewsWithIds.put(R.id.tvRecordTime, 8);
        sViewsWithIds.put(R.id.tvRecordTip, 9);
        sViewsWithIds.put(R.id.tvComplete, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRecordBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root and 10 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are read out of order to match the base parameters. answerProgressView comes from slot
     * 2, ivBack from 1, ivCover from 4, ivGuide from 3, tvComplete from 10 and viewWave from 7. If
     * an index changes in the table but not here, a view such as the RecordWaveView at slot 7
     * would be cast to the wrong class and throw ClassCastException.
     */
    private ActivityRecordBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelralia.home.widget.AnswerProgressView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.pelralia.home.widget.RecordWaveView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves this binding stored on the
        // root for later bind calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This schedules the first pass, so hasPendingBindings returns true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Assigning it overwrites the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that invalidateAll and executeBindings use.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expression exists to evaluate, so the pass only marks the state clean.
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
