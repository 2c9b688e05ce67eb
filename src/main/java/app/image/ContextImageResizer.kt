/*
 * Shrinks a FileImage on the computation scheduler and emits a FileImage that describes the
 * result, in an Observable. The Context is held weakly. If it has already been collected, the
 * input image is emitted unchanged.
 */
package app.image

import android.content.Context
import app.core.ImageUtils
import com.cydanix.discussions.data.FileImage
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable
import java.lang.ref.WeakReference

class ContextImageResizer(
        context: Context,
        private val schedulerProvider: SchedulerProvider)
    : ImageResizer {

    private val contextRef = WeakReference(context)

    override fun resize(image: FileImage, maxSize: Int, quality: Int) =
            Observable.fromCallable {
                val context = contextRef.get() ?: return@fromCallable image

                val newPath = ImageUtils.resizeImage(
                        context,
                        image.file.path,
                        maxSize,
                        quality)

                // If ImageUtils returns the input's own path, nothing new was written, so the
                // input image is reused as is.
                if (newPath == image.file.absolutePath) {
                    return@fromCallable image
                } else {
                    // A new file has no known metadata yet, so its MIME type and dimensions are
                    // read back from it. The given fallback type is used when none is found.
                    val mime = ImageUtils.getMimeTypeOrDefault(newPath, "image/*")
                    val size = ImageUtils.getImageSize(newPath)
                    FileImage(newPath, mime, size.width, size.height)
                }
            }.subscribeOn(schedulerProvider.computation())
}
