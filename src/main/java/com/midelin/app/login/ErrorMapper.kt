/*
 * Turns error strings from the login and sign-up flows into Android string resource IDs for
 * display. A fixed lookup table holds both short error codes and full error sentences as keys. Any
 * key that is not found, null included, falls back to the generic message.
 */
package com.midelin.app.login

import androidx.annotation.StringRes
import com.midelin.app.R
import javax.inject.Inject

class ErrorMapper @Inject constructor() {

    /**
     * Keys must match the incoming strings exactly. Both username_already_exists and
     * username_unavailable map to one message, and birthdate_below_min_age maps to the general
     * unable_to_register text rather than an age-specific one.
     */
    private val errorCodes: Map<String, Int> = mapOf(
            Pair(GENERIC_AUTH_ERROR,                            R.string.something_went_wrong ),
            Pair(OFFLINE_ERROR,                                 R.string.unable_to_reach_server ),
            Pair(ACCESS_DENIED_ERROR,                           R.string.access_denied_try_again ),
            Pair("password_empty",                              R.string.password_empty ),
            Pair("password_equal_name",                         R.string.password_equal_name ),
            Pair("password_exceeds_max_length",                 R.string.password_exceeds_max_length ),
            Pair("email_invalid",                               R.string.email_invalid ),
            Pair("email_empty",                                 R.string.email_empty ),
            Pair("email_already_exists",                        R.string.email_already_exists ),
            Pair("birthdate_invalid",                           R.string.birthdate_invalid ),
            Pair("username_already_exists",                     R.string.username_unavailable ),
            Pair("username_unavailable",                        R.string.username_unavailable ),
            Pair("username_empty",                              R.string.username_empty ),
            Pair("username_illegal_characters",                 R.string.username_illegal_characters ),
            Pair("username_exceeds_max_length",                 R.string.username_exceeds_max_length ),
            Pair("birthdate_below_min_age",                     R.string.unable_to_register ),
            Pair("user_already_linked",                         R.string.already_linked )
        )

    companion object {
        // These are public so callers can produce or compare the exact text the table uses as
        // keys. The generic and access-denied keys are whole sentences, not codes.
        const val GENERIC_AUTH_ERROR = "The authorization server encountered an unexpected condition that prevented it from fulfilling the request."
        const val OFFLINE_ERROR = "server_unavailable"
        const val ACCESS_DENIED_ERROR = "The resource owner or authorization server denied the request."
        private val GENERIC_LABEL_RES_ID = R.string.something_went_wrong
        private val OFFLINE_RES_ID = R.string.unable_to_reach_server
    }

    /**
     * Null or an unlisted string such as "rate_limited" misses the map and returns the
     * something_went_wrong resource.
     */
    @StringRes
    fun map(error: String?) = errorCodes[error] ?: GENERIC_LABEL_RES_ID
}
