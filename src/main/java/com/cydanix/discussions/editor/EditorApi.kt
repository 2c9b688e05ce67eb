package com.cydanix.discussions.editor

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Interface of editor service, which gives access to the newest version of editor hash and
 * the newest version of editor
 */
interface EditorApi {

    @GET("/feeds-and-posts/public/dist/{hash}/editor.zip")
    fun getEditor(@Path("hash") hash: String): Call<ResponseBody>

    @GET("/feeds-and-posts/api/__hash")
    fun getHash(): Call<String>
}
