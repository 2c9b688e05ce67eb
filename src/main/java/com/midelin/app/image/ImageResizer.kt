/*
 * Contract for shrinking a local image to a maximum size and quality.
 */
package com.midelin.app.image

import com.cydanix.discussions.data.LocalImage
import io.reactivex.Observable

interface ImageResizer {
    fun resizeImageToMaxSizeObservable(image: LocalImage, maxSize: Int, quality: Int): Observable<LocalImage>
}
