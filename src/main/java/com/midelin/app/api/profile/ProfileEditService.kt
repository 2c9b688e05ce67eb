/*
 * Declares Retrofit PUT calls that edit a user's profile. One uploads an avatar as a multipart
 * part, and the other sets one named attribute, sent as a form-encoded value field.
 */
package com.midelin.app.api.profile

import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface ProfileEditService {

    @Multipart
    @PUT("user-avatar/user/{userId}/avatar")
    fun putAvatar(
        @Path("userId") userId: String,
        @Part file: MultipartBody.Part
    ): Single<Response<ProfileEditAvatarResponse>>

    @FormUrlEncoded
    @PUT("user-attribute/user/{userId}/attr/{attrName}")
    fun putAttribute(
        @Path("userId") userId: String,
        @Path("attrName") attrName: String,
        @Field("value") value: String
    ): Single<Response<ProfileEditAttrResponse>>

    /**
     * Shared string names for callers; passing BIO as attrName sends the PUT to
     * user-attribute/user/{userId}/attr/bio.
     */
    companion object {
        const val FILE = "file"
        const val AVATAR = "avatar"
        const val BIO = "bio"
    }
}
