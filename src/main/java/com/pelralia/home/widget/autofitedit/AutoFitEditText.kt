package com.pelralia.home.widget.autofitedit

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText whose text shrinks to fit its width as the text grows, down to a minimum size, and
 * grows back, up to the size last set (from XML or setTextSize), when the text gets shorter.
 */
class AutoFitEditText : AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /** The size the text is drawn at when it fits, in px. */
    private var maxTextSize = 0f

    /** The text never gets smaller than this, in px. */
    private val minTextSize =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, resources.displayMetrics)

    private val fitPaint = TextPaint()

    /**
     * False while the super constructor runs: it sets the text before this class's fields exist.
     */
    private var ready = false

    init {
        maxTextSize = textSize
        ready = true
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        if (ready) {
            maxTextSize = textSize
            refit()
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (ready) refit()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (ready && w != oldw) refit()
    }

    /**
     * Picks the largest size from maxTextSize down to minTextSize, in 1px steps, at which the whole
     * text fits the width inside the paddings.
     */
    private fun refit() {
        val available = width - compoundPaddingLeft - compoundPaddingRight
        if (available <= 0 || maxTextSize <= 0f) return
        val content = text?.toString().orEmpty()
        var size = maxTextSize
        if (content.isNotEmpty()) {
            fitPaint.set(paint)
            fitPaint.textSize = size
            while (size > minTextSize && fitPaint.measureText(content) > available) {
                size = (size - 1f).coerceAtLeast(minTextSize)
                fitPaint.textSize = size
            }
        }
        if (size != textSize) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }
}
