/*
 * Shows an on-site notification payload on its own screen: createIntent packs the payload into the
 * intent extras, and onCreate reads it back and adds a NotificationsFragment with a back button
 * into the container layout.
 */
package com.midelin.app.discussion.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.notifications.NotificationsFragment
import app.notifications.OnSiteNotificationPayload
import appsupport.BaseActivity
import com.midelin.app.R

class DiscussionNotificationActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, payload: OnSiteNotificationPayload): Intent {
            return Intent(context, DiscussionNotificationActivity::class.java).apply {
                putExtra(EXTRA_PAYLOAD, payload)
            }
        }

        private const val EXTRA_PAYLOAD = "key_payload"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the one already added and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            showPayloadFragment()
        }
    }

    private fun showPayloadFragment() {
        // Without a payload extra nothing is added and the container stays empty.
        val payload = intent.getParcelableExtra<OnSiteNotificationPayload>(EXTRA_PAYLOAD) ?: return
        val fragment = NotificationsFragment.create(payload, hasBackButton = true)
        supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
    }
}
