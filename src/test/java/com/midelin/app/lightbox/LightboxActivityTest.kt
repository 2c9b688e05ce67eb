package com.midelin.app.lightbox

import android.content.Intent
import android.view.View
import app.lightbox.LightboxUrlImage
import com.midelin.app.R
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
}
