/*
 * Draws up to four drawables around the text by hand, so that text and drawables together sit
 * centred in the view. Drawables and sizes come from XML attributes in the constructor, falling
 * back to intrinsic sizes, or from the setters, which repaint. onDraw first shifts the canvas
 * through translateText, lets the TextView draw its centred text, then places each drawable beside
 * the measured text in that same shifted space.
 */
package com.pelralia.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelralia.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ZKDrawableCenterTextView extends AppCompatTextView {

    /**
     * Indexed by LEFT, TOP, RIGHT, BOTTOM; a null drawable slot is skipped both in drawing and in
     * translateText, whatever its sizes hold.
     */
    private Drawable[] drawables = new Drawable[4];
    private int[] drawableWidths = new int[4];
    private int[] drawableHeights = new int[4];

    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    /**
     * Checked by lint only; at runtime any int outside 0..3 passed to setDrawable throws
     * ArrayIndexOutOfBoundsException.
     */
    @IntDef({LEFT, TOP, RIGHT, BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawGravity {
    }


    public ZKDrawableCenterTextView(Context context) {
        this(context, null);
    }

    public ZKDrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ZKDrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // onDraw assumes the text is centred on the content area, so gravity is forced to CENTER.
        setGravity(Gravity.CENTER);
        // Read with no default style, so a style given through defStyleAttr does not supply these
        // attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableCenterTextView);

        drawables[LEFT] = a.getDrawable(R.styleable.DrawableCenterTextView_leftDrawable);
        drawables[TOP] = a.getDrawable(R.styleable.DrawableCenterTextView_topDrawable);
        drawables[RIGHT] = a.getDrawable(R.styleable.DrawableCenterTextView_rightDrawable);
        drawables[BOTTOM] = a.getDrawable(R.styleable.DrawableCenterTextView_bottomDrawable);

        drawableWidths[LEFT] = a.getDimensionPixelSize(R.styleable.DrawableCenterTextView_leftDrawableWidth, 0);
        drawableWidths[TOP] = a.getDimensionPixelSize(R.styleable.DrawableCenterTextView_topDrawableWidth, 0);
        drawableWidths[RIGHT] = a.getDimensionPixelSize(R.styleable.DrawableCenterTextView_rightDrawableWidth, 0);
        drawableWidths[BOTTOM] = a.getDimensionPixelSize(R.styleable.DrawableCenterTextView_bottomDrawableWidth, 0);

        drawableHeights[LEFT] = a.getDimensionPixelSize(R.styleable.DrawableCenterTextView_leftDrawableHeight, 0);
        drawableHeights[TOP] = a.getDimensionPixelSize(R.styleable.DrawableCenterTextView_topDrawableHeight, 0);
        drawableHeights[RIGHT] = a.getDimensionPixelSize(R.styleable.DrawableCenterTextView_rightDrawableHeight, 0);
        drawableHeights[BOTTOM] = a.getDimensionPixelSize(R.styleable.DrawableCenterTextView_bottomDrawableHeight, 0);


        // A missing or zero size falls back to the drawable's intrinsic size, e.g. a 24×24 icon
        // with no width attribute gets 24; a drawable without an intrinsic size gives -1.
        if (drawables[LEFT] != null && drawableWidths[LEFT] <= 0) {
            drawableWidths[LEFT] = drawables[LEFT].getIntrinsicWidth();
        }

        if (drawables[TOP] != null && drawableWidths[TOP] <= 0) {
            drawableWidths[TOP] = drawables[TOP].getIntrinsicWidth();
        }

        if (drawables[RIGHT] != null && drawableWidths[RIGHT] <= 0) {
            drawableWidths[RIGHT] = drawables[RIGHT].getIntrinsicWidth();
        }

        if (drawables[BOTTOM] != null && drawableWidths[BOTTOM] <= 0) {
            drawableWidths[BOTTOM] = drawables[BOTTOM].getIntrinsicWidth();
        }

        if (drawables[LEFT] != null && drawableHeights[LEFT] <= 0) {
            drawableHeights[LEFT] = drawables[LEFT].getIntrinsicHeight();
        }

        if (drawables[TOP] != null && drawableHeights[TOP] <= 0) {
            drawableHeights[TOP] = drawables[TOP].getIntrinsicHeight();
        }

        if (drawables[RIGHT] != null && drawableHeights[RIGHT] <= 0) {
            drawableHeights[RIGHT] = drawables[RIGHT].getIntrinsicHeight();
        }

        if (drawables[BOTTOM] != null && drawableHeights[BOTTOM] <= 0) {
            drawableHeights[BOTTOM] = drawables[BOTTOM].getIntrinsicHeight();
        }


        a.recycle();
    }


    /**
     * Passing null hides that side but keeps its old sizes; postInvalidate allows calls from any
     * thread.
     */
    public void setDrawable(@DrawGravity int gravity, Drawable drawable) {
        drawables[gravity] = drawable;
        if (drawable != null) {
            drawableWidths[gravity] = drawable.getIntrinsicWidth();
            drawableHeights[gravity] = drawable.getIntrinsicHeight();
        }
        postInvalidate();
    }


    /**
     * Sizes are used as given, with no intrinsic fallback, so a zero gives empty bounds.
     */
    public void setDrawable(@DrawGravity int gravity, Drawable drawable, int width, int height) {
        drawables[gravity] = drawable;
        drawableWidths[gravity] = width;
        drawableHeights[gravity] = height;
        postInvalidate();
    }


    /**
     * The arrays are kept, not copied, so later writes by the caller change what is drawn; a null
     * or shorter-than-four array makes the call do nothing.
     */
    public void setDrawables(Drawable[] drawables, int[] drawableWidths, int[] drawableHeights) {
        if (drawables != null && drawables.length >= 4 && drawableWidths != null && drawableWidths.length >= 4 && drawableHeights != null && drawableHeights.length >= 4) {
            this.drawables = drawables;
            this.drawableWidths = drawableWidths;
            this.drawableHeights = drawableHeights;
            postInvalidate();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // The translation must precede super.onDraw to move the text, and it is not undone here,
        // so the drawables below are placed in the shifted space too.
        int drawablePadding = getCompoundDrawablePadding();
        translateText(canvas, drawablePadding);
        super.onDraw(canvas);

        // Content-area centre; the halving is integer division, so an odd sum loses half a pixel.
        float y = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2;
        float x = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2;


        String desc = getText().toString();
        if (desc.isEmpty()) {
            // With empty text the hint is measured, so the drawables sit next to the hint instead
            // of collapsing on the centre; with no hint either, next to the centre.
            desc = getHint() == null ? "" : getHint().toString();
        }
        // Half the text width, measured as one unwrapped run, and below it half the font's line
        // height.
        float textWidth = getPaint().measureText(desc) / 2;
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float textHeight = (fontMetrics.descent - fontMetrics.ascent) / 2;

        //draw left
        if (drawables[LEFT] != null) {
            // E.g. left drawable only, width 40, padding 10, text 100, centre 200: the canvas is
            // shifted 25, so the text covers 175..275 on screen; left = 200-10-50-40 = 100, i.e.
            // 125..165 on screen, so the group 125..275 centres on 200.
            int left = (int) (x - drawablePadding - textWidth - drawableWidths[LEFT]);
            int top = (int) (y - drawableHeights[LEFT] / 2);
            drawables[LEFT].setBounds(left, top, left + drawableWidths[LEFT], top + drawableHeights[LEFT]);
            canvas.save();
            drawables[LEFT].draw(canvas);
            canvas.restore();
        }

        //draw right
        if (drawables[RIGHT] != null) {
            int left = (int) (x + textWidth + drawablePadding);
            int top = (int) (y - drawableHeights[RIGHT] / 2);
            drawables[RIGHT].setBounds(left, top, left + drawableWidths[RIGHT], top + drawableHeights[RIGHT]);
            canvas.save();
            drawables[RIGHT].draw(canvas);
            canvas.restore();
        }

        //draw top
        if (drawables[TOP] != null) {
            int left = (int) (x - drawableWidths[TOP] / 2);
            // Bottom edge of the top drawable, one padding above the text's half line height; the
            // bounds then extend upward by its height.
            int top = (int) (y - textHeight - drawablePadding);
            drawables[TOP].setBounds(left, top - drawableHeights[TOP], left + drawableWidths[TOP], top);
            canvas.save();
            drawables[TOP].draw(canvas);
            canvas.restore();
        }

        //draw bottom
        if (drawables[BOTTOM] != null) {
            int left = (int) (x - drawableWidths[BOTTOM] / 2);
            int top = (int) (y + textHeight + drawablePadding);
            drawables[BOTTOM].setBounds(left, top, left + drawableWidths[BOTTOM], top + drawableHeights[BOTTOM]);
            canvas.save();
            drawables[BOTTOM].draw(canvas);
            canvas.restore();
        }
    }


    /**
     * Moves the text so that text plus drawables is centred: with one drawable on an axis it moves
     * half of size plus padding away from it; with both, half their size difference, as padding
     * appears on each side. E.g. left 40 and right 20 shift the text 10 px right.
     */
    private void translateText(Canvas canvas, int drawablePadding) {

        int resultX = 0;
        int resultY = 0;

        if (drawables[LEFT] != null && drawables[RIGHT] != null) {
            resultX = (drawableWidths[LEFT] - drawableWidths[RIGHT]) / 2;
        } else {
            if (drawables[LEFT] != null) {
                resultX = (drawableWidths[LEFT] + drawablePadding) / 2;
            } else if (drawables[RIGHT] != null) {
                resultX = -(drawableWidths[RIGHT] + drawablePadding) / 2;
            }
        }

        if (drawables[TOP] != null && drawables[BOTTOM] != null) {
            resultY = (drawableHeights[TOP] - drawableHeights[BOTTOM]) / 2;
        } else {
            if (drawables[TOP] != null) {
                resultY = (drawableHeights[TOP] + drawablePadding) / 2;
            } else if (drawables[BOTTOM] != null) {
                resultY = -(drawableHeights[BOTTOM] + drawablePadding) / 2;
            }
        }
        canvas.translate(resultX, resultY);
    }
}
