/*
 * Sends profile changes to the session's profile edit service and turns each reply into a
 * ProfileEditResult. Responses pass through a mapper that yields Success only for a 2xx status
 * with a body, else Error; thrown errors are caught by onErrorReturn and become NetworkError when
 * offline, otherwise Error.
 */
package com.midelin.app.profile

import app.profile.AttrEdit
import com.midelin.app.api.profile.ProfileEditAttrResponse
import com.midelin.app.api.profile.ProfileEditAvatarResponse
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.shared.ConnectionManager
import com.cydanix.discussions.data.LocalImage
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

open class ProfileEditor(
    private val userSessionManager: UserSessionManager,
    private val connectionManager: ConnectionManager) {


  open fun setProfileBio(userId: String, bio: String): Single<ProfileEditResult> {
    return userSessionManager
        .profileEditService()
        .putAttribute(userId, "bio", bio)
        .map(::mapProfileEditAttrResult)
        .onErrorReturn(::mapProfileEditError)
  }

  fun setProfileAvatar(userId: String, avatar: LocalImage): Single<ProfileEditResult> {
    // The image's media type string is parsed here; if it cannot be parsed, the part is sent with
    // no content type.
    val requestBody = RequestBody.create(avatar.mediaType.toMediaTypeOrNull(), avatar.file)
    // The multipart field is named "file" and carries the local file's name.
    val body = MultipartBody.Part.createFormData("file", avatar.file.name, requestBody)
    return userSessionManager
        .profileEditService()
        .putAvatar(userId, body)
        .map(::mapProfileEditAvatarResult)
        .onErrorReturn(::mapProfileEditError)
  }

  private fun mapProfileEditAttrResult(response: retrofit2.Response<ProfileEditAttrResponse>): ProfileEditResult {
    val body = response.body()
    return if(response.isSuccessful && body != null) {
      // The edit reported is what the server returned, not the bio that was sent.
      ProfileEditResult.Success(AttrEdit(body.name, body.value))
    } else {
      ProfileEditResult.Error()
    }
  }

  private fun mapProfileEditAvatarResult(response: retrofit2.Response<ProfileEditAvatarResponse>): ProfileEditResult {
    val body = response.body()
    return if(response.isSuccessful && body != null) {
      // An avatar change is reported as an "avatar" attribute whose value is the image URL from
      // the server.
      ProfileEditResult.Success(AttrEdit("avatar", body.imageUrl))
    } else {
      ProfileEditResult.Error()
    }
  }

  private fun mapProfileEditError(error: Throwable): ProfileEditResult {
    // Connectivity is checked when the error arrives, not when the request was made.
    return if(connectionManager.isConnected) {
      ProfileEditResult.Error()
    } else {
      ProfileEditResult.NetworkError()
    }
  }
}
