/*
 * Source-only IntDef of the shapes defaultLoad can apply; values 9 to 11 sit outside CornerType's
 * 0 to 8.
 */
package com.pelralia.common.imageloader

import androidx.annotation.IntDef

@IntDef(
    ImageType.NORMAL,
    ImageType.CORNER,
    ImageType.ROUND
)
@Retention(AnnotationRetention.SOURCE)
annotation class ImageType {
    companion object {
        const val NORMAL =9
        const val CORNER = 10
        const val ROUND = 11
    }
}
