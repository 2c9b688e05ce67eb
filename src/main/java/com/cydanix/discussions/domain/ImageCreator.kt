/*
 * Resizes a local image and uploads it to a site as multipart form data, emitting a single
 * ImageResult. createImage skips all work for a missing file, createImageUrl chains resizing into
 * uploadImage, and uploadImage sends the request and maps the HTTP response. A successful result
 * pairs the returned URL with the resized image's own width, height and media type.
 */
package com.cydanix.discussions.domain

import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.data.LocalImage
import com.cydanix.discussions.data.creator.ImageResult
import com.cydanix.discussions.image.RemoteImage
import com.cydanix.discussions.utils.ImageResizer
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ImageCreator(
    private val imageResizer: ImageResizer,
    private val disRequestProviderMediaWiki: MediaWikiDiscussionRequestProvider
) {
    fun createImage(
        siteId: String,
        localImage: LocalImage?,
        maxSize: Int = MAX_IMAGE_SIZE
    ): Observable<ImageResult> {
        // A null image or one whose file does not exist yields ImageResult.Empty at once, with no
        // resizing or request.
        return localImage
            ?.takeIf { it.isFileExists }
            ?.let { createImageUrl(siteId, it, maxSize) }
            ?: Observable.just(ImageResult.Empty)
    }

    private fun createImageUrl(
        siteId: String,
        localImage: LocalImage,
        maxSize: Int
    ): Observable<ImageResult> =
        Observable.just(localImage)
            .flatMap { imageResizer.resizeImageToMaxSizeObservable(it, maxSize, RESIZED_IMAGE_QUALITY) }
            .flatMap { uploadImage(siteId, it) }
            .onErrorReturn { ImageResult.Error(0) }

    private fun uploadImage(siteId: String, image: LocalImage): Observable<ImageResult> {
        // A null or unparseable media type leaves the request body without a content type.
        val type = image.mediaType?.toMediaTypeOrNull()
        val requestFile = image.file.asRequestBody(type)
        val body = MultipartBody.Part.createFormData(
            "data",
            image.file.name,
            requestFile
        )

        return disRequestProviderMediaWiki.postImage(siteId, body)
            .retry(3)
            .map {
                val remoteImage = it.body()
                // Success needs both a successful status and a non-null body; otherwise the status
                // code is kept, for example a 413 response gives Error(413).
                if (it.isSuccessful && remoteImage != null) {
                    ImageResult.Success(
                        RemoteImage(
                            imageUrl = remoteImage.url,
                            imageWidth = image.width,
                            imageHeight = image.height,
                            imageMediaType = image.mediaType
                        )
                    )
                } else {
                    ImageResult.Error(it.code())
                }
            }

    }

    private companion object {
        const val MAX_IMAGE_SIZE = 2000
        const val RESIZED_IMAGE_QUALITY = 75
    }

}
