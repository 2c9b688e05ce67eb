package com.midelin.app.deeplink

import android.content.Intent
import android.net.Uri
import com.midelin.app.home.HomeActivity
import com.midelin.app.splash.SplashActivity
import com.midelin.app.webview.CuratedWebViewActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.signIn
import com.midelin.app.testing.startedScreens
import com.midelin.app.wiki.article.ArticleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A web link the host hands over as a VIEW intent: the backend's deeplink endpoint resolves it and its screen opens over home. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    @Test
    fun anArticleLinkOpensTheArticleOverHome() {
        signIn(Backend.start(), "Reader", "reader-pass")
        val opened = openLink("https://dragonvalley.midelin.com/wiki/Emberwing")
        // The last started comes first: the article on top, home beneath it.
        assertEquals(listOf(ArticleActivity::class.java.name, HomeActivity::class.java.name), opened.map { it.component!!.className })
    }

    @Test
    fun aLinkTheServerDoesNotKnowOpensInTheInAppBrowserWhenNoOtherAppTakesIt() {
        signIn(Backend.start(), "Reader", "reader-pass")
        val opened = openLink("https://www.midelin.com/shop/mugs", 1)
        assertEquals(listOf(CuratedWebViewActivity::class.java.name), opened.map { it.component!!.className })
    }

    @Test
    fun aReaderWhoIsNotSignedInGoesThroughTheSplash() {
        Backend.start()
        val opened = openLink("https://dragonvalley.midelin.com/wiki/Emberwing", 1)
        assertEquals(listOf(SplashActivity::class.java.name), opened.map { it.component!!.className })
    }

    companion object {
        /** The screens that the activity the host picks for [url] starts, the last started first. */
        fun openLink(url: String, count: Int = 2): List<Intent> {
            val app = RuntimeEnvironment.getApplication()
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
            val handler = app.packageManager.resolveActivity(view, 0)!!.activityInfo
            assertEquals(DeepLinkActivity::class.java.name, handler.name)
            val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, view.setClassName(app, handler.name)).setup().get()
            return startedScreens(count) { shadowOf(activity).nextStartedActivity }
        }
    }
}
