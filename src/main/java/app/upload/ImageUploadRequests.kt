/*
 * Builds POST requests to me/staging_resources that attach one image under "file" with a PNG MIME
 * type. The image can come from a file Uri or a content Uri.
 */
package app.upload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import app.request.AccessToken
import app.request.HttpMethod
import app.request.Request
import app.request.UploadException
import app.util.UriUtils
import java.io.File
import java.io.FileNotFoundException

object ImageUploadRequests {

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createImageRequest(accessToken: AccessToken?, imageUri: Uri, callback: Request.Callback?): Request {
        val imagePath = imageUri.path
        // A file Uri with no path does not take this branch. It then fails the content check as
        // well and ends in UploadException.
        return if (UriUtils.isFileUri(imageUri) && imagePath != null) {
            createFileRequest(accessToken, File(imagePath), callback)
        } else if (UriUtils.isContentUri(imageUri)) {
            // A content Uri is attached as the Uri itself, so no file descriptor is opened on this
            // path.
            val attachment = Request.FileAttachment(imageUri, "image/png")
            val params = Bundle(1).apply { putParcelable("file", attachment) }
            Request(accessToken, "me/staging_resources", params, HttpMethod.POST, callback)
        } else {
            throw UploadException("The image Uri must be either a file:// or content:// Uri")
        }
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createFileRequest(accessToken: AccessToken?, file: File?, callback: Request.Callback?): Request {
        // Opening the file read-only throws FileNotFoundException when it cannot be opened, before
        // any request is built.
        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val file = Request.FileAttachment(fd, "image/png")
        val params = Bundle(1).apply { putParcelable("file", file) }
        return Request(accessToken, "me/staging_resources", params, HttpMethod.POST, callback)
    }
}
