/*
 * Builds intents that start DataLoaderActivity in a new, cleared task with a HomeIntentPayload
 * extra, one method per supported home action. Each public method fills only the payload fields
 * its action uses and then delegates to createIntent. The source defaults to PUSH, and only the
 * highlight, open-card and open-video methods let callers override it.
 */
package com.midelin.app.home.intent

import android.content.Context
import android.content.Intent

import com.midelin.app.home.intent.IntentSource.PUSH
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.core.qualifier.ForApplication
import com.cydanix.commons.extensions.clearTask
import com.cydanix.commons.extensions.newTask

import javax.inject.Inject

class HomePushIntentFactory @Inject constructor(
    @param:ForApplication private val context: Context
) {
    fun homeIntent(id: String): Intent {
        return createIntent(
            id = id,
            action = HomeIntentPayload.HOME_ACTION
        )
    }

    fun feedItemHighlightIntent(id: String? = null, slug: String, url: String, source: IntentSource = PUSH): Intent {
        return createIntent(
            id = id,
            slug = slug,
            url = url,
            action = HomeIntentPayload.HIGHLIGHT_CARD_ACTION,
            source = source
        )
    }

    fun openCardItemIntent(id: String? = null, slug: String, url: String, source: IntentSource = PUSH): Intent {
        return createIntent(
            id = id,
            slug = slug,
            url = url,
            action = HomeIntentPayload.OPEN_CARD_ACTION,
            source = source
        )
    }

    /**
     * The url is stored, but HomeIntentHelper's interest branch opens InterestActivity using only
     * interestId.
     */
    fun openInterestIntent(id: String? = null, interestId: String, url: String): Intent {
        return createIntent(
            id = id,
            interestId = interestId,
            url = url,
            action = HomeIntentPayload.OPEN_INTEREST_ACTION
        )
    }

    fun openVideoIntent(id: String? = null, slug: String, url: String, source: IntentSource = PUSH): Intent {
        return createIntent(
            id = id,
            slug = slug,
            url = url,
            action = HomeIntentPayload.OPEN_VIDEO_ACTION,
            source = source
        )
    }

    /**
     * The source is not exposed here, so it stays PUSH.
     */
    fun openExternalUrlIntent(id: String? = null, url: String): Intent {
        return createIntent(
            id = id,
            url = url,
            action = HomeIntentPayload.OPEN_EXTERNAL_URL_ACTION,
        )
    }

    /**
     * The payload carries only the action, with the source left at PUSH.
     */
    fun openSummaryIntent(): Intent {
        return createIntent(
            action = HomeIntentPayload.OPEN_SUMMARY
        )
    }

    /**
     * hasAutoplay is never passed, so every payload built here keeps it false.
     */
    private fun createIntent(
        id: String? = null,
        interestId: String? = null,
        slug: String? = null,
        url: String? = null,
        action: String,
        source: IntentSource = PUSH
    ): Intent = Intent(context, DataLoaderActivity::class.java)
        .newTask()
        .clearTask()
        .putExtra(
            HomeIntentPayload.PAYLOAD_KEY,
            HomeIntentPayload(
                intentSource = source,
                id = id,
                action = action,
                interestId = interestId,
                slug = slug,
                url = url
            )
        )
}
