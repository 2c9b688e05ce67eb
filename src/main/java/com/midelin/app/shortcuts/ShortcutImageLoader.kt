/*
 * Downloads an interest image sized for a shortcut and paints it as a circle over a solid color.
 * Vignette rewrites the URL to a square crop, OkHttp fetches it once the Maybe is subscribed, and
 * the decoded bitmap is masked.
 */
package com.midelin.app.shortcuts

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.DisplayMetrics
import com.midelin.app.vignette.Vignette
import com.midelin.core.qualifier.NonAuth
import io.reactivex.Maybe
import java.io.IOException
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request

class ShortcutImageLoader @Inject internal constructor(
        @NonAuth private val okHttpClient: OkHttpClient,
        private val vignette: Vignette,
        private val displayMetrics: DisplayMetrics
) {

    private companion object {
        const val IMAGE_SIZE_DP = 44
    }

    fun loadAndCropToCircle(imageUrl: String, backgroundColor: Int): Maybe<Bitmap> {
        // 44 dp in pixels: at density 2.0 this is 88, and fractions are truncated.
        val imageSize = (IMAGE_SIZE_DP * displayMetrics.density).toInt()
        val transformedUrl = vignette.zoomCropToSize(imageUrl, imageSize, imageSize)
        return Maybe.fromCallable {
            val request = Request.Builder().url(transformedUrl).build()
            val response = okHttpClient.newCall(request).execute()
            // A non-success status closes the response and fails the Maybe with IOException.
            if (!response.isSuccessful) {
                response.close()
                throw IOException("Cannot fetch requested bitmap")
            }
            // use closes the body stream once decoding and transforming finish.
            response.body?.byteStream().use {
                val bitmap = BitmapFactory.decodeStream(it)
                transformBitmap(bitmap, backgroundColor)
            }
        }
    }

    private fun transformBitmap(inBitmap: Bitmap, backgroundColor: Int): Bitmap {
        val outBitmap = Bitmap.createBitmap(inBitmap.width, inBitmap.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(outBitmap)
        val paint = Paint()

        paint.isAntiAlias = true
        paint.color = backgroundColor

        // The radius is half the width, so the circle is centered and as wide as the image.
        canvas.drawCircle(inBitmap.width / 2f, inBitmap.height / 2f, inBitmap.width / 2f, paint)
        // SRC_ATOP draws image pixels only over the circle, leaving the background color under
        // transparent areas.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        canvas.drawBitmap(inBitmap, 0f, 0f, paint)
        return outBitmap
    }
}
