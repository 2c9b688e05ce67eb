/*
 * Downloads an interest image sized for a launcher shortcut and composites it onto a filled circle
 * of a given colour. The blocking HTTP call runs only when the returned Maybe is subscribed, so
 * the subscriber's scheduler decides the thread. A response that is not successful becomes an
 * IOException error.
 */
package app.injection

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.DisplayMetrics
import androidx.annotation.ColorInt
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import vignette.VignetteUrlBuilder
import io.reactivex.Maybe

class ShortcutImageLoader(private val okHttpClient : OkHttpClient,
                          private val vignette: VignetteUrlBuilder,
                          private val displayMetrics: DisplayMetrics) {

    fun loadCircularImage(imageUrl : String, @ColorInt backgroundColor : Int) : Maybe<Bitmap> {
        // Target edge in pixels for 44 dp, e.g. density 3.0 gives 132; the image is requested as a
        // square of that size.
        val desiredSize = (44 * displayMetrics.density).toInt()
        val modifiedImageUrl = vignette.zoomCropUrl(imageUrl, desiredSize, desiredSize)

        return Maybe.fromCallable<Bitmap> {

            val request = Request.Builder()
                .url(modifiedImageUrl)
                .build()

            val response = okHttpClient.newCall(request).execute()

            when {
                // use closes the body stream after decoding, which releases the response.
                response.isSuccessful -> return@fromCallable response.body?.byteStream().use {
                    val bitmap = BitmapFactory.decodeStream(it)
                    addCircleBackground(bitmap, backgroundColor)
                }

                else -> {
                    // Closing here frees the connection before the error is signalled.
                    response.close()
                    throw IOException("Cannot fetch requested bitmap")
                }
            }
        }
    }

    private fun addCircleBackground(input : Bitmap, @ColorInt backgroundColor : Int) : Bitmap {
        val bitmap = Bitmap.createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = backgroundColor

        // The circle is centred with a radius of half the width, e.g. 66 px for a 132 px image;
        // for a non-square image the circle is sized by width only.
        canvas.drawCircle(input.width / 2f, input.height / 2f, input.width/2f, paint)

        // SRC_ATOP keeps the image only where the circle was drawn, so the corners stay
        // transparent and transparent parts of the image show the background colour.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        canvas.drawBitmap(input, 0f, 0f, paint)

        return bitmap
    }
}
