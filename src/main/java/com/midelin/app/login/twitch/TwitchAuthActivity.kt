/*
 * Hosts the Twitch sign-in screen. getIntent builds the intent that opens it, and onCreate
 * inflates the layout and places a new TwitchAuthFragment in its container under that fragment's
 * tag.
 */
package com.midelin.app.login.twitch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.midelin.app.R
import com.cydanix.commons.ui.BaseActivity

class TwitchAuthActivity : BaseActivity() {

    companion object {
        const val KEY_ACCESS_CODE = "access_code"

        /**
         * Builds an explicit intent with no extras, so callers only need a Context.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, TwitchAuthActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_twitch_auth)
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.twitch_fragment_container, TwitchAuthFragment.newInstance(), TwitchAuthFragment.TAG)
                    .commit()
        }
    }
}
