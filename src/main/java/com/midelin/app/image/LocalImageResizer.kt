package com.midelin.app.image

import android.content.Context
import com.midelin.core.scheduler.SchedulerProvider
import app.core.ImageUtils
import com.cydanix.discussions.data.LocalImage
import io.reactivex.Observable
import java.lang.ref.WeakReference

class LocalImageResizer(context: Context, val schedulerProvider: SchedulerProvider) : ImageResizer {
    /**
     * A weak reference keeps the resizer from holding the Context alive. Once it is collected,
     * images pass through unresized.
     */
    private val contextReference: WeakReference<Context> = WeakReference(context)

    override fun resizeImageToMaxSizeObservable(image: LocalImage, maxSize: Int, quality: Int): Observable<LocalImage> {
        return Observable.fromCallable {
            val context = contextReference.get() ?: return@fromCallable image
            val resizedPath = ImageUtils.resizeImage(context, image.file.path, maxSize, quality)
            // The same path coming back means no new file was written, so the original image is
            // reused.
            if (resizedPath == image.file.absolutePath) return@fromCallable image
            val contentType = ImageUtils.getMimeTypeOrDefault(resizedPath, "image/*")
            val imageSize = ImageUtils.getImageSize(resizedPath)
            LocalImage(resizedPath, contentType, imageSize.width, imageSize.height)
        }.subscribeOn(schedulerProvider.computation())
    }
}
