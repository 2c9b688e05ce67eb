/*
 * Turns an optional image URL into one ImageResult. load merges three streams: one that emits
 * NoBitmap for a null or empty URL, and two that send a non-empty URL to the ImageLoader, one as a
 * static image and one as a GIF. Only BitmapSuccess values get past the filter, so the NoBitmap
 * default is what an empty URL ends with.
 */
package app.notification3

import app.image.BitmapSuccess
import app.image.ImageLoader
import app.image.ImageResult
import app.image.NoBitmap
import com.bumptech.glide.request.RequestOptions
import io.reactivex.Observable
import io.reactivex.Single

class MediaLoader(private val glideBitmapLoader: ImageLoader) {

    private fun fetchGif(imageUrl: String?, options: RequestOptions): Observable<ImageResult> {
        return Observable.just(imageUrl.orEmpty())
            .filter { it.isNotEmpty() }
            .flatMapSingle { glideBitmapLoader.loadGif(it, options) }
    }

    /**
     * An empty URL is dropped here, so no load request is made and this stream completes without
     * an item.
     */
    private fun fetchImage(imageUrl: String?, options: RequestOptions): Observable<ImageResult> {
        return Observable.just(imageUrl.orEmpty())
            .filter { it.isNotEmpty() }
            .flatMapSingle { glideBitmapLoader.loadStatic(it, options) }
    }

    private fun noImage(imageUrl: String?): Observable<ImageResult> {
        return Observable.just(imageUrl.orEmpty())
            .filter { it.isEmpty() }
            .map<ImageResult> { NoBitmap }
    }

    /**
     * merge starts both the static and the GIF request at once. The winner is whichever success
     * arrives first in time, not the order of the merge arguments, and first then disposes the
     * other.
     */
    fun load(
        imageUrl: String?,
        options: RequestOptions = ImageLoader.createRequestOptions()
    ): Single<ImageResult> {
        // First successfully loaded bitmap wins; NoBitmap when none succeeds
        return Observable.merge(
            noImage(imageUrl),
            fetchImage(imageUrl, options),
            fetchGif(imageUrl, options)
        ).filter { it is BitmapSuccess }.first(NoBitmap)
    }
}
