/*
 * Sends profile edits (a bio attribute or an avatar upload) through the profile edit service and
 * turns each reply into a ProfileEditResult. Both public calls build a request Single, map a
 * completed HTTP response with a private mapper, and catch stream errors with mapProfileEditError.
 * A completed response becomes Success only when it is 2xx and has a body, and Failure otherwise.
 * A thrown error becomes Offline or Failure depending on connectivity at the moment the error is
 * handled.
 */
package app.profile

import app.network.ConnectivityChecker
import app.di20.ServiceProvider
import com.midelin.app.api.profile.ProfileEditAttrResponse
import com.midelin.app.api.profile.ProfileEditAvatarResponse
import com.cydanix.discussions.data.FileImage
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import io.reactivex.Single

open class ProfileEditRepository(
    private val userSessionManager: ServiceProvider,
    private val connectionManager: ConnectivityChecker
) {
    private fun mapProfileEditAttrResult(apiResponse: Response<ProfileEditAttrResponse>): ProfileEditResult {
        val profileEditAttrResponse = apiResponse.body()
        // A 2xx status with an empty body still counts as Failure, and the null check here is what
        // keeps the !! below from throwing.
        val isSuccessful = apiResponse.isSuccessful && profileEditAttrResponse != null
        return if (isSuccessful) {
            ProfileEditResult.Success(AttrEdit(
                    profileEditAttrResponse!!.name,
                    profileEditAttrResponse.value
            ))
        } else {
            ProfileEditResult.Failure()
        }
    }

    private fun mapProfileEditAvatarResult(apiResponse: Response<ProfileEditAvatarResponse>): ProfileEditResult {
        val profileEditAvatarResponse = apiResponse.body()
        val isSuccessful = apiResponse.isSuccessful && profileEditAvatarResponse != null
        return if (isSuccessful) {
            // The attribute name is fixed as "avatar" so callers get the same AttrEdit shape as
            // for bio edits, carrying the new image URL as the value.
            ProfileEditResult.Success(AttrEdit("avatar", profileEditAvatarResponse!!.imageUrl))
        } else {
            ProfileEditResult.Failure()
        }
    }

    // A request error counts as a failure while online, otherwise as being offline
    private fun mapProfileEditError(error: Throwable) : ProfileEditResult = if (connectionManager.isOnline()) {
        // Non-2xx responses never reach this mapper, so only thrown errors are checked against
        // connectivity.
        ProfileEditResult.Failure()
    } else {
        ProfileEditResult.Offline()
    }

    open fun updateBio(userId: String, bio: String): Single<ProfileEditResult> {
        // The bio goes out as the "bio" attribute of the given user.
        val single = userSessionManager.profileEditService.putAttribute(
                userId,
                "bio",
                bio
        )
        // Map the response, and turn an error into an error result
        return single.map(this::mapProfileEditAttrResult)
                .onErrorReturn(this::mapProfileEditError)
    }

    fun uploadAvatar(userId: String, avatar: FileImage): Single<ProfileEditResult> {
        // A null mediaType, or one OkHttp cannot parse, leaves the part without a content type.
        // The file is read when the request body is written, not here.
        val fileRequestBody = avatar.file.asRequestBody(
                avatar.mediaType?.toMediaTypeOrNull()
        )

        // Sent as the multipart field "file", using the local file's name as the upload filename.
        val multipartBodyPart = MultipartBody.Part.createFormData(
                "file",
                avatar.file.name,
                fileRequestBody
        )

        val single = userSessionManager.profileEditService.putAvatar(userId, multipartBodyPart)
        // Map the response, and turn an error into an error result
        return single.map(this::mapProfileEditAvatarResult)
                .onErrorReturn(this::mapProfileEditError)
    }

}
