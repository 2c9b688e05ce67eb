/*
 * Builds launcher-shortcut intents for DataLoaderActivity that carry the action and an optional
 * interest id as plain extras. Each intent is tagged by setting its intent action to
 * SHORTCUT_ACTION. HomeIntentHelper.getPayloadFromIntent checks that intent action and rebuilds a
 * SHORTCUT-sourced payload from these extras.
 */
package com.midelin.app.home.intent

import android.content.Context
import android.content.Intent

import com.midelin.app.loader.DataLoaderActivity
import com.midelin.core.qualifier.ForApplication
import com.cydanix.commons.extensions.clearTask
import com.cydanix.commons.extensions.newTask

import javax.inject.Inject

class HomeShortcutIntentFactory @Inject constructor(
    @ForApplication private val context: Context
) {

    fun openInterestIntent(interestId: String): Intent {
        return createIntent(HomeIntentPayload.OPEN_INTEREST_ACTION, interestId)
    }

    fun openDiscoverIntent(): Intent {
        return createIntent(HomeIntentPayload.OPEN_DISCOVER)
    }

    private fun createIntent(action: String, interestId: String? = null): Intent {
        // setAction is what getPayloadFromIntent relies on to tell a shortcut intent from a
        // payload intent.
        return Intent(context, DataLoaderActivity::class.java)
            .newTask()
            .clearTask()
            .putExtra(SHORTCUT_ACTION, action)
            .putExtra(SHORTCUT_INTEREST_ID, interestId)
            .setAction(SHORTCUT_ACTION)
    }

    companion object {
        /**
         * This value serves both as the extra key for the action and as the intent action itself.
         */
        const val SHORTCUT_ACTION = "shortcutAction"
        const val SHORTCUT_INTEREST_ID = "shortcutInterestId"
    }
}
