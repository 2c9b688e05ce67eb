/*
 * Loads the discussions module's images with Glide, with one method per image kind. Each method
 * builds a request from a URL, Uri or file, adds request options and sometimes a listener, and
 * loads into the given ImageView. The options differ by kind: disk cache strategy, crossfade,
 * placeholder, error image, crop and size. The only state kept is the application context used for
 * clearing.
 */
package com.midelin.app.discussion

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.midelin.app.extensions.load
import com.cydanix.commons.extensions.x
import com.cydanix.discussions.post.ImageLoader

import java.io.File

class DiscussionImageLoader(
        private val appContext: Context
) : ImageLoader {

    /**
     * Errors take one of two paths. With an errorDrawable, the listener sets it directly and
     * returns true, so the target's own failure handling is skipped. Without one, errorResId goes
     * into the options as Glide's error image.
     */
    override fun loadArticleImage(imageView: ImageView, url: String, errorResId: Int?, errorDrawable: Drawable?) {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        Glide.with(imageView.context)
                .load(url)
                .apply(requestOptions(
                        cacheStrategy = DiskCacheStrategy.RESOURCE,
                        errorResId = if (errorDrawable == null) {
                            errorResId
                        } else null)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        errorDrawable?.let {
                            imageView.setImageDrawable(errorDrawable)
                            return true
                        }

                        // Returning false lets Glide apply the error resource from the options, if
                        // one was set.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide set the loaded drawable on the view as usual.
                        return false
                    }
                })
                .into(imageView)
    }

    override fun clearImage(imageView: ImageView) {
        // Clearing goes through the application-context request manager, which cancels any pending
        // request for the view and releases its resource.
        Glide.with(appContext)
                .clear(imageView)
    }

    /**
     * The decoded image is sized to width x height instead of the view's measured
     * size.
     */
    override fun loadReplyImage(imageView: ImageView, url: String, width: Int, height: Int) {
        Glide.with(imageView.context)
                .load(url)
                .apply(RequestOptions().override(width, height))
                .into(imageView)
    }

    override fun loadVisualPollCreationImage(imageView: ImageView, url: String) {
        // A request built from the view follows the lifecycle of the view's host, and the image is
        // center-cropped.
        Glide.with(imageView)
                .load(url)
                .apply(RequestOptions().centerCrop())
                .into(imageView)
    }

    override fun loadContentImage(imageView: ImageView, url: String, isAnimated: Boolean) {
        if (isAnimated) {
            // Animated content skips the WebP header and is decoded as a GIF.
            loadGif(url, imageView)
        } else {
            // Remote images are requested as WebP; local files are loaded as they are
            val urlToLoad = if (!url.startsWith(FILE_PREFIX)) {
                GlideUrl(url, LazyHeaders.Builder()
                        .addHeader("Accept", "image/webp")
                        .build()
                )
            } else {
                url
            }
            loadContentImage(imageView, urlToLoad)
        }
    }

    override fun loadOpenGraphImage(imageView: ImageView, url: String, placeholderResId: Int?) {
        val options = RequestOptions()
        // A placeholder is configured only when a resource id is given.
        placeholderResId?.let {
            options.placeholder(placeholderResId)
        }
        Glide.with(imageView.context)
                .load(url)
                .apply(options)
                .into(imageView)
    }

    override fun loadLocalAvatar(imageView: ImageView, resource: File, placeholder: Drawable, cacheImage: Boolean) {
        // With cacheImage false, both the disk and memory caches are bypassed, so each call
        // decodes the file again. The result is always a circle-cropped bitmap.
        val cacheStrategy = if (cacheImage) DiskCacheStrategy.RESOURCE else DiskCacheStrategy.NONE
        val options = RequestOptions()
                .diskCacheStrategy(cacheStrategy)
                .skipMemoryCache(!cacheImage)
                .placeholder(placeholder)
                .circleCrop()
        Glide.with(imageView.context)
                .asBitmap()
                .load(resource)
                .apply(options)
                .into(imageView)
    }

    override fun loadRemoteAvatar(imageView: ImageView, uri: Uri?, placeholder: Drawable, cacheImage: Boolean) {
        // Uses the same options as loadLocalAvatar, but loads from a nullable Uri.
        val cacheStrategy = if (cacheImage) DiskCacheStrategy.RESOURCE else DiskCacheStrategy.NONE
        val options = RequestOptions()
                .diskCacheStrategy(cacheStrategy)
                .skipMemoryCache(!cacheImage)
                .placeholder(placeholder)
                .circleCrop()
        Glide.with(imageView.context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView)
    }

    /**
     * Only success is reported. onSuccessCallback runs from onResourceReady, and failures return
     * false without notifying the caller.
     */
    override fun loadImageWithCallback(imageView: ImageView, url: String, crossfadeTransition: Boolean, onSuccessCallback: () -> Unit) {
        Glide.with(imageView.context)
                .load(url)
                .apply {
                    // Crossfade is added only when requested; otherwise the builder keeps its
                    // default transition.
                    if (crossfadeTransition) {
                        transition(DrawableTransitionOptions.withCrossFade())
                    }
                }
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    /**
                     * Invoked when the load has finished successfully.
                     *
                     * @param resource the loaded resource
                     * @param model the model being loaded
                     * @param dataSource where the resource came from
                     * @param isFirstResource True if this resource is the first to be loaded for
                     * this target
                     */
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        onSuccessCallback()
                        return false
                    }
                })
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(null))
                .into(imageView)
    }

    override fun loadImageForParallax(imageView: ImageView, url: String, width: Int, height: Int, errorDrawable: Drawable?) {
        // Delegates to the app's ImageView.load extension instead of building a Glide request
        // here.
        imageView.load(
                source = url,
                errorDrawable = errorDrawable,
                size = width x height
        )
    }

    private fun loadGif(url: String, imageView: ImageView) {
        // GIFs are cached on disk as decoded resources and loaded without a placeholder.
        Glide.with(imageView.context)
                .asGif()
                .load(url)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(null))
                .into(imageView)
    }

    /**
     * url is Any, so it accepts either a plain String or a GlideUrl carrying headers. DATA caches
     * the source bytes, and each image fades in.
     */
    private fun loadContentImage(imageView: ImageView, url: Any) {
        Glide.with(imageView.context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(null))
                .into(imageView)
    }

    private fun requestOptions(cacheStrategy: DiskCacheStrategy, placeholderResId: Int? = null, errorResId: Int? = null): RequestOptions {
        // Null ids leave the error image or placeholder unset, so only the disk cache strategy is
        // always applied.
        return RequestOptions().apply {
            diskCacheStrategy(cacheStrategy)
            errorResId?.let { error(errorResId) }
            placeholderResId?.let { placeholder(placeholderResId) }
        }
    }

    private companion object {
        @Deprecated(message = "to be removed")
        const val FILE_PREFIX = "file"
    }
}
