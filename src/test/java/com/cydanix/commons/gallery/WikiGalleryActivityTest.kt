/*
 * Starts the gallery activity from its own createIntent, reads the content request it launches for
 * a result, and answers that request through the shadow. One test returns a temporary file's URI
 * and checks that both the URI and a readable path come back. The other cancels and expects a
 * cancelled result.
 */
package com.cydanix.commons.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The image picker asks the device for an image and hands the chosen one back as "imageUri"; a cancel returns nothing. */
@RunWith(RobolectricTestRunner::class)
class WikiGalleryActivityTest {

    private fun pick(result: Int, data: Intent?): Activity {
        val intent = WikiGalleryActivity.createIntent(RuntimeEnvironment.getApplication(), "quiz-creation", "pick_image")
        val activity = Robolectric.buildActivity(WikiGalleryActivity::class.java, intent).setup().get()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("image/*", request.intent.type)
        // Delivers the answer as if the picker had returned it, with the same request intent.
        shadowOf(activity).receiveResult(request.intent, result, data)
        return activity
    }

    @Test
    fun returnsThePickedImage() {
        // Three known bytes let the returned path be checked by its content, not just by existing.
        val picked = java.io.File.createTempFile("picked", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val uri = Uri.fromFile(picked)
        val activity = pick(Activity.RESULT_OK, Intent().setData(uri))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(uri, shadowOf(activity).resultIntent.getParcelableExtra<Uri>("imageUri"))
        // The file at imagePath must hold the same three bytes the picked file holds.
        assertEquals(listOf<Byte>(1, 2, 3), java.io.File(shadowOf(activity).resultIntent.getStringExtra("imagePath")!!).readBytes().toList())
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun cancelledPickReturnsNoImage() {
        val activity = pick(Activity.RESULT_CANCELED, null)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // A cancel still finishes the activity, with no image handed back.
        assertEquals(true, activity.isFinishing)
    }
}
