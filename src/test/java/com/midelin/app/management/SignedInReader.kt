package com.midelin.app.management

import android.app.Activity
import android.content.Intent
import app.session.UserSessionRepository
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.splash.SplashActivity
import com.midelin.app.testing.Backend
import com.midelin.authorization.data.UserAuthData
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * A reader signed in on the backend replacement and taken through the start (splash, loader) as the program does;
 * the interest tests drive the screens from there.
 */
class SignedInReader(username: String, password: String) {
    private val url = Backend.start()
    private val token: String

    init {
        val body = FormBody.Builder().add("username", username).add("password", password).build()
        val response = OkHttpClient().newCall(Request.Builder().url("$url/mobile-fandom-app/fandom-auth/login").post(body).build())
            .execute().body!!.string()
        fun field(name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]+)\"").find(response)!!.groupValues[1]
        token = field("access_token")
        var stored = false
        GlobalContext.get().get<UserSessionRepository>().storeSignInState(UserAuthData(username, field("user_id"), token))
            .subscribe { _ -> stored = true }
        waitFor("sign-in state") { stored }
    }

    /** The screen the loader opens after the splash. */
    fun start(): Intent {
        val loader = next(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        return next(Robolectric.buildActivity(DataLoaderActivity::class.java, loader).setup().get())
    }

    /** The ids the backend says this reader follows. */
    fun followed(): List<String> {
        val request = Request.Builder().url("$url/mobile-fandom-app/interests/followed").header("X-Fandom-Session-Token", token).build()
        val body = OkHttpClient().newCall(request).execute().body!!.string()
        return Regex("\"id\"\\s*:\\s*\"([^\"]+)\"").findAll(body).map { it.groupValues[1] }.toList()
    }

    companion object {
        /** Runs the main looper (its clock too, for animations and delays) until [done] holds, ten seconds at most. */
        fun waitFor(what: String, done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
        }

        /** The screen [activity] starts next. */
        fun next(activity: Activity): Intent {
            var intent: Intent? = null
            waitFor("${activity.javaClass.simpleName} to start a screen") {
                intent = shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                intent?.component != null
            }
            return intent!!
        }
    }
}
