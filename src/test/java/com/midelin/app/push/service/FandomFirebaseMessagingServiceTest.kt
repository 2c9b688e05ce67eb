package com.midelin.app.push.service

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.cydanix.discussions.post.DiscussionsActivity
import com.cydanix.discussions.post.reply.ReplyActivity
import com.google.firebase.messaging.RemoteMessage
import com.longtailvideo.jwplayer.JWPlayerView
import com.midelin.app.R
import com.midelin.app.home.HomeActivity
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.push.dismiss.DismissNotificationService
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.testing.SignedInStart
import com.midelin.app.video.JwPlayerActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push message for a signed-in reader, handed to the messaging service as the host does, is posted as a
 * notification with its like and dislike buttons; tapping it starts the program's loader with the push's home action,
 * and its dislike button takes it away.
 */
@RunWith(RobolectricTestRunner::class)
class FandomFirebaseMessagingServiceTest {

    @Test
    fun aHomePushIsPostedAndOpensTheLoader() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val service = Robolectric.buildService(FandomFirebaseMessagingService::class.java).create().get()

        val data = Bundle().apply {
            putString("action", "home")
            putString("requestId", "push-1")
            putString("title", "New this week")
            putString("text", "Fresh stories from your communities")
        }
        service.onMessageReceived(RemoteMessage(data))

        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        SignedInStart.waitFor("posted notification") { manager.allNotifications.isNotEmpty() }
        val notification = manager.getNotification("push-1".hashCode())
        assertEquals("New this week", notification.extras.getString("android.title"))
        assertEquals("Fresh stories from your communities", notification.extras.getCharSequence("android.text").toString())
        assertEquals(2, notification.actions.size)
        val opened = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(DataLoaderActivity::class.java.name, opened.component!!.className)

        // The dislike button starts the dismiss service, which takes the notification away.
        val dislike = shadowOf(notification.actions[1].actionIntent).savedIntent
        Robolectric.buildIntentService(DismissNotificationService::class.java, dislike).create().handleIntent()
        assertEquals(null, manager.getNotification("push-1".hashCode()))
    }

    /** A reply push: the reply author's community named from the reader's interests, upvote and reply buttons; a tap
     *  opens the reply in its thread, Upvote upvotes it on the backend and Reply opens the reply screen. */
    @Test
    fun aDiscussionPushOffersUpvoteAndReply() {
        val url = Backend.start()
        SignedInStart.signIn(url, "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val service = Robolectric.buildService(FandomFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            mapOf("action" to "discussion", "requestId" to "push-2", "title" to "Moderator replied", "text" to "The Iron Gull, it never sinks.",
                "domainUrl" to "starsailors.midelin.com", "siteId" to "1001", "threadId" to "100", "postId" to "101", "causedByUser" to "102")
                .forEach { (key, value) -> putString(key, value) }
        }))

        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        SignedInStart.waitFor("posted notification") { manager.getNotification("push-2".hashCode()) != null }
        val notification = manager.getNotification("push-2".hashCode())
        assertEquals(2, notification.actions.size)
        val opened = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals("101", opened.getStringExtra("postId"))
        assertEquals("Star Sailors", opened.getStringExtra("discussionName"))

        val thread = Robolectric.buildActivity(DiscussionsActivity::class.java, opened).setup().get()
        SignedInStart.waitFor("the reply in its thread") { "The Iron Gull, it never sinks." in Screens.texts(thread.window.decorView).map { it.trim() } }
        Robolectric.buildActivity(DiscussionsActivity::class.java, shadowOf(notification.actions[0].actionIntent).savedIntents.last()).setup()
        val getThread = Request.Builder().url("$url/wikia.php?controller=DiscussionThread&method=getThread&threadId=100&wikiId=1001").build()
        SignedInStart.waitFor("the upvote on the backend") {
            Regex("\"id\":\"101\",\"siteId\".*?\"upvoteCount\":1", RegexOption.DOT_MATCHES_ALL).containsMatchIn(OkHttpClient().newCall(getThread).execute().body!!.string())
        }
        val reply = Robolectric.buildActivity(DiscussionsActivity::class.java, shadowOf(notification.actions[1].actionIntent).savedIntents.last()).setup().get()
        Screens.nextForResult(reply, ReplyActivity::class.java)
    }

    /** A video push for the Moderator: its tap starts the loader, which opens Home, and Home plays the trailer in the player. */
    @Test
    fun aVideoPushsTapPlaysTheVideo() {
        SignedInStart.signIn(Backend.start(), "Moderator", "mod-pass")
        SignedInStart.throughTheLoader()
        val service = Robolectric.buildService(FandomFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            mapOf("action" to "video", "requestId" to "push-3", "title" to "Dragon Valley", "text" to "Emberwing takes flight: the trailer",
                "slug" to "emberwing-trailer", "url" to "https://www.midelin.com/articles/emberwing-trailer")
                .forEach { (key, value) -> putString(key, value) }
        }))

        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        SignedInStart.waitFor("posted notification") { manager.getNotification("push-3".hashCode()) != null }
        val opened = shadowOf(manager.getNotification("push-3".hashCode()).contentIntent).savedIntents.last()
        // A reader who gets pushes has allowed notifications, so Home asks for nothing first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            SignedInStart.next(Robolectric.buildActivity(DataLoaderActivity::class.java, opened).setup().get())).setup()
        val player = Robolectric.buildActivity(JwPlayerActivity::class.java, Screens.next(home.get())).setup().get()
        val view = player.findViewById<JWPlayerView>(R.id.player_view)
        Screens.idleUntil("the trailer in the player") { view.config != null }
        assertEquals("https://cdn.jwplayer.com/manifests/vEmber01.m3u8", view.config.playlist.single().items.single().file)
        // Home's pages take their views down before the next test's start closes their scopes.
        home.pause().stop().destroy()
    }
}
