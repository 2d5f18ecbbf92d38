/*
 * Coil transformation that rounds chosen corners of an image and crops it to the aspect ratio of
 * the requested size, without resampling the source. The constructor zeroes the radii of corners
 * that cornerType excludes. The cache key, equals and hashCode are all built from those adjusted
 * radii, so Coil treats instances with the same effective corners as the same transformation.
 * transform works out a crop box from the requested size, centers the source in it through a
 * translated BitmapShader, and fills a rounded-rectangle path with that shader on a new bitmap.
 */
package com.pelralia.common.imageloader

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import coil.decode.DecodeUtils
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.transform.Transformation
import com.pelralia.common.utils.getPx
import kotlin.math.roundToInt

/**
 * 自定义圆角转换，按目标尺寸比例裁剪，不对原图进行缩放
 *
 * @property topLeft 左上角的圆角半径
 * @property topRight 右上角的圆角半径
 * @property bottomLeft 左下角的圆角半径
 * @property bottomRight 右下角的圆角半径
 * @param cornerType 用于指定哪一个角需要圆角的类型，取值 1~8，其他值表示四个角都为圆角
 */
class ZKCoilRoundCornersTransform(
    private var topLeft: Float = 0f,
    private var topRight: Float = 0f,
    private var bottomLeft: Float = 0f,
    private var bottomRight: Float = 0f,
    cornerType: Int = CornerType.ALL
) : Transformation {

    /**
     * 使用一个半径参数和 cornerType，来设置所有需要圆角的角的半径都相同
     *
     * @param radius 圆角大小
     * @param cornerType 用于指定哪一个角需要圆角的类型，取值 1~8，其他值表示四个角都为圆角
     */
    constructor(radius: Float, cornerType: Int = CornerType.ALL) : this(radius, radius, radius, radius, cornerType)

    init {
        // Checked before cornerType is applied, so a negative radius throws
        // IllegalArgumentException even for a corner that would then be zeroed.
        require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) {
            "All radii must be >= 0."
        }
        // 根据不同的 cornerType 调整需要圆角的角
        when (cornerType) {
            // 只保留左上
            CornerType.TOP_LEFT -> {
                topRight = 0f; bottomLeft = 0f; bottomRight = 0f
            }

            // 只保留右上
            CornerType.TOP_RIGHT -> {
                topLeft = 0f; bottomLeft = 0f; bottomRight = 0f
            }

            // 只保留右下
            CornerType.BOTTOM_RIGHT -> {
                topRight = 0f; bottomLeft = 0f; topLeft = 0f
            }

            // 只保留左下
            CornerType.BOTTOM_LEFT -> {
                topRight = 0f; topLeft = 0f; bottomRight = 0f
            }

            // 保留上方两个角
            CornerType.TOP -> {
                bottomLeft = 0f; bottomRight = 0f
            }

            // 保留下方两个角
            CornerType.BOTTOM -> {
                topLeft = 0f; topRight = 0f
            }

            // 保留左侧两个角
            CornerType.LEFT -> {
                topRight = 0f; bottomRight = 0f
            }

            // 保留右侧两个角
            CornerType.RIGHT -> {
                topLeft = 0f; bottomLeft = 0f
            }
            // 其他情况默认所有角都需要圆角
            else -> {
            }
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this runs after the init block. The key
     * therefore holds the radii already zeroed by cornerType and not yet passed through getPx.
     */
    override val cacheKey: String = "${javaClass.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

        // A Pixels dimension is used as given. Any other dimension falls back to the source's own
        // size on that axis, so when both are undefined the output matches the input.
        val width = if (size.width is Dimension.Pixels)
            (size.width as Dimension.Pixels).px else input.width
        val height = if (size.height is Dimension.Pixels)
            (size.height as Dimension.Pixels).px else input.height
        // With Scale.FILL this is the larger of the two axis ratios, so dividing the target by it
        // gives the largest box of the target's shape that fits inside the source. For example, a
        // 400x300 input with a 100x100 target gives ratios 0.25 and 0.333, scale 0.333 and a
        // 300x300 output.
        val scale: Double = DecodeUtils.computeSizeMultiplier(
            srcWidth = input.width,
            srcHeight = input.height,
            dstWidth = width,
            dstHeight = height,
            scale = Scale.FILL
        )
        //实际目标宽高不大于原宽高，所以不会发生内部缩放
        val targetWidth: Int = (width / scale).roundToInt()
        val targetHeight: Int = (height / scale).roundToInt()
        // 创建一个和最终尺寸一致的 Bitmap，用于绘制圆角后的图像
        val output = Bitmap.createBitmap(
            /* width = */
            targetWidth,
            /* height = */
            targetHeight,
            /* config = */
            input.config ?: Bitmap.Config.ARGB_8888
        )
        //创建画布
        val canvas = Canvas(output)
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        val matrix = Matrix()
        // Centers the source on the output. In the 400x300 to 300x300 case dx is -50 and dy is 0,
        // so 50 pixels are dropped from each side horizontally.
        val dx: Float = (targetWidth - input.width) / 2.0f
        val dy: Float = (targetHeight - input.height) / 2.0f
        matrix.setTranslate(dx, dy)

        // 使用 BitmapShader 将原图放入圆角矩形区域
        val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        paint.shader = shader
        // 定义圆角半径数组，依次对应左上、右上、右下、左下
        // 注意：以下数组写法保证每个角的 x,y 半径相同
        val radii = floatArrayOf(
            getPx(topLeft), getPx(topLeft), // 左上
            getPx(topRight), getPx(topRight), // 右上
            getPx(bottomRight), getPx(bottomRight), // 右下
            getPx(bottomLeft), getPx(bottomLeft) // 左下
        )
        // 以圆角矩形为裁剪区域绘制图像
        val rectF = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path().apply {
            addRoundRect(rectF, radii, Path.Direction.CW)
        }
        // Only pixels inside the rounded path are painted, so the cut corners keep the
        // transparency set by the CLEAR fill.
        canvas.drawPath(path, paint)
        return output
    }

    /**
     * Compares only the adjusted radii, so ZKCoilRoundCornersTransform(8f, CornerType.TOP) equals
     * ZKCoilRoundCornersTransform(8f, 8f, 0f, 0f). hashCode mixes the same four values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ZKCoilRoundCornersTransform) return false

        if (topLeft != other.topLeft) return false
        if (topRight != other.topRight) return false
        if (bottomLeft != other.bottomLeft) return false
        if (bottomRight != other.bottomRight) return false
        return true
    }

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }
}
