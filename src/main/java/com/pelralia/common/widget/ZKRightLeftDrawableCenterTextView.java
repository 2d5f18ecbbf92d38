/*
 * Centres the text together with one side compound drawable: the right drawable if set, otherwise
 * the left, chosen once at construction, and onDraw shifts the canvas so the block sits mid-view.
 */
package com.pelralia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class ZKRightLeftDrawableCenterTextView extends AppCompatTextView {

    private Drawable[] drawables;
    private Drawable drawable;
    private boolean isRight;

    public ZKRightLeftDrawableCenterTextView(Context context) {
        this(context, null);
    }

    public ZKRightLeftDrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZKRightLeftDrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Read only here, so compound drawables set later are not tracked; gravity keeps the text
        // on the drawable's side, vertically centred.
        drawables = getCompoundDrawables();
        isRight = drawables[2] != null;
        drawable = drawables[isRight ? 2 : 0];
        setGravity((isRight ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawable.getMinimumWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding + getPaddingLeft() + getPaddingRight();
            // E.g. width 300, text 100, drawable 20, padding 8, no view padding: body 128, so
            // left-side content shifts (300-128)/2 = 86 right and spans 86..214.
            canvas.translate(isRight ? (bodyWidth - getWidth()) / 2 : (getWidth() - bodyWidth) / 2, 0);
        }

        super.onDraw(canvas);
    }
}
