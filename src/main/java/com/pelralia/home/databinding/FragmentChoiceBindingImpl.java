/*
 * Concrete fragment_choice binding that finds views by id and has no variables or expressions to
 * bind. The static sViewsWithIds table gives each view id a slot number. mapBindings fills a
 * 25-slot array from the root view, with slot 0 for the root itself. The private constructor then
 * casts each slot into the matching parent constructor argument. A single dirty-flag field drives
 * invalidateAll, hasPendingBindings and executeBindings, and executeBindings only clears that
 * flag.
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

public class FragmentChoiceBindingImpl extends FragmentChoiceBinding {
  /**
   * Null because this layout includes no other binding layouts that mapBindings would need to
   * resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slots 1 to 24 are used here because slot
   * 0 is kept for the root ConstraintLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.clContent, 1);
    sViewsWithIds.put(R.id.tvReviewNum, 2);
    sViewsWithIds.put(R.id.guideline, 3);
    sViewsWithIds.put(R.id.clLeftContent, 4);
    sViewsWithIds.put(R.id.ivLeftBg, 5);
    sViewsWithIds.put(R.id.ivCover, 6);
    sViewsWithIds.put(R.id.tvTitle, 7);
    sViewsWithIds.put(R.id.tvNumber, 8);
    sViewsWithIds.put(R.id.ivQuestionAudio, 9);
    sViewsWithIds.put(R.id.ivNo, 10);
    sViewsWithIds.put(R.id.tvQuestionType, 11);
    sViewsWithIds.put(R.id.mRv, 12);
    sViewsWithIds.put(R.id.viewBlock, 13);
    sViewsWithIds.put(R.id.clInputTip, 14);
    sViewsWithIds.put(R.id.imageFilterView, 15);
    sViewsWithIds.put(R.id.imageView9, 16);
    sViewsWithIds.put(R.id.textView9, 17);
    sViewsWithIds.put(R.id.textView10, 18);
    sViewsWithIds.put(R.id.imageView12, 19);
    sViewsWithIds.put(R.id.mathKeyboardView, 20);
    sViewsWithIds.put(R.id.answerProgressView, 21);
    sViewsWithIds.put(R.id.ivCommit, 22);
    sViewsWithIds.put(R.id.ivComplete, 23);
    sViewsWithIds.put(R.id.ivBack, 24);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Passes 25 as the array size: the root plus the 24 mapped ids. A new id placed in the table
    // without raising this count would index past the end of the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private FragmentChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast takes the slot the table gives that view, in the parent's parameter order; for
    // example, answerProgressView comes from slot 21 and tvReviewNum from slot 2. The 0 tells the
    // base class there are no observable local fields.
    super(bindingComponent, root, 0
      , (com.pelralia.home.widget.AnswerProgressView) bindings[21]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (androidx.constraintlayout.widget.Guideline) bindings[3]
      , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[15]
      , (android.widget.ImageView) bindings[19]
      , (android.widget.ImageView) bindings[16]
      , (android.widget.ImageView) bindings[24]
      , (android.widget.ImageView) bindings[22]
      , (android.widget.ImageView) bindings[23]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[9]
      , (androidx.recyclerview.widget.RecyclerView) bindings[12]
      , (com.pelralia.home.widget.MathKeyboardView) bindings[20]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[7]
      , (android.view.View) bindings[13]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, so executeBindings runs once after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because this binding has no variables, so there is only one
        // reason to be dirty.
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and value, stores nothing, and reports true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so a change notification never marks the binding dirty.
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
