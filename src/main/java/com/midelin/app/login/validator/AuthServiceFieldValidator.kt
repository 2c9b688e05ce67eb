/*
 * Checks sign-up fields and reports each outcome as a single-value Rx stream of a sealed result
 * type. Email and password are judged locally inside a map, while the username is sent to the auth
 * service. The service's list of error codes is turned into a localized message through a
 * code-to-resource table.
 */
package com.midelin.app.login.validator

import android.content.res.Resources
import com.midelin.app.R
import com.midelin.app.login.api.AuthService
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single
import java.util.regex.Pattern
import retrofit2.adapter.rxjava2.Result

class AuthServiceFieldValidator(
    val authService: AuthService,
    val schedulerProvider: SchedulerProvider,
    val resources: Resources
) : FieldValidator {

    /**
     * Server codes mapped to string resources. "username_already_exists" reuses the unavailable
     * message, and parseError falls back to that message for any code not listed here.
     */
    private val usernameErrorCodes: Map<String, Int> = mapOf(
        "username_empty" to R.string.username_empty,
        "username_exceeds_max_length" to R.string.username_exceeds_max_length,
        "username_illegal_characters" to R.string.username_illegal_characters,
        "username_unavailable" to R.string.username_unavailable,
        "username_already_exists" to R.string.username_unavailable
    )

    override fun validateEmail(email: String): Single<EmailResult> {
        return Single.just(email)
            .map {
                // The pattern is tried first, and it needs at least one character before "@". So
                // an empty string never matches and falls through to EmptyEmail.
                when {
                    EMAIL_ADDRESS.matcher(it).matches() -> {
                        CorrectEmail
                    }
                    it.isEmpty() -> EmptyEmail
                    else -> ErrorEmail(resources.getString(R.string.email_invalid))
                }
            }
    }

    override fun validateUsername(username: String): Single<UsernameResult> {
        return Single.just(username)
            .flatMap {
                // The request runs on the io scheduler, and its result is delivered on the main
                // scheduler.
                authService.validateUsername(it)
                    .map { result ->
                        val error = parseError(result)
                        if (error != null) UsernameError(username, error)
                        else UsernameAvailable(username)
                    }
                    .onErrorReturn { UsernameAvailable(username) }
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.main())
            }
    }

    // Returns null when the server reports no error for the username.
    private fun parseError(result: Result<List<String>>): String? {
        // Retrofit's Result gives a null response on transport failure, and a null body for
        // unsuccessful responses. Both cases come out as the unavailable message.
        val body = result.response()?.body()
        return if (body == null) resources.getString(R.string.username_unavailable)
        else if (body.isEmpty()) null
        else {
            // Only the first code counts. For example, ["username_illegal_characters"] gives that
            // message, [] gives null (available), and ["other"] gives the unavailable message.
            resources.getString(usernameErrorCodes[body.first()] ?: R.string.username_unavailable)
        }
    }

    override fun validatePassword(password: String, username: String): Single<PasswordResult> {
        return Single.just(password)
            .map {
                when {
                    // The isNotEmpty guard means two empty fields give EmptyPassword rather than
                    // the equal-name error. Username "bob" with password "bob" gives
                    // ErrorPassword.
                    username.isNotEmpty() && username == password ->
                        ErrorPassword(resources.getString(R.string.password_equal_name))

                    password.isEmpty() -> EmptyPassword

                    else -> CorrectPassword
                }
            }
    }

    companion object {
        val EMAIL_ADDRESS: Pattern = Pattern.compile(
            "[a-zA-Z0-9][a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{0," + 256 + "}" +
                "(?<!\\.)" +
                "\\@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(" +
                "\\." +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                ")+"
        )
    }
}
