package com.midelin.app.image

import android.content.Context
import app.image.ResizeTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.midelin.core.qualifier.ForApplication
import io.reactivex.Single
import javax.inject.Inject

/**
 * Glide-based image loader
 */
class GlideBitmapLoader @Inject constructor(@ForApplication val context: Context) {

    /**
     * Loads an image as bitmap
     * Won't load GIFs, @see [loadGifUrl]
     */
    fun loadImageUrl(imageUrl: String, requestOptions: RequestOptions? = null): Single<BitmapResult> {
        // An empty or GIF URL never reaches Glide, and the caller gets NoBitmap rather than
        // BitmapFailure.
        if (imageUrl.isEmpty() || isGif(imageUrl)) {
            return Single.just(NoBitmap)
        }

        val request = Glide.with(context)
                .asBitmap()
                .load(imageUrl)

        if (requestOptions != null) {
            request.apply(requestOptions)
        }

        // submit() runs when this method is called, so loading starts before subscription. The
        // subscriber's thread blocks until the future finishes, and any load error becomes
        // BitmapFailure.
        return Single
                .fromFuture(request.submit())
                .map<BitmapResult> { BitmapSuccess(it) }
                .onErrorReturn { BitmapFailure }
    }

    /**
     * Loads a GIF URL as a bitmap
     * Won't load any other kind of images, @see [loadImageUrl]
     */
    fun loadGifUrl(imageUrl: String, requestOptions: RequestOptions? = null): Single<BitmapResult> {
        // This is the opposite filter to loadImageUrl, so every non-empty URL goes to exactly one
        // of the two loaders.
        if (imageUrl.isEmpty() || !isGif(imageUrl)) {
            return Single.just(NoBitmap)
        }

        val request = Glide.with(context)
                .asGif()
                .load(imageUrl)

        if (requestOptions != null) {
            request.apply(requestOptions)
        }

        // Only the GIF's first frame is returned, as a still bitmap.
        return Single
                .fromFuture(request.submit())
                .map { it.firstFrame }
                .map<BitmapResult> { BitmapSuccess(it) }
                .onErrorReturn { BitmapFailure }
    }

    companion object {
        private const val GIF_EXTENSIONS = "gif"

        /**
         * With no arguments the image is resized to at most 1920 by 1920.
         */
        fun resizeOptions(width: Int = 1920, height: Int = 1920): RequestOptions = RequestOptions()
                .transform(ResizeTransformation(width, height))

        /**
         * Matches a trimmed URL whose text ends in "gif", in any case, so a query string
         * after the extension gives false.
         */
        fun isGif(imageUrl: String) = imageUrl.trim().endsWith(GIF_EXTENSIONS, ignoreCase = true)
    }
}
