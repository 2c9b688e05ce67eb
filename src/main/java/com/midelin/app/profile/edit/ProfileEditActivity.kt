/*
 * Hosts ProfileEditFragment for a user id and an optional UserProfile, both passed as intent
 * extras through createIntent. Back presses are forwarded to the fragment this activity created.
 */
package com.midelin.app.profile.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import appsupport.BaseActivity
import com.midelin.app.R
import app.profile.UserProfile
import app.profile.edit.ProfileEditFragment

class ProfileEditActivity : BaseActivity() {

    private val userId: String
        get() = intent.getStringExtra(KEY_USER_ID) ?: throw IllegalArgumentException("User id is required")

    private val userProfile: UserProfile?
        get() = intent.getParcelableExtra<Parcelable?>(KEY_PROFILE) as? UserProfile


    /**
     * This field is set only when the activity itself creates the fragment. After recreation it
     * stays null, so back presses then go straight to super.
     */
    private var fragment: ProfileEditFragment? = null

    private fun showProfileEditFragment() {
        // The user id getter throws here if the extra is missing. An absent parcelable, or one
        // that is not a UserProfile, becomes a null profile.
        fragment = ProfileEditFragment.newInstance(
                userId = userId,
                profile = userProfile
        ).also { profileEditFragment ->
            supportFragmentManager.beginTransaction().replace(R.id.container, profileEditFragment).commit()
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed runs when no fragment is held.
        fragment?.onBackPressed() ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        // Skipped on recreation because the fragment manager restores the fragment it already
        // holds.
        if (savedInstanceState == null) {
            showProfileEditFragment()
        }
    }

    companion object {

        fun createIntent(context: Context, userId: String, userProfile: UserProfile?): Intent =
                Intent(context, ProfileEditActivity::class.java)
                        .putExtra(KEY_USER_ID, userId)
                        .putExtra(KEY_PROFILE, userProfile)

        private const val KEY_USER_ID = "key_user_id"

        private const val KEY_PROFILE = "key_profile"
    }
}
