/*
 * Binds the views of a login layout with phone and code inputs, but binds no data to them. A
 * static table gives fifteen view ids the slots 1 to 15. mapBindings fills a 16-slot array with
 * the root at slot 0, and the private constructor casts each slot into the fields of
 * ActivityLoginPhoneBinding. The dirty flag only records whether a rebind was requested:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.pelralia.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

public class ActivityLoginPhoneBindingLandImpl extends ActivityLoginPhoneBinding {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no included bindings
     * to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. The highest slot is 15, which is why
     * the constructor asks mapBindings for 16 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_image, 1);
        sViewsWithIds.put(R.id.bg_layout, 2);
        sViewsWithIds.put(R.id.tvLoginTitle, 3);
        sViewsWithIds.put(R.id.phone_layout, 4);
        sViewsWithIds.put(R.id.code_text, 5);
        sViewsWithIds.put(R.id.more_image, 6);
        sViewsWithIds.put(R.id.ge_view_tel, 7);
        sViewsWithIds.put(R.id.tel_et, 8);
        sViewsWithIds.put(R.id.code_layout, 9);
        sViewsWithIds.put(R.id.code_et, 10);
        sViewsWithIds.put(R.id.ge_view_code, 11);
        sViewsWithIds.put(R.id.code_btn, 12);
        sViewsWithIds.put(R.id.iv_login, 13);
        sViewsWithIds.put(R.id.cbAgree, 14);
        sViewsWithIds.put(R.id.tvProtocol, 15);
    }

    /**
     * The root NestedScrollView from slot 0. It is kept here because the superclass has no field
     * for it.
     */
    private final NestedScrollView mboundView0;

    public ActivityLoginPhoneBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the root, so the array needs one more slot than the fifteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityLoginPhoneBindingLandImpl(DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // Casts must follow the superclass parameter order exactly. For example, slot 8 (tel_et)
        // goes in as the 13th view argument, cast to EditText. A slot holding the wrong widget
        // type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (AppCompatCheckBox) bindings[14]
                , (TextView) bindings[12]
                , (EditText) bindings[10]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[5]
                , (View) bindings[11]
                , (View) bindings[7]
                , (ImageView) bindings[13]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[4]
                , (EditText) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[15]
        );
        // Clears the root's tag, then setRootTag records this binding on the root view. The
        // constructor ends by requesting a first rebind.
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Field initializers have already run after super(), so this overwrites the all-ones
            // start value with the single bit 0x1.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which is the only place the flag returns to zero.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the writers use, so a flag set by another thread is seen.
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
        // No expressions are bound, so clearing the flag is the whole rebind and no view is
        // touched.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
