package com.midelin.app.imagecrop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ViewAnimator
import app.media.MediaAttachment
import com.midelin.app.R
import com.midelin.app.testing.Screens
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The crop screen as profile editing opens it with a picked image file: the image loads into the crop view, turns,
 *  and OK hands back the cropped image as a PNG file. */
@RunWith(RobolectricTestRunner::class)
class ImageCropActivityTest {
    @Test
    fun cropsThePickedImageAndHandsItBack() {
        val app = RuntimeEnvironment.getApplication()
        val picked = File(app.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = Robolectric.buildActivity(ImageCropActivity::class.java, ImageCropActivity.newIntent(app, picked.absolutePath)).setup().get()

        Screens.idleUntil("the crop view") { activity.findViewById<ViewAnimator>(R.id.image_crop_view_animator).displayedChild == 1 }
        activity.findViewById<View>(R.id.crop_rotate_clockwise).performClick()
        activity.findViewById<View>(R.id.crop_ok).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val image = shadowOf(activity).resultIntent.getParcelableExtra<MediaAttachment>("image_data")!!
        assertEquals("image/png", image.mimeType)
        assertTrue(File(image.path).length() > 0)
    }
}
