/*
 * Downloads an image with OkHttp and decodes it into a Bitmap inside a Single, so the blocking
 * call runs only when the Single is subscribed. Each failure is logged with its URL through the
 * error callback and still passed downstream.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import callback.ErrorCallback
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request

class ImageDownloader(
        private val okHttpClient: OkHttpClient,
        private val errorLogger: ErrorCallback
) {

    fun fetchImage(imageUrl: String): Single<Bitmap> {
        return Single.fromCallable {
            val response = okHttpClient.newCall(Request.Builder().url(imageUrl).build())
                    .execute()
            // A non-success status closes the response and makes the Single fail.
            if (!response.isSuccessful) {
                response.close()
                throw IllegalArgumentException("Couldn't fetch bitmap")
            }
            response.body
                    ?.byteStream()
                    .use { BitmapFactory.decodeStream(it) }
        }
                .doOnError { errorLogger.onError(Exception("Couldn't fetch $imageUrl", it)) }
    }
}
