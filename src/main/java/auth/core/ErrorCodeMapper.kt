/*
 * Converts error strings from the authorization server into sign-up error ids. Both machine codes
 * such as "email_empty" and full English messages serve as keys, and a null or unlisted error
 * yields the generic error id.
 */
package auth.core

class ErrorCodeMapper {
    /**
     * Null skips the lookup, and an unknown string such as "foo" falls through the elvis to
     * defaultCode.
     */
    fun codeFor(error: String?) = if (error == null) defaultCode else errorCodes[error] ?: defaultCode

    /**
     * Several keys share an id: "username_already_exists" and "username_unavailable" both give
     * usernameTaken, and the unexpected-condition message gives the generic id.
     */
    private val errorCodes = mapOf(
            "The authorization server encountered an unexpected condition that prevented it from fulfilling the request." to defaultCode,
            "server_unavailable" to serverUnavailableCode,
            "The resource owner or authorization server denied the request." to SignUpErrorIds.accessDenied,
            "password_empty" to SignUpErrorIds.passwordEmpty,
            "password_equal_name" to SignUpErrorIds.passwordEqualName,
            "password_exceeds_max_length" to SignUpErrorIds.passwordTooLong,
            "email_invalid" to SignUpErrorIds.emailInvalid,
            "email_empty" to SignUpErrorIds.emailEmpty,
            "email_already_exists" to SignUpErrorIds.emailAlreadyExists,
            "birthdate_invalid" to SignUpErrorIds.birthdateInvalid,
            "username_already_exists" to SignUpErrorIds.usernameTaken,
            "username_unavailable" to SignUpErrorIds.usernameTaken,
            "username_empty" to SignUpErrorIds.usernameEmpty,
            "username_illegal_characters" to SignUpErrorIds.usernameIllegalCharacters,
            "username_exceeds_max_length" to SignUpErrorIds.usernameTooLong,
            "birthdate_below_min_age" to SignUpErrorIds.birthdateBelowMinAge,
            "user_already_linked" to SignUpErrorIds.userAlreadyLinked
    )

    /**
     * Companion constants are set when the class loads, before the instance map that uses them is
     * built.
     */
    companion object {
        private const val defaultCode = SignUpErrorIds.genericError
        private const val serverUnavailableCode = SignUpErrorIds.serverUnavailable
    }
}
