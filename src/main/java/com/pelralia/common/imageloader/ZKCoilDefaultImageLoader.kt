/*
 * Sets up one Coil ImageLoader, with cross-fade and its own OkHttpClient, as the process-wide
 * default. It also offers helpers that build an ImageRequest aimed at an ImageView and enqueue it.
 * loadImage can add a rounded-corner or circle-crop transformation chosen by imageType, while
 * realLoadImage adds none. Both run the caller's options block first, then set data and target,
 * and return the Disposable from enqueue.
 */
package com.pelralia.common.imageloader

import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.pelralia.common.base.application.ZKBaseApplication
import okhttp3.OkHttpClient

object ZKCoilDefaultImageLoader {

    /**
     * Runs once, when the object is first accessed, so the loader is registered before either
     * helper's default Coil.imageLoader argument is read.
     */
    init {
        // Create an OkHttpClient with the platform's default certificate and hostname checks
        val okHttpClient = OkHttpClient.Builder()
            .build()

        // Build the Coil image loader with the custom OkHttpClient
        val imageLoader = ImageLoader.Builder(ZKBaseApplication.getContext())
            .crossfade(true) // Enable default cross-fade animation
            .okHttpClient(okHttpClient)
            .build()

        // Set the image loader instance to Coil
        Coil.setImageLoader(imageLoader)


    }

    /**
     * radius is read only for ImageType.CORNER. options runs after the shape transformation is
     * set, so an options block that sets transformations replaces it. data and target are set
     * afterwards and override any given in options.
     */
    fun loadImage(
        imageView: ImageView,
        data: Any?,
        radius: Int = 0,
        imageType: Int = ImageType.NORMAL,
        type: Int = 0,
        imageLoader: ImageLoader = Coil.imageLoader(imageView.context),
        options: ImageRequest.Builder.() -> Unit = {}
    ): Disposable {
        // imageType: 10 圆角，11 圆形，其他为原图
        val request = when (imageType) {
            ImageType.CORNER -> {
                ImageRequest.Builder(imageView.context).apply {
                    transformations(
                        RoundedCornersTransformation(radius.toFloat())
                    )
                }
            }
            ImageType.ROUND -> {
                ImageRequest.Builder(imageView.context).apply {
                    transformations(CircleCropTransformation())
                }
            }
            else -> {
                ImageRequest.Builder(imageView.context)
            }
        }.apply(options)
            .data(data)
            .target(imageView)
            .build()
        return imageLoader.enqueue(request)
    }

    /**
     * [ImageView.load]
     */
    fun realLoadImage(
        imageView: ImageView,
        data: Any?,
        imageLoader: ImageLoader = Coil.imageLoader(imageView.context),
        options: ImageRequest.Builder.() -> Unit = {}
    ): Disposable {
        // Same order as loadImage but with no transformation: options first, then data and target.
        val request = ImageRequest.Builder(imageView.context)
            .apply(options)
            .data(data)
            .target(imageView)
            .build()
        return imageLoader.enqueue(request)
    }
}
