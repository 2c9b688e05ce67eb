package com.midelin.app.testing

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import com.cydanix.commons.gallery.WikiGalleryActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The device's image picker as the gallery screen asks it: a PNG from a document provider. */
object Gallery {
    /** Answers the gallery screen that [host] opened with a PNG named [name] and hands the gallery's result back to [host]. */
    fun pick(host: Activity, name: String = "picked") {
        val request = Screens.nextForResult(host, WikiGalleryActivity::class.java)
        val picked = Uri.parse("content://test.documents/$name.png")
        ShadowContentResolver.registerProviderInternal(picked.authority, object : ContentProvider() {
            override fun onCreate() = true
            override fun getType(uri: Uri) = "image/png"
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
            override fun insert(uri: Uri, values: ContentValues?) = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(host.contentResolver).registerInputStream(picked, ByteArrayInputStream(png.toByteArray()))
        val gallery = Robolectric.buildActivity(WikiGalleryActivity::class.java, request).setup().get()
        shadowOf(gallery).receiveResult(shadowOf(gallery).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        shadowOf(host).receiveResult(request, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
    }

    /**
     * Picks an image for the gallery screen that [host] opened (see [pick]) and returns the image the app then hands
     * the editor page in [editor] (its JSON, with the uploaded URL).
     */
    fun pickAndUpload(host: Activity, editor: WebView): String {
        pick(host)
        val upload = Regex("\"type\":\"imageUpload\",\"payload\":(\\{[^}]*\\})")
        var image: MatchResult? = null
        Screens.idleUntil("the uploaded image handed to the editor") { shadowOf(editor).lastEvaluatedJavascript?.let(upload::find).also { image = it } != null }
        return image!!.groupValues[1]
    }
}
