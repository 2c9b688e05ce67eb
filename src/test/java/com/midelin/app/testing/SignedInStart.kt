package com.midelin.app.testing

import android.app.Activity
import android.content.Intent
import app.session.UserSessionRepository
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.splash.SplashActivity
import com.midelin.authorization.data.UserAuthData
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The program's start for a signed-in reader: sign-in on the backend replacement, splash, loader, the screen it opens. */
object SignedInStart {

    /** Signs in on the backend, then stores the session as the sign-in screen does. */
    fun signIn(url: String, username: String, password: String) {
        val body = FormBody.Builder().add("username", username).add("password", password).build()
        val response = OkHttpClient().newCall(Request.Builder().url("$url/mobile-fandom-app/fandom-auth/login").post(body).build()).execute().body!!.string()
        fun field(name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]+)\"").find(response)!!.groupValues[1]
        var stored = false
        GlobalContext.get().get<UserSessionRepository>().storeSignInState(UserAuthData(username, field("user_id"), field("access_token")))
            .subscribe { _ -> stored = true }
        waitFor("the stored session") { stored }
    }

    /** Runs the main looper until [done] holds (ten seconds at most). */
    fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** The screen the activity starts next. */
    fun next(activity: Activity): Intent {
        var intent: Intent? = null
        waitFor("screen after ${activity.javaClass.simpleName}") {
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent?.component != null
        }
        return intent!!
    }

    /** Splash, then the loader; returns the intent of the screen the loader opens. */
    fun throughTheLoader(): Intent {
        val loaderIntent = next(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        return next(Robolectric.buildActivity(DataLoaderActivity::class.java, loaderIntent).setup().get())
    }
}
