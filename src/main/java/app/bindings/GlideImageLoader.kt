package app.bindings

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import d5.loadImageUri
import mq.ImageLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import app.ui.extensions.toPair

class GlideImageLoader(
    private val appContext: Context,
) : ImageLoader {
    override fun loadImage(
        imageView: ImageView,
        url: String,
        isGif: Boolean,
    ) {
        // GIFs use loadResourceImage with the raw string, so they never carry the webp Accept
        // header.
        if (isGif) {
            loadResourceImage(url, imageView)
        } else {
            loadWithCache(
                imageView,
                if (url.startsWith("file")) {
                    url
                } else {
                    com.bumptech.glide.load.model.GlideUrl(
                        url,
                        com.bumptech.glide.load.model.LazyHeaders.Builder()
                            .addHeader("Accept", "image/webp")
                            .build(),
                    )
                },
            )
        }
    }

    override fun clearImage(imageView: ImageView) {
        // Clearing uses the application context, not the view's context as the load methods do.
        Glide
            .with(appContext)
            .clear(imageView)
    }

    override fun loadThumbnail(
        imageView: ImageView,
        url: String,
    ) {
        Glide
            .with(imageView)
            .load(url)
            .apply(com.bumptech.glide.request.RequestOptions().centerCrop())
            .into(imageView)
    }

    /**
     * Loads an image with an explicit width and height.
     *
     * @param imageView Target that receives the image.
     * @param url Remote asset URL.
     * @param width Desired width.
     * @param height Desired height.
     * @param drawable Optional drawable handed to the loader.
     */
    override fun loadImageWithSize(
        imageView: ImageView,
        url: String,
        width: Int,
        height: Int,
        drawable: Drawable?,
    ) {
        // Width comes first in the size pair and height second.
        imageView.loadImageUri(
            imageUri = url,
            placeholder = drawable,
            preferredImageSize = width.toPair(height),
        )
    }

    /**
     * Loads an image and switches to fallback behavior when loading fails.
     *
     * @param imageView Target that receives the image.
     * @param url Remote asset URL.
     * @param errorResId Optional resource used when [errorDrawable] is null.
     * @param errorDrawable Optional drawable shown when loading fails.
     */
    override fun loadImageWithFallback(
        imageView: ImageView,
        url: String,
        errorResId: Int?,
        errorDrawable: Drawable?,
    ) {
        Glide
            .with(imageView.context)
            .load(url)
            .apply(
                buildRequestOptions(
                    DiskCacheStrategy.NONE,
                    null,
                    if (errorDrawable != null) null else errorResId,
                ),
            ).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .addListener(ErrorFallbackListener(errorDrawable, imageView))
            .into(imageView)
    }

    /**
     * Loads [uri] as a circle-cropped image.
     *
     * @param imageView Target that receives the image.
     * @param uri Source [Uri].
     * @param placeholder Placeholder drawable.
     * @param centerCrop Selects the disk cache strategy and whether the memory cache is used.
     */
    override fun loadCircularImage(
        imageView: ImageView,
        uri: Uri?,
        placeholder: Drawable,
        centerCrop: Boolean,
    ) {
        // centerCrop flips both options together. True picks DiskCacheStrategy.NONE and passes false to skipMemoryCache. False
        // picks DiskCacheStrategy.AUTOMATIC and passes true.
        val cacheStrategy = if (centerCrop) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC
        Glide
            .with(imageView.context)
            .asBitmap()
            .load(uri)
            .apply(
                com.bumptech.glide.request.RequestOptions()
                    .diskCacheStrategy(cacheStrategy)
                    .skipMemoryCache(!centerCrop)
                    .placeholder(placeholder)
                    .circleCrop(),
            ).into(imageView)
    }

    /**
     * Loads an image and executes [onSuccessCallback] only when the request succeeds.
     *
     * @param imageView Target that receives the image.
     * @param url Remote asset URL.
     * @param adjustBounds Whether the transition options are applied.
     * @param onSuccessCallback Callback executed after a successful resource load.
     */
    override fun loadImageWithCallback(
        imageView: ImageView,
        url: String,
        adjustBounds: Boolean,
        onSuccessCallback: () -> Unit,
    ) {
        val requestBuilder =
            Glide
                .with(imageView.context)
                .load(url)

        // The transition is applied only when adjustBounds is true. Otherwise the request has no
        // transition.
        if (adjustBounds) {
            requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
        }

        // The callback listener is attached before the options. The placeholder is set to null
        // explicitly.
        requestBuilder
            .listener(
                SuccessCallbackListener(onSuccessCallback),
            ).apply(
                com.bumptech.glide.request.RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(null),
            ).into(imageView)
    }

    /**
     * Loads an image with an optional placeholder resource.
     *
     * @param imageView Target that receives the image.
     * @param url Remote asset URL.
     * @param placeholderResId Optional placeholder resource.
     */
    override fun loadPlaceholderImage(
        imageView: ImageView,
        url: String,
        placeholderResId: Int?,
    ) {
        val requestOptions =
            com.bumptech.glide.request.RequestOptions().apply {
                // Without a resource id the request gets default options with no placeholder.
                if (placeholderResId != null) {
                    placeholder(placeholderResId)
                }
            }

        Glide
            .with(imageView.context)
            .load(url)
            .apply(requestOptions)
            .into(imageView)
    }

    /**
     * The model may be a plain string or the header-wrapped URL built in loadImage.
     */
    private fun loadWithCache(
        view: ImageView,
        o: Any,
    ) {
        Glide
            .with(view.context)
            .load(o)
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .apply(
                com.bumptech.glide.request.RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(null),
            ).into(view)
    }

    private fun loadResourceImage(
        s: String,
        view: ImageView,
    ) = Glide
        .with(view.context)
        .asGif()
        .load(s)
        .apply(
            com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(null),
        ).into(view)

    private fun buildRequestOptions(
        cacheStrategy: DiskCacheStrategy,
        placeholderResId: Int?,
        errorResId: Int?,
    ) = com.bumptech.glide.request.RequestOptions()
        .apply {
            diskCacheStrategy(cacheStrategy)
            // Either id may be null, and a null id leaves that option unset.
            if (errorResId != null) {
                error(errorResId)
            }
            if (placeholderResId != null) {
                placeholder(placeholderResId)
            }
        }

    /**
     * Error listener for replacing a failed Glide request with a fallback drawable.
     *
     * @param errorDrawable Optional drawable shown when loading fails.
     * @param imageView Target that receives the fallback drawable.
     */
    private class ErrorFallbackListener(
        private val errorDrawable: Drawable?,
        private val imageView: ImageView,
    ) : com.bumptech.glide.request.RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable>?,
            dataSource: com.bumptech.glide.load.DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            // Success is never consumed here. Returning false leaves display to the request.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable>?,
            isFirstResource: Boolean,
        ): Boolean {
            // The failure is reported as handled (true) only after errorDrawable has been set on
            // the view by hand. With no drawable it returns false.
            errorDrawable?.let {
                imageView.setImageDrawable(it)
                return true
            }
            return false
        }
    }

    /**
     * Listener that runs [onSuccessCallback] when the image loaded successfully.
     *
     * @param onSuccessCallback Callback executed after a successful resource load.
     */
    private class SuccessCallbackListener(
        private val onSuccessCallback: () -> Unit,
    ) : com.bumptech.glide.request.RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable>?,
            dataSource: com.bumptech.glide.load.DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            // The callback runs before the request displays the resource, and returning false
            // still lets it display.
            onSuccessCallback()
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable>?,
            isFirstResource: Boolean,
        ): Boolean {
            // Failures never invoke the callback.
            return false
        }
    }

    private companion object
}
