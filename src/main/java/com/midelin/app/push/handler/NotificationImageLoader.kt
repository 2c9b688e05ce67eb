/*
 * Resolves an optional image URL to one BitmapResult for a notification, trying a still-image load
 * and a GIF load through the Glide loader and keeping the first success.
 */
package com.midelin.app.push.handler

import com.bumptech.glide.request.RequestOptions
import com.midelin.app.image.BitmapResult
import com.midelin.app.image.BitmapSuccess
import com.midelin.app.image.GlideBitmapLoader
import com.midelin.app.image.NoBitmap
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class NotificationImageLoader @Inject
constructor(private val glideBitmapLoader: GlideBitmapLoader) {

    // Only BitmapSuccess passes the filter, so the first success from either load wins. An empty
    // or null URL, or no success at all, falls back to NoBitmap, while an error from a load ends
    // the stream with that error.
    fun loadImage(
        imageUrl: String?,
        options: RequestOptions? = GlideBitmapLoader.resizeOptions()
    ): Single<BitmapResult> =
        Observable.merge(
            noImage(imageUrl),
            fetchImage(imageUrl, options),
            fetchGif(imageUrl, options)
        )
            .filter { it is BitmapSuccess }
            .first(NoBitmap)

    private fun fetchImage(imageUrl: String?, options: RequestOptions?) =
        Observable.just(imageUrl.orEmpty())
            .filter { it.isNotEmpty() }
            .flatMapSingle { glideBitmapLoader.loadImageUrl(it, options) }


    private fun fetchGif(imageUrl: String?, options: RequestOptions?) =
        Observable.just(imageUrl.orEmpty())
            .filter { it.isNotEmpty() }
            .flatMapSingle { glideBitmapLoader.loadGifUrl(it, options) }

    private fun noImage(imageUrl: String?) =
        Observable.just(imageUrl.orEmpty())
            .filter { it.isEmpty() }
            .map { NoBitmap as BitmapResult }
}
