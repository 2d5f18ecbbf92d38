/*
 * Second concrete fragment_choice binding with the same structure as FragmentChoiceBindingImpl. It
 * fills the same 24 parent fields but takes them from a different slot numbering in its own
 * sViewsWithIds table. mapBindings fills a 25-slot array from root with slot 0 for the root view,
 * and the private constructor casts each slot into the parent's positional arguments. The binding
 * has no variables, so its single dirty flag is only set by invalidateAll and cleared by
 * executeBindings.
 */
package com.pelralia.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.home.R;
import com.pelralia.home.widget.AnswerProgressView;
import com.pelralia.home.widget.MathKeyboardView;

public class FragmentChoiceBindingLandImpl extends FragmentChoiceBinding {
  /**
   * No included binding layouts, so mapBindings gets null for includes.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers differ from FragmentChoiceBindingImpl. For example, guideline is slot 2 and
   * tvReviewNum is slot 20 here, but 3 and 2 in the other class, so index lists can't be copied
   * between the two.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.clContent, 1);
    sViewsWithIds.put(R.id.guideline, 2);
    sViewsWithIds.put(R.id.clLeftContent, 3);
    sViewsWithIds.put(R.id.ivLeftBg, 4);
    sViewsWithIds.put(R.id.ivCover, 5);
    sViewsWithIds.put(R.id.tvTitle, 6);
    sViewsWithIds.put(R.id.tvNumber, 7);
    sViewsWithIds.put(R.id.ivQuestionAudio, 8);
    sViewsWithIds.put(R.id.ivNo, 9);
    sViewsWithIds.put(R.id.tvQuestionType, 10);
    sViewsWithIds.put(R.id.mRv, 11);
    sViewsWithIds.put(R.id.viewBlock, 12);
    sViewsWithIds.put(R.id.clInputTip, 13);
    sViewsWithIds.put(R.id.imageFilterView, 14);
    sViewsWithIds.put(R.id.imageView9, 15);
    sViewsWithIds.put(R.id.textView9, 16);
    sViewsWithIds.put(R.id.textView10, 17);
    sViewsWithIds.put(R.id.imageView12, 18);
    sViewsWithIds.put(R.id.mathKeyboardView, 19);
    sViewsWithIds.put(R.id.tvReviewNum, 20);
    sViewsWithIds.put(R.id.answerProgressView, 21);
    sViewsWithIds.put(R.id.ivCommit, 22);
    sViewsWithIds.put(R.id.ivComplete, 23);
    sViewsWithIds.put(R.id.ivBack, 24);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentChoiceBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 25 covers slot 0 for root plus the 24 mapped ids; a new id needs a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private FragmentChoiceBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow this class's table, not the other implementation's. For example, clInputTip
    // is read from slot 13 here and from slot 14 in FragmentChoiceBindingImpl, in the parent's
    // parameter order. 0 means no observable local fields.
    super(bindingComponent, root, 0
      , (com.pelralia.home.widget.AnswerProgressView) bindings[21]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (androidx.constraintlayout.widget.Guideline) bindings[2]
      , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[14]
      , (android.widget.ImageView) bindings[18]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.ImageView) bindings[24]
      , (android.widget.ImageView) bindings[22]
      , (android.widget.ImageView) bindings[23]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[8]
      , (androidx.recyclerview.widget.RecyclerView) bindings[11]
      , (com.pelralia.home.widget.MathKeyboardView) bindings[19]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[6]
      , (android.view.View) bindings[12]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's plain tag; setRootTag below then records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough since there are no variables or expressions to track separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Stays true until executeBindings resets the flags; reads and writes are made under the same
    // lock.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Takes any variable id and value without storing them and always returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
