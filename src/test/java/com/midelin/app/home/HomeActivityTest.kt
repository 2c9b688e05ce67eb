package com.midelin.app.home

import android.view.View
import com.midelin.app.R
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.testing.SignedInStart
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Home, reached from the launcher by a reader with unread notifications, marks the notifications tab with its dot. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun unreadNotificationsShowTheDotOnTheirTab() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignedInStart.throughTheLoader()).create().get()
        val dot = home.findViewById<View>(R.id.notifications).findViewById<View>(R.id.dot)
        Screens.idleUntil("the notifications dot") { dot.visibility == View.VISIBLE }
    }
}
