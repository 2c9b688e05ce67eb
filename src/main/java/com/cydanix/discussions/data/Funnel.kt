/*
 * Lists thread kinds; IMAGE and LINK keep the default type value.
 */
package com.cydanix.discussions.data

import androidx.annotation.Keep
import com.cydanix.commons.extensions.EMPTY

@Keep
enum class Funnel(val type: String = String.EMPTY) {
    TEXT("post"),
    IMAGE,
    LINK,
    POLL("poll"),
    QUIZ("quiz");

    companion object {
        /**
         * Matches constant names, not type, ignoring case: "poll" finds POLL, while "post" and
         * null reach TEXT only through the fallback.
         */
        fun fromName(funnel: String?): Funnel {
            return funnel?.let { getFunnelByName(it) } ?: TEXT
        }

        private fun getFunnelByName(name: String): Funnel? {
            return values().find { funnelType ->
                funnelType.name.equals(name, ignoreCase = true)
            }
        }
    }
}
