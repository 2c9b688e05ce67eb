/*
 * Plays a news video in the player screen against the seeded loopback backend. startPlayer resets
 * the backend, adds a tracker record that appends each event to tracked, and builds the screen
 * from a news intent. Each test then polls the screen's view animator for a page, as these tests
 * use it: 1 is the player and 2 is the retry page. The first test checks the player's
 * configuration and the exact order of tracked events. The second removes the active network
 * before start and restores it before tapping retry.
 */
package com.midelin.app.video

import analytics.dummy.EventTracker
import analytics.dummy.ItemRecord
import android.net.ConnectivityManager
import android.widget.ViewAnimator
import app.video.JwPlayerIntentData
import com.longtailvideo.jwplayer.JWPlayerView
import com.midelin.app.R
import com.midelin.app.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A news video as the player screen plays it: the media JSON from the CDN (the backend replacement), the
 * pre-roll, the player's events reaching the video tracker, and the retry page while offline.
 */
@RunWith(RobolectricTestRunner::class)
class JwPlayerActivityTest {

    /**
     * Each tracked event is stored as "action label" in arrival order; the first test compares the
     * whole list.
     */
    private val tracked = mutableListOf<String>()

    /**
     * The backend is reset before anything else, so the media JSON comes from seeded data. The
     * record is added before the screen is built, so events raised during setup are caught too.
     */
    private fun startPlayer(): JwPlayerActivity {
        Backend.start()
        val context = RuntimeEnvironment.getApplication()
        EventTracker.get().add(object : ItemRecord() {
            override fun trackEvent(category: String, action: String, label: String, nonInteraction: Boolean) {
                tracked += "$action $label"
            }
        })
        // "vEmber01" is the media id; it prefixes every tracked label and names the manifest file
        // asserted below.
        val data = JwPlayerIntentData("7", "https://dragons.example.com/f/p/7", "vEmber01", null, "Emberwing takes flight")
        return Robolectric.buildActivity(JwPlayerActivity::class.java, JwPlayerActivity.createNewsIntent(context, data)).setup().get()
    }

    /**
     * Sleeps then runs the main looper, for ten seconds at most. The final assert makes a timeout
     * report the expected page against the shown one.
     */
    private fun waitForPage(animator: ViewAnimator, page: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (animator.displayedChild != page && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(page, animator.displayedChild)
    }

    @Test
    fun playsTheMediaItemWithAPreRollAndTracksItsEvents() {
        val activity = startPlayer()
        waitForPage(activity.findViewById(R.id.view_animator), 1)

        val player = activity.findViewById<JWPlayerView>(R.id.player_view)
        // The page can turn before the loaded item reaches the player: wait for its set-up too.
        val end = System.currentTimeMillis() + 10_000
        while (player.config == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        val config = player.config
        // The HLS source wins over the MP4 one.
        assertEquals(listOf("https://cdn.jwplayer.com/manifests/vEmber01.m3u8"), config.playlist.single().items.map { it.file })
        val preRoll = config.advertising.schedule.single()
        assertEquals("pre", preRoll.offset)
        assertTrue(preRoll.tag, preRoll.tag.contains("vtags%3Ddragon-valley%2Ctrailer"))

        // Play, a seek to 31 of 60 seconds and a pause must produce exactly the seven events
        // listed, in that order.
        player.play()
        player.seek(31.0, 60.0)
        player.pause()
        assertEquals(
            listOf("vEmber01 video.view", "vEmber01 video.title-Emberwing takes flight", "vEmber01 video.buffer",
                "vEmber01 video.play", "vEmber01 video.complete-40%", "vEmber01 video.complete-20%",
                "vEmber01 video.pause"),
            tracked
        )
    }

    @Test
    fun showsTheRetryPageOfflineAndLoadsOnRetry() {
        // The current network info is kept so it can be put back; a null active network makes the
        // app see no connection.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        val activity = startPlayer()
        val animator = activity.findViewById<ViewAnimator>(R.id.view_animator)
        waitForPage(animator, 2)

        // The network comes back before the tap, so the retry load succeeds and the animator turns
        // to the player page.
        shadowOf(cm).setActiveNetworkInfo(network)
        activity.findViewById<android.view.View>(R.id.retry_no_connection).performClick()
        waitForPage(animator, 1)
    }
}
