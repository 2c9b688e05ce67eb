/*
 * Uploads an optional local image for a post and reports the outcome as a PollImageUploadResult.
 * The public entry point skips missing images. Otherwise the image is resized, sent as a multipart
 * form part and retried on thrown errors. Every failure becomes an Error result instead of a
 * stream error.
 */
package app.discussions.post2

import com.cydanix.discussions.data.LocalImage
import discussion.image.RemoteImage
import io.reactivex.Observable
import app.discussions.util.ThumbnailSource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import social.api.DiscussionApi
import vp.PollImageUploadResult

class PostImageUploader(private val imageResizer: ThumbnailSource,
                        private val disRequestProviderMediaWiki: DiscussionApi) {

    private companion object {
        const val IMAGE_MAX_SIZE = 2000
        const val JPEG_QUALITY = 75
        const val UPLOAD_RETRY_COUNT = 3L
    }

    /**
     * Returns Empty without any network call when the image is null or its file is absent; maxSize
     * defaults to 2000.
     */
    fun uploadImageOrEmpty(siteId: String, localImage: LocalImage?, maxSize: Int = IMAGE_MAX_SIZE): Observable<PollImageUploadResult> {
        return when {
            localImage != null && localImage.fileExists() -> createUploadPipeline(siteId, localImage, maxSize)
            else -> Observable.just(PollImageUploadResult.Empty)
        }
    }

    private fun createUploadPipeline(siteId: String, localImage: LocalImage, maxSize: Int): Observable<PollImageUploadResult> {
        // Resizing happens before the upload, so the uploaded file and the reported width and
        // height are those of the thumbnail; an exception in either step is turned into Error(0)
        // by the fallback.
        return Observable.just(localImage)
                .flatMap { imageResizer.loadThumbnail(it, maxSize, JPEG_QUALITY) }
                .flatMap { uploadImage(siteId, it) }
                .onErrorReturn(PollErrorFallback)
    }

    private fun uploadImage(siteId: String, image: LocalImage): Observable<PollImageUploadResult> {
        val file = image.file
        val mediaType = image.mediaType
        // A null media type gives a body with no content type.
        val fileBody = file.asRequestBody(mediaType?.let { it.toMediaTypeOrNull() })
        val part = MultipartBody.Part.createFormData("data", file.name, fileBody)
        // retry(3) resubscribes only on thrown errors, so there are up to four attempts; an HTTP
        // error response is not retried and maps to Error with its status code.
        return disRequestProviderMediaWiki.uploadImage(siteId, part)
                .retry(UPLOAD_RETRY_COUNT)
                .map {
                    val body = it.body()

                    if (it.isSuccessful && body != null) {
                        PollImageUploadResult.Success(RemoteImage(body.url, image.width, image.height, mediaType))
                    } else {
                        PollImageUploadResult.Error(it.code())
                    }
                }
    }

    /**
     * Code 0 marks thrown failures, which carry no HTTP status, keeping them apart from real
     * response codes.
     */
    private object PollErrorFallback : (Throwable) -> PollImageUploadResult {
        override fun invoke(it: Throwable) = PollImageUploadResult.Error(0)
    }
}
