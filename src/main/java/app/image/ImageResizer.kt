/*
 * Contract for shrinking a FileImage to a size limit and quality.
 */
package app.image

import com.cydanix.discussions.data.FileImage
import io.reactivex.Observable

interface ImageResizer {
    fun resize(image: FileImage, maxSize: Int, quality: Int): Observable<FileImage>
}
