/*
 * Opens a profile screen by hosting ProfileFragment in a container layout. Callers build the
 * launch intent with createIntent. The activity reads the user id, optional payload and optional
 * tab position back from those same extras when it first creates the fragment. The getters read
 * the intent on every access, so a missing user id only fails once the fragment is being built.
 */
package com.midelin.app.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import appsupport.BaseActivity
import com.midelin.app.R
import app.profile.ProfileFragment
import app.profile.ProfilePayload

/**
 * Shows user profile
 */
class ProfileActivity : BaseActivity() {

    private val userId: String
        get() = intent.getStringExtra(KEY_USER_ID) ?: throw IllegalArgumentException("User id is required")

    /**
     * Retrieve [ProfilePayload] from intent. Not required, so it's nullable
     */
    private val payload: ProfilePayload?
        get() = intent.getParcelableExtra<Parcelable?>(KEY_PAYLOAD) as? ProfilePayload

    private val initialTabPosition: Int?
        get() {
            val position = intent.getIntExtra(KEY_INITIAL_TAB_POSITION, -1)
            // -1 serves as the absent marker, so a caller that explicitly passes -1 gets the same
            // result as one that passes no tab.
            return if (position == -1) null else position
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        // On recreation the fragment manager restores the existing fragment, so a new one is
        // created and added only on first launch.
        if (savedInstanceState == null) {
            showProfileFragment()
        }
    }

    private fun showProfileFragment() {
        val fragment = ProfileFragment.newInstance(
                userId = userId,
                isRootPage = true,
                payload = payload,
                initialTabPosition = initialTabPosition
        )

        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    companion object {

        fun createIntent(
                context: Context,
                userId: String,
                payload: ProfilePayload?,
                initialTabPosition: Int? = null
        ): Intent = Intent(context, ProfileActivity::class.java)
                .putExtra(KEY_USER_ID, userId)
                .putExtra(KEY_PAYLOAD, payload)
                .putExtra(KEY_INITIAL_TAB_POSITION, initialTabPosition)

        private const val KEY_USER_ID = "key_user_id"

        private const val KEY_PAYLOAD = "key_payload"

        private const val KEY_INITIAL_TAB_POSITION = "initial_tab_position"
    }
}
