/*
 * A RecyclerView that consumes every touch event and calls one optional listener, set through
 * setOnTouchUpListener or the public field, on each ACTION_UP.
 */
package com.pelralia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NineImgRecyclerview extends RecyclerView {

    public OnTouchUpListener onTouchUpListener;

    public NineImgRecyclerview(@NonNull Context context) {
        super(context);
    }

    public NineImgRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NineImgRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Skips super, so RecyclerView's own touch handling does not run here; returning true for
     * every action keeps the gesture coming to this view, which is what lets ACTION_UP arrive.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                if (onTouchUpListener != null) {
                    onTouchUpListener.touchUp();
                }
                break;
        }
        return true;
    }

    public void setOnTouchUpListener(OnTouchUpListener listener) {
        this.onTouchUpListener = listener;
    }

    public interface OnTouchUpListener {
        void touchUp();
    }
}
