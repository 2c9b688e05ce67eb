/*
 * Compile-time constant resource ids for the auth errors, so callers can use them in when branches
 * and pass them wherever a string id is expected. Each name points at one message; the names and
 * the message texts need not match.
 */
package auth.core

import com.midelin.app.R

/**
 * The messages shown for the auth server's error codes, as string resource ids (the same texts as
 * com.midelin.app.login.ErrorMapper).
 */
object SignUpErrorIds {
    const val genericError = R.string.something_went_wrong
    const val serverUnavailable = R.string.unable_to_reach_server
    const val accessDenied = R.string.access_denied_try_again
    const val passwordEmpty = R.string.password_empty
    const val passwordEqualName = R.string.password_equal_name
    const val passwordTooLong = R.string.password_exceeds_max_length
    const val emailInvalid = R.string.email_invalid
    const val emailEmpty = R.string.email_empty
    const val emailAlreadyExists = R.string.email_already_exists
    const val birthdateInvalid = R.string.birthdate_invalid
    const val usernameTaken = R.string.username_unavailable
    const val usernameEmpty = R.string.username_empty
    const val usernameIllegalCharacters = R.string.username_illegal_characters
    const val usernameTooLong = R.string.username_exceeds_max_length
    /**
     * An age below the minimum shows the general refusal text, not a message about the birthdate.
     */
    const val birthdateBelowMinAge = R.string.unable_to_register
    const val userAlreadyLinked = R.string.already_linked
    const val sessionExpired = R.string.session_expiration_message
}
