package com.midelin.app.testing

import app.session.UserSessionRepository
import com.midelin.authorization.data.UserAuthData
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper

/** Signs a backend user in, then stores the session as the sign-in screen does (the main looper runs until it is kept). */
fun signIn(url: String, username: String, password: String) {
    val body = FormBody.Builder().add("username", username).add("password", password).build()
    val response = OkHttpClient().newCall(Request.Builder().url("$url/mobile-fandom-app/fandom-auth/login").post(body).build()).execute().body!!.string()
    fun field(name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]+)\"").find(response)!!.groupValues[1]
    var stored = false
    GlobalContext.get().get<UserSessionRepository>().storeSignInState(UserAuthData(username, field("user_id"), field("access_token")))
        .subscribe { _ -> stored = true }
    while (!stored) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}

/** The screens [started] hands out within ten seconds, the last started first, until [count] have come. */
fun startedScreens(count: Int, started: () -> android.content.Intent?): List<android.content.Intent> {
    val screens = mutableListOf<android.content.Intent>()
    val deadline = System.currentTimeMillis() + 10_000
    while (screens.size < count && System.currentTimeMillis() < deadline) {
        ShadowLooper.idleMainLooper()
        started()?.let { screens += it }
        Thread.sleep(20)
    }
    return screens
}
