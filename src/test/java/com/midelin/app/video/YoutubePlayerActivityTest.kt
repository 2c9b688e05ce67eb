/*
 * Opens YouTube videos in the player screen and checks what the tracker records. start adds a
 * record that appends each event to tracked, builds the screen from the intent that intentFor
 * returns, and runs the main looper once. The tests then assert the tracked events, and whether
 * the screen handed the video to another app and finished.
 */
package com.midelin.app.video

import analytics.dummy.EventTracker
import analytics.dummy.ItemRecord
import app.discussions.navigation.ThreadActionLauncher
import com.google.android.youtube.player.YouTubePlayerView
import com.midelin.app.R
import com.midelin.app.link.matcher.YoutubeUrlMatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A YouTube video played in the app's player screen, its playback tracked; one it can't play goes to the YouTube app. */
@RunWith(RobolectricTestRunner::class)
class YoutubePlayerActivityTest {

    /**
     * Each event is stored as "action label", in order.
     */
    private val tracked = mutableListOf<String>()

    /**
     * By default the intent comes from createIntent with videoId. When a test passes its own
     * intentFor, videoId is not used.
     */
    private fun start(videoId: String, intentFor: (android.content.Context) -> android.content.Intent = {
        YoutubePlayerActivity.createIntent(it, videoId, "Dragon Valley trailer")
    }): YoutubePlayerActivity {
        val context = RuntimeEnvironment.getApplication()
        EventTracker.get().add(object : ItemRecord() {
            override fun trackEvent(category: String, action: String, label: String, nonInteraction: Boolean) {
                tracked += "$action $label"
            }
        })
        val intent = intentFor(context)
        // One pass of the main looper after setup lets work posted during setup run before the
        // test asserts.
        return Robolectric.buildActivity(YoutubePlayerActivity::class.java, intent).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun playsTheVideoAndTracksItsPlayback() {
        // As a YouTube link in a curated page opens it.
        val activity = start("dQw4w9WgXcQ") {
            // The matcher must turn the mobile watch link into the player's intent; !! fails the
            // test if it returns null.
            YoutubeUrlMatcher().getIntent(it, "https://m.youtube.com/watch?v=dQw4w9WgXcQ", "Dragon Valley trailer")!!
        }
        val player = activity.findViewById<YouTubePlayerView>(R.id.youtube_player).player
        player.pause()
        // view, title, resume and pause must arrive in exactly this order.
        assertEquals(
            listOf("dQw4w9WgXcQ video.view", "dQw4w9WgXcQ video.title-Dragon Valley trailer", "dQw4w9WgXcQ video.resume",
                "dQw4w9WgXcQ video.pause"),
            tracked
        )
        // A null result means no other screen, such as the YouTube app, was started.
        assertTrue(shadowOf(activity).nextStartedActivity == null)
    }

    @Test
    fun aShortLinkInAPostPlaysItsVideo() {
        // As a post's youtu.be link preview opens it; the id holds a hyphen and an underscore.
        val activity = start("") {
            // The launcher starts the screen from the application. The test reads that intent back
            // from the application, so the player is built from the launcher's own intent.
            GlobalContext.get().get<ThreadActionLauncher>().openAction(it, "https://youtu.be/Kx-3_pLm9Qa", "", "Dragon Valley trailer", false)
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        // The id taken from the short link keeps its hyphen and underscore.
        assertEquals("Kx-3_pLm9Qa video.view", tracked.first())
        assertTrue(shadowOf(activity).nextStartedActivity == null)
    }

    @Test
    fun handsAnUnplayableVideoToTheYoutubeApp() {
        // The test expects the player to be unable to play "gone".
        val activity = start("gone")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("https://www.youtube.com/watch?v=gone", next.dataString)
        assertTrue(activity.isFinishing)
        // The hand-off is recorded last, as a replay event.
        assertEquals("gone video.replay", tracked.last())
    }
}
