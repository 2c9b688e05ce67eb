/*
 * Hosts InterestEditFragment with a back button and lets any visible fragment implementing
 * Availability handle back presses before the activity does.
 */
package com.midelin.app.management

import android.os.Bundle
import appsupport.BaseActivity
import app.gate.Availability
import app.interests.presentation.InterestEditFragment
import com.midelin.app.R

/**
 * Activity wrapper for interests edition flow.
 *
 */
class InterestEditActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interest_edit)

        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // it, so replacing it again would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, InterestEditFragment.newInstance(hasBackButton = true))
                    .commit()
        }
    }

    override fun onBackPressed() {
        // A matching fragment may handle the back press before the activity does.
        val typeformFragment = supportFragmentManager.fragments.filter { it is Availability }.firstOrNull {
            it.isVisible
        } as? Availability

        // Default back handling runs unless a visible Availability fragment returns true from
        // isAvailable().
        if (typeformFragment?.isAvailable() != true) {
            super.onBackPressed()
        }
    }
}
