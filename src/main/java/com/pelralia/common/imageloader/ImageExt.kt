/*
 * Kotlin extensions on ImageView that build a Coil ImageRequest with the view as target and hand
 * it to an ImageLoader. The enqueue variants return a Disposable at once while the load runs in
 * the background; loadAsDrawable suspends until it finishes. Each builder applies the caller's
 * options block before data and target, so those two always come from the arguments. In the corner
 * and circle variants the transformation is set before options, so a transformations call inside
 * options replaces it. defaultLoad picks one of the same three shapes from an ImageType value.
 */
package com.pelralia.common.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.FloatRange
import coil.ImageLoader
import coil.imageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation

/**
 * @desc 正常图片
 * @param data 图片地址
 */
inline fun ImageView.loadNormal(data: Any?, options: ImageRequest.Builder.() -> Unit = {}): Disposable = this.context.imageLoader.enqueue(
    ImageRequest.Builder(context)
        .apply(options)
        .data(data)
        .target(this)
        .build()
)


/**
 * @desc 圆角图片
 * @param data 图片地址
 * @param cornerType 圆角类型
 */
inline fun ImageView.loadCorner(
    data: Any?,
    @FloatRange(from = 0.0) radius: Int = 0,
    @CornerType cornerType: Int = CornerType.ALL,
    options: ImageRequest.Builder.() -> Unit = {}
) = this.context.imageLoader.enqueue(
    ImageRequest.Builder(context)
        .transformations(ZKCoilRoundCornersTransform(radius.toFloat(), cornerType))
        .apply(options)
        .data(data)
        .target(this)
        .build()
)


/**
 * @desc 圆形图片
 * @param data 图片地址
 */
inline fun ImageView.loadRound(data: Any?,
                               options: ImageRequest.Builder.() -> Unit = {}) = this.context.imageLoader.enqueue(
    ImageRequest.Builder(context)
        .transformations(CircleCropTransformation())
        .apply(options)
        .data(data)
        .target(this)
        .build()
)


/**
 * @desc 资源图片
 * @param data 图片地址
 * @param radius 圆角半径
 * @param imageLoader 单例实例
 */
inline fun ImageView.defaultLoad(
    data: Any?,
    radius: Int = 0,
    @ImageType imageType: Int = ImageType.NORMAL,
    cornerType: Int = CornerType.ALL,
    imageLoader: ImageLoader = context.imageLoader,
    options: ImageRequest.Builder.() -> Unit = {}): Disposable =
    when(imageType){
        // The radius Int becomes a Float here, so radius 12 with CornerType.TOP passes 12.0f and
        // TOP to the transform.
        ImageType.CORNER->{
            // Radius rounds the corners that cornerType names.
            val builder =ImageRequest.Builder(context)
                .transformations(ZKCoilRoundCornersTransform(radius.toFloat(), cornerType))
                .apply(options)
                .data(data)
            imageLoader.enqueue(builder.target(this).build())
        }
        // Circle crop uses neither radius nor cornerType.
        ImageType.ROUND->{
            val builder = ImageRequest.Builder(context)
                .transformations(CircleCropTransformation())
                .apply(options)
                .data(data)
            imageLoader.enqueue(builder.target(this).build())
        }
        else->{
            // Any imageType other than CORNER or ROUND lands here, including NORMAL and values
            // outside ImageType, and loads with no transformation.
            val builder = ImageRequest.Builder(context).apply(options).data(data)
            imageLoader.enqueue(builder.target(this).build())
        }
    }




/**
 * @desc 加载为 [Drawable]  这个方法必须在协程中使用
 * @param data 图片地址
 * @param imageLoader 单例实例
 */
suspend inline fun ImageView.loadAsDrawable(data:Any?,
                                            imageLoader: ImageLoader = context.imageLoader,
                                            builder: ImageRequest.Builder.() -> Unit = {}):Drawable?{
    // With the target set, the view also shows the result, not only the caller.
    val request = ImageRequest.Builder(context)
        .apply(builder)
        .data(data)
        .target(this)
        .build()
    // execute suspends until the request completes; drawable is null when the result carries none,
    // as with a failed load that has no error drawable.
    return imageLoader.execute(request).drawable
}
