/*
 * Glide transformation that shrinks a bitmap to fit inside maxWidth by maxHeight and keeps its
 * aspect ratio. It never enlarges a bitmap, and it ignores the output size that Glide requests.
 * The disk cache key includes both limits, so results made with different limits are cached
 * separately.
 */
package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.math.min

class ResizeTransformation(
        private val maxWidth: Int,
        private val maxHeight: Int
) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        with(toTransform) {
            val scaleWidth = maxWidth / width.toDouble()
            val scaleHeight = maxHeight / height.toDouble()
            val minScale = min(scaleWidth, scaleHeight)
            // Example: a 3840x2160 bitmap with 1920x1920 limits gives scales of 0.5 and about
            // 0.89. The smaller scale, 0.5, is used, which yields 1920x1080.
            if (minScale < 1) {
                return Bitmap.createScaledBitmap(
                        toTransform,
                        (minScale * width).toInt(),
                        (minScale * height).toInt(),
                        true)
            }
            return this
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is the class id plus maxWidth and maxHeight, each as four big-endian bytes.
        messageDigest.update(idBytes)
        messageDigest.update(ByteBuffer.allocate(Int.SIZE_BYTES * 2).putInt(maxWidth).putInt(maxHeight).array())
    }

    companion object {
        private val idBytes = "com.midelin.app.image.ResizeTransformation".toByteArray()


    }

}
