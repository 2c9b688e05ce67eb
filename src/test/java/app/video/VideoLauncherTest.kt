/*
 * Signs a reader in on the local backend, resolves a story link through
 * DeepLinkActivityTest.openLink, and builds the card screen from the first intent it returns. A
 * click on the play button must start the player screen with a JwPlayerIntentData extra whose five
 * values match the story.
 */
package app.video

import android.view.View
import com.midelin.app.R
import com.midelin.app.deeplink.DeepLinkActivityTest
import com.midelin.app.testing.Backend
import com.midelin.app.testing.signIn
import com.midelin.app.testing.startedScreens
import com.midelin.app.video.JwPlayerActivity
import com.midelin.app.webview.original.OriginalWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A story's card opened from its link: the card's play button starts the player that suits its video, with the story's id, link and title. */
@RunWith(RobolectricTestRunner::class)
class VideoLauncherTest {

    @Test
    fun theCardsPlayButtonOpensItsJwVideoInThePlayer() {
        signIn(Backend.start(), "Reader", "reader-pass")
        // Only the first intent the link opens is used.
        val card = DeepLinkActivityTest.openLink("https://www.midelin.com/articles/emberwing-trailer").first()
        assertEquals(OriginalWebViewActivity::class.java.name, card.component!!.className)

        val activity = Robolectric.buildActivity(OriginalWebViewActivity::class.java, card).setup().get()
        activity.findViewById<View>(R.id.foreground_play_button).performClick()
        // startedScreens(1) collects one started intent from the card screen's shadow, and
        // single() fails unless there is exactly one.
        val player = startedScreens(1) { shadowOf(activity).nextStartedActivity }.single()
        assertEquals(JwPlayerActivity::class.java.name, player.component!!.className)
        // Read under its exact extra key and compared as one object, so the story id, link, video
        // id, media URL and title must all match.
        assertEquals(JwPlayerIntentData("s3", "https://www.midelin.com/articles/emberwing-trailer", "vEmber01",
            "https://cdn.jwplayer.com/videos/vEmber01.mp4", "Emberwing takes flight: the trailer"), player.getParcelableExtra<JwPlayerIntentData>("JwPlayerActivity:jsWplayerIntentData"))
    }
}
