package com.midelin.app.lightbox

import android.content.Intent
import android.view.View
import app.lightbox.LightboxUrlImage
import com.github.chrisbanes.photoview.PhotoView
import com.midelin.app.R
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The image viewer loads a post's image from the image host (the spinner goes, no error shows), shares the post's link and closes. */
@RunWith(RobolectricTestRunner::class)
class LightboxActivityTest {
    @Test
    fun showsTheImageSharesTheLinkAndCloses() {
        Backend.start()
        val link = "https://starsailors.midelin.com/f/p/1"
        val intent = LightboxActivity.createIntent(RuntimeEnvironment.getApplication(),
            LightboxUrlImage("https://images.example/wikis/1001/ships.png"), link, "post-1")
        val activity = Robolectric.buildActivity(LightboxActivity::class.java, intent).setup().get()

        Screens.idleUntil("the image load to end") { activity.findViewById<View>(R.id.progress).visibility == View.GONE }
        // the image came from the image host: Glide loads through the app's OkHttp client, which reaches the backend
        assertEquals(View.GONE, activity.findViewById<View>(R.id.error_message).visibility)

        activity.findViewById<View>(R.id.share).performClick()
        val chooser = Screens.next(activity)
        assertEquals(link, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        activity.findViewById<View>(R.id.close).performClick()
        Screens.idleUntil("the viewer to close") { activity.isFinishing }
    }

    @Test
    fun zoomingInAndBackOutDuringTheFadeBringsTheControlsBack() {
        Backend.start()
        val intent = LightboxActivity.createIntent(RuntimeEnvironment.getApplication(),
            LightboxUrlImage("https://images.example/wikis/1001/ships.png"), "https://starsailors.midelin.com/f/p/1", "post-1")
        val activity = Robolectric.buildActivity(LightboxActivity::class.java, intent).setup().get()
        val image = activity.findViewById<PhotoView>(R.id.orginalCuratedItemImage)

        // Zoomed in and straight back out, while the controls' 300 ms fade-out still runs.
        image.setScale(2f, false)
        image.setScale(1f, false)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lightbox_top_controls).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lightbox_bottom_controls).visibility)
    }
}
