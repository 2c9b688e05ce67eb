/*
 * Defines a Retrofit endpoint for the current editor hash and one for downloading the editor zip
 * stored under a given hash.
 */
package editor

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import okhttp3.ResponseBody

interface EditorApi {

    @GET("/feeds-and-posts/public/dist/{hash}/editor.zip")
    fun fetchEditorArchive(@Path("hash") hash: String): Call<ResponseBody>

    @GET("/feeds-and-posts/api/__hash")
    fun fetchEditorHash(): Call<String>
}
