package com.midelin.app.deeplink

import android.content.Intent
import android.net.Uri
import app.session.UserSessionRepository
import com.midelin.app.home.HomeActivity
import com.midelin.app.testing.Backend
import com.midelin.app.wiki.article.ArticleActivity
import com.midelin.authorization.data.UserAuthData
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A web link the host hands over as a VIEW intent: the backend's deeplink endpoint resolves it and its screen opens over home. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    private fun signIn(url: String) {
        val body = FormBody.Builder().add("username", "Reader").add("password", "reader-pass").build()
        val response = OkHttpClient().newCall(Request.Builder().url("$url/mobile-fandom-app/fandom-auth/login").post(body).build()).execute().body!!.string()
        fun field(name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]+)\"").find(response)!!.groupValues[1]
        var stored = false
        GlobalContext.get().get<UserSessionRepository>().storeSignInState(UserAuthData("Reader", field("user_id"), field("access_token")))
            .subscribe { _ -> stored = true }
        while (!stored) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun anArticleLinkOpensTheArticleOverHome() {
        signIn(Backend.start())
        val app = RuntimeEnvironment.getApplication()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://dragonvalley.midelin.com/wiki/Emberwing"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(DeepLinkActivity::class.java.name, handler.name)

        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, view.setClassName(app, handler.name)).setup().get()
        val opened = mutableListOf<String>()
        val deadline = System.currentTimeMillis() + 10_000
        while (opened.size < 2 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let { opened += it.component!!.className }
            Thread.sleep(20)
        }
        // The last started comes first: the article on top, home beneath it.
        assertEquals(listOf(ArticleActivity::class.java.name, HomeActivity::class.java.name), opened)
    }
}
