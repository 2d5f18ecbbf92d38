/*
 * Loads an image URL into an ImageView through Coil's shared image loader, for use from
 * data-binding layout attributes. Each adapter builds an ImageRequest that targets the view and
 * enqueues it, so the call returns at once and the view is filled when loading finishes. The
 * adapters differ only in the transformation they apply: rounded corners, a circle crop, or none.
 */
package com.pelralia.common.viewadapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation

object ImageViewAdapter {
    /**
     * With requireAll false, imgRadius may be left out of the layout; data binding then passes 0,
     * so the image gets square corners.
     */
    @BindingAdapter(value = ["imgLoadCorner", "imgRadius"], requireAll = false)
    @JvmStatic
    fun loadCorner(imageView: ImageView, url: String?, radius: Int = 0) {
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .transformations(RoundedCornersTransformation(radius.toFloat()))
            .data(url)
            .target(imageView)
            .build()
        // The ImageView itself is the request target, so Coil writes the loaded result straight
        // into it.
        imageLoader.enqueue(request)
    }

    /**
     * Crops the image to a circle.
     */
    @BindingAdapter(value = ["imgLoadRound"], requireAll = false)
    @JvmStatic
    fun loadRound(imageView: ImageView, url: String?) {
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .transformations(CircleCropTransformation())
            .data(url)
            .target(imageView)
            .build()
        imageLoader.enqueue(request)
    }

    @BindingAdapter(value = ["imgLoadNormal"], requireAll = false)
    @JvmStatic
    fun loadNormal(imageView: ImageView, url: String?) {
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .build()
        imageLoader.enqueue(request)
    }
}
