package editor

import hz.Call
import lz.GET
import lz.Path
import qx.ResponseBody

interface EditorApi {

    /**
     * The hash path segment picks which editor archive build is downloaded.
     */
    @GET("/feeds-and-posts/public/dist/{hash}/editor.zip")
    fun fetchEditorArchive(@Path("hash") hash: String): Call<ResponseBody>

    @GET("/feeds-and-posts/api/__hash")
    fun fetchEditorHash(): Call<String>
}
