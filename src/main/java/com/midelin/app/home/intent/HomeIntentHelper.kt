/*
 * Turns an incoming launch intent into a HomeIntentPayload, then into a back stack with
 * HomeActivity at the bottom. For interest, external-URL or discover actions, the target screen
 * goes on top. Payloads come either from shortcut extras, recognised by the intent action, or from
 * a serialized payload extra. The should* predicates let callers decide what the feed does once
 * its items load.
 */
package com.midelin.app.home.intent

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent

import com.midelin.app.home.HomeActivity
import com.midelin.app.interest.InterestActivity
import com.midelin.app.management.InterestEditActivity
import com.midelin.app.webview.CuratedWebViewActivity
import com.midelin.core.qualifier.ForApplication
import com.cydanix.commons.extensions.getRequiredString

import javax.inject.Inject

class HomeIntentHelper @Inject constructor(
    @param:ForApplication private val context: Context,
) {
    /**
     * Returns the intents in stack order, home first; with no payload or an unmatched action it
     * holds only the home intent.
     */
    fun createWithPayload(intent: Intent): Array<Intent> {
        val payload = getPayloadFromIntent(intent)
        val taskStackBuilder = TaskStackBuilder.create(context)

        val homeIntent = Intent(context, HomeActivity::class.java)
        // The payload is forwarded so HomeActivity sees the same action and fields.
        if (payload != null) {
            homeIntent.putExtra(HomeIntentPayload.PAYLOAD_KEY, payload)
        }
        taskStackBuilder.addNextIntent(homeIntent)

        when {
            // The interest and URL branches also need their field, so an interest action with a
            // null interestId adds nothing beyond home.
            HomeIntentPayload.OPEN_INTEREST_ACTION == payload?.action && payload.interestId != null -> {
                taskStackBuilder.addNextIntent(
                    InterestActivity.newIntent(
                        context,
                        payload.interestId
                    )
                )
            }
            HomeIntentPayload.OPEN_EXTERNAL_URL_ACTION == payload?.action && payload.url != null -> {
                taskStackBuilder.addNextIntent(
                    CuratedWebViewActivity.createIntent(
                        context,
                        payload.url
                    )
                )
            }
            HomeIntentPayload.OPEN_DISCOVER == payload?.action -> {
                taskStackBuilder.addNextIntent(Intent(context, InterestEditActivity::class.java))
            }
        }
        return taskStackBuilder.intents
    }

    fun getPayloadFromIntent(intent: Intent): HomeIntentPayload? {
        val payload: HomeIntentPayload?
        if (intent.action == HomeShortcutIntentFactory.SHORTCUT_ACTION) {
            // Shortcut intents carry flat extras rather than a payload object; the action extra is
            // read under the same key that is used as the intent action.
            payload = HomeIntentPayload(
                intentSource = IntentSource.SHORTCUT,
                action = intent.getRequiredString(HomeShortcutIntentFactory.SHORTCUT_ACTION),
                interestId = intent.getStringExtra(HomeShortcutIntentFactory.SHORTCUT_INTEREST_ID)
            )
        } else {
            val payloadValue = intent.getSerializableExtra(HomeIntentPayload.PAYLOAD_KEY)
            // The as? cast yields null when the extra is missing or of another type.
            payload = payloadValue as? HomeIntentPayload
        }
        return payload
    }

    fun shouldLoadItemsWithSlug(payload: HomeIntentPayload) =
        payload.action in actionsWithSlug

    fun shouldOpenFirstItemAfterLoading(payload: HomeIntentPayload?) =
        HomeIntentPayload.OPEN_CARD_ACTION == payload?.action

    fun shouldScrollToFirstItemAfterLoading(payload: HomeIntentPayload?) =
        HomeIntentPayload.HIGHLIGHT_CARD_ACTION == payload?.action

    /**
     * Autoplay alone also triggers the video, whatever the action.
     */
    fun shouldOpenVideoAfterLoading(payload: HomeIntentPayload?) =
        HomeIntentPayload.OPEN_VIDEO_ACTION == payload?.action || payload?.hasAutoplay == true

    /**
     * These are the actions for which shouldLoadItemsWithSlug returns true.
     */
    private val actionsWithSlug = listOf(
        HomeIntentPayload.OPEN_CARD_ACTION,
        HomeIntentPayload.HIGHLIGHT_CARD_ACTION,
        HomeIntentPayload.OPEN_VIDEO_ACTION,
    )
}
