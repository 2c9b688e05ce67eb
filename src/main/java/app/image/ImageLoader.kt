/*
 * Loads images by URL through Glide and wraps each load in a Single of ImageResult. URLs are split
 * by their extension: loadGif handles only ".gif" URLs and loadStatic handles all others. A URL
 * the method does not handle, or an empty one, gives NoBitmap without calling Glide. A successful
 * load gives BitmapSuccess, and any error becomes BitmapFailure, so these Singles never fail on a
 * load error.
 */
package app.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.reactivex.Single

class ImageLoader(private val context: Context) {

    fun loadGif(imageUrl: String, requestOptions: RequestOptions?): Single<ImageResult> {
        return when {
            imageUrl.isEmpty() || !isGif(imageUrl) -> Single.just(NoBitmap)
            else -> Glide.with(context).asGif().load(imageUrl)
                .also { builder -> requestOptions?.let { builder.apply(it) } }
                .let {
                    // fromFuture blocks the subscribing thread until Glide's submitted request
                    // completes. From a GIF, only its first frame is kept as the bitmap.
                    Single.fromFuture(it.submit())
                            .map { it.firstFrame }
                            .map { BitmapSuccess(it) as ImageResult }
                            .onErrorReturn { BitmapFailure }
                }
        }

    }

    fun loadStatic(imageUrl: String, requestOptions: RequestOptions?): Single<ImageResult> {
        return when {
            imageUrl.isEmpty() || isGif(imageUrl) -> Single.just(NoBitmap)
            else -> Glide.with(context).asBitmap().load(imageUrl)
                .also { builder -> requestOptions?.let { builder.apply(it) } }
                .let {
                    Single.fromFuture(it.submit())
                            .map { BitmapSuccess(it) as ImageResult }
                            .onErrorReturn { BitmapFailure }
                }
        }

    }

    companion object {

        /**
         * True when the URL path, ignoring any query, ends with a ".gif" extension in any case.
         */
        fun isGif(imageUrl: String) = imageUrl.trim().substringBefore('?').endsWith(".gif", ignoreCase = true)

        fun createRequestOptions(
                imageWidth: Int = 1920,
                imageHeight: Int = 1920
        ): RequestOptions {
            return RequestOptions()
                    .transform(ResizeTransformation(imageWidth, imageHeight))
        }
    }
}
