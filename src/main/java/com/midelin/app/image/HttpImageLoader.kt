/*
 * Downloads an image with OkHttp and decodes the response body into a Bitmap, wrapped in a Single
 * so the blocking call runs on whichever thread subscribes. Failures are logged with the URL
 * before they reach the subscriber.
 */
package com.midelin.app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.midelin.app.logger.ErrorLogger
import com.midelin.core.qualifier.NonAuth
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads an image from given URL using OkHttp
 */
class HttpImageLoader @Inject constructor(
        @NonAuth private val okHttpClient: OkHttpClient,
        private val errorLogger: ErrorLogger
) {

    /**
     * Loads an image from given URL
     *
     * @throws IllegalArgumentException in case the image cannot be fetched
     */
    fun fetchImage(imageUrl: String): Single<Bitmap> =
            Single.fromCallable {
                val request = Request.Builder()
                        .url(imageUrl)
                        .build()
                val response = okHttpClient.newCall(request).execute()
                if (!response.isSuccessful) {
                    // Closing the unsuccessful response frees its connection before the error is
                    // thrown.
                    response.close()
                    throw IllegalArgumentException("Couldn't fetch bitmap")
                }
                val stream = response.body?.byteStream()
                stream.use { BitmapFactory.decodeStream(it) }

            }.doOnError {
                // Wraps the cause with the URL so the log shows which image failed.
                val error = Exception("Couldn't fetch $imageUrl", it)
                errorLogger.log(error)
            }
}
