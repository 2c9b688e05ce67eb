/*
 * Serializable description of what the home screen should open, passed between activities as an
 * intent extra. Action holds one of the string constants below, and the optional fields are filled
 * per action.
 */
package com.midelin.app.home.intent

import java.io.Serializable

data class HomeIntentPayload (
    val intentSource: IntentSource,
    val id: String? = null,
    val action: String,
    val interestId: String? = null,
    val slug: String? = null,
    val url: String? = null,
    val hasAutoplay: Boolean = false
) : Serializable{

    companion object {

        /**
         * Extra key used both by the factories and when HomeIntentHelper forwards the payload to
         * HomeActivity.
         */
        const val PAYLOAD_KEY = "homeIntentPayload"

        const val HOME_ACTION = "home"
        const val HIGHLIGHT_CARD_ACTION = "feed-item-highlight"
        const val OPEN_EXTERNAL_URL_ACTION = "web"
        const val OPEN_CARD_ACTION = "feed-item-open"
        const val OPEN_VIDEO_ACTION = "video"
        const val OPEN_INTEREST_ACTION = "interest"
        const val OPEN_TOPIC_ACTION = "topic"
        const val OPEN_DISCOVER = "discover"
        const val OPEN_SUMMARY = "summary"
    }
}
