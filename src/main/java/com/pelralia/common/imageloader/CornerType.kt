/*
 * Source-only integer constants 0 to 8 naming which corners to round. The IntDef lets lint flag an
 * Int parameter annotated @CornerType that receives any other value, and loadCorner passes that
 * value to the corner transform.
 */
package com.pelralia.common.imageloader

import androidx.annotation.IntDef

@IntDef(
    CornerType.ALL,
    CornerType.TOP_LEFT,
    CornerType.TOP_RIGHT,
    CornerType.BOTTOM_RIGHT,
    CornerType.BOTTOM_LEFT,
    CornerType.LEFT,
    CornerType.RIGHT,
    CornerType.BOTTOM,
    CornerType.TOP
)
@Retention(AnnotationRetention.SOURCE)
annotation class CornerType {
    companion object {
        const val ALL = 0
        const val TOP_LEFT = 1
        const val TOP_RIGHT = 2
        const val BOTTOM_RIGHT = 3
        const val BOTTOM_LEFT = 4
        const val TOP = 5
        const val BOTTOM = 6
        const val LEFT = 7
        const val RIGHT = 8
    }
}
