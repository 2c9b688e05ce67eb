/*
 * Glide helpers for ImageViews. load wraps its source with buildSource and folds its options into
 * a RequestOptions with buildOptions. loadInto then builds the request, adds an optional
 * cross-fade and a listener that forwards to the callbacks, and starts the load into the view.
 * clear cancels any load still pending and empties the view, and setTintCompat tints the drawable
 * already shown.
 */
package com.midelin.app.extensions

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.midelin.app.glide.GlideApp

/**
 * mutate keeps the tint from spreading to other users of the same drawable state; the view must
 * already hold a drawable.
 */
fun ImageView.setTintCompat(color: Int) {
    val tintDrawable = this.drawable.mutate()

    DrawableCompat.setTint(tintDrawable, color)
    this.setImageDrawable(tintDrawable)
}

fun ImageView.clear() {
    // A destroyed activity can't be used by Glide, so fall back to the application context
    val destroyed = (context as? Activity)?.let { activity ->
        activity.isDestroyed
    } ?: false
    GlideApp.with(if (destroyed) context.applicationContext else context).clear(this)
    // Also removes any drawable that was set outside Glide.
    setImageDrawable(null)
}

fun ImageView.load(
    source: Any,
    @DrawableRes errorResPlaceholder: Int? = null,
    errorDrawable: Drawable? = null,
    drawablePlaceholder: Drawable? = null,
    @DrawableRes resourcePlaceholder: Int? = null,
    transformation: BitmapTransformation? = null,
    diskCacheStrategy: DiskCacheStrategy? = null,
    format: DecodeFormat? = null,
    size: Pair<Int, Int>? = null,
    onSuccess: (() -> Boolean)? = null,
    onFail: (() -> Boolean)? = null,
    disallowHardwareConfig: Boolean = false,
    hasTransition: Boolean = true,
    circleCrop: Boolean = false
) {
    loadInto(
        view = this,
        source = buildSource(source),
        options = buildOptions(
            errorResPlaceholder,
            errorDrawable,
            drawablePlaceholder,
            resourcePlaceholder,
            transformation,
            diskCacheStrategy,
            format,
            size,
            disallowHardwareConfig,
            circleCrop
        ),
        onSuccess = onSuccess,
        onFail = onFail,
        hasTransition = hasTransition
    )
}

/**
 * Only the arguments that are given change the default RequestOptions. When both a resource and a
 * drawable are passed for the error or placeholder image, the drawable call runs second, so it is
 * the later setting.
 */
fun buildOptions(
    errorResPlaceholder: Int? = null,
    errorDrawable: Drawable? = null,
    drawablePlaceholder: Drawable? = null,
    @DrawableRes resourcePlaceholder: Int? = null,
    transformation: BitmapTransformation? = null,
    diskCacheStrategy: DiskCacheStrategy? = null,
    format: DecodeFormat? = null,
    size: Pair<Int, Int>? = null,
    disallowHardwareConfig: Boolean = false,
    circleCrop: Boolean = false
): RequestOptions = RequestOptions().run {
    // Lets callers that need a software bitmap avoid hardware bitmaps.
    if (disallowHardwareConfig) {
        disallowHardwareConfig()
    }
    errorResPlaceholder?.let { error(it) }
    errorDrawable?.let { error(it) }
    resourcePlaceholder?.let { placeholder(it) }
    drawablePlaceholder?.let { placeholder(it) }
    transformation?.let { transform(it) }
    diskCacheStrategy?.let { diskCacheStrategy(it) }
    // size is a width and height pair in pixels; for example, Pair(200, 100) asks Glide to decode
    // at 200 by 100 instead of the view's size.
    size?.let { override(it.first, it.second) }
    format?.let { format(it) }
    // circleCrop is applied after any transformation set above.
    if (circleCrop) {
        circleCrop()
    }
    // run returns its last expression, so this is the configured options object.
    this
}

// Non-empty strings are loaded as URLs with WebP accepted; anything else goes to Glide unchanged
fun buildSource(source: Any): UrlType =
    if (source is String && source.isNotEmpty()) {
        // Int resource ids, Uris and other models take the else branch.
        GlideUrlWrapper(source)
    } else {
        OtherUrlWrapper(source)
    }

/**
 * with(view) ties the request to the view's lifecycle, and into starts the load, replacing any
 * earlier request on the same view.
 */
fun loadInto(
    view: ImageView,
    source: UrlType,
    options: RequestOptions = RequestOptions(),
    onSuccess: (() -> Boolean)? = null,
    onFail: (() -> Boolean)? = null,
    hasTransition: Boolean = true
) {
    GlideApp.with(view).load(source.url).apply(options).let { request ->
        if (hasTransition) {
            request.transition(DrawableTransitionOptions.withCrossFade())
        } else {
            request
        }
    }
        .listener(object : RequestListener<Drawable> {
            // Returning true tells Glide the event was handled, so Glide does not set the resource
            // or the error drawable on the target itself; with no callback, false keeps Glide's
            // default.
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean = onSuccess?.invoke() ?: false

            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean = onFail?.invoke() ?: false
        })
        .into(view)
}
