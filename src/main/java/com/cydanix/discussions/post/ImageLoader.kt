/*
 * Loads images into an ImageView target, with one method for each kind of image. Each method takes
 * the target view and a source, which is a URL, a URI or a file. Optional error drawables,
 * placeholders and crossfade default to null or false, so callers pass only what they need.
 * clearImage takes only the view.
 */
package com.cydanix.discussions.post

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import java.io.File

interface ImageLoader {
    fun loadArticleImage(
        imageView: ImageView,
        url: String,
        @DrawableRes errorResId: Int? = null,
        errorDrawable: Drawable? = null
    )

    fun loadOpenGraphImage(
        imageView: ImageView,
        url: String,
        @DrawableRes placeholderResId: Int? = null
    )

    fun loadReplyImage(
        imageView: ImageView,
        url: String,
        width: Int,
        height: Int
    )

    fun loadVisualPollCreationImage(imageView: ImageView, url: String)

    /**
     * Both avatar loaders require a placeholder; only the remote one accepts a null source.
     */
    fun loadRemoteAvatar(
        imageView: ImageView,
        uri: Uri?,
        placeholder: Drawable,
        cacheImage: Boolean
    )

    fun loadLocalAvatar(
        imageView: ImageView,
        resource: File,
        placeholder: Drawable,
        cacheImage: Boolean
    )

    fun loadContentImage(
        imageView: ImageView,
        url: String,
        isAnimated: Boolean
    )

    fun loadImageForParallax(
        imageView: ImageView,
        url: String,
        width: Int,
        height: Int,
        errorDrawable: Drawable? = null
    )

    /**
     * The callback is the last parameter, so callers can pass it as a trailing lambda and leave
     * crossfadeTransition at its default.
     */
    fun loadImageWithCallback(
        imageView: ImageView,
        url: String,
        crossfadeTransition: Boolean = false,
        onSuccessCallback: () -> Unit
    )

    fun clearImage(imageView: ImageView)
}
