/*
 * Checks username, password and email input, and wraps each outcome in a sealed result type inside
 * a Single. Username checks call the remote auth service and turn its list of error codes into
 * localized messages. Password and email checks run locally, with their messages read from
 * Resources.
 */
package auth.validation

import android.content.res.Resources
import android.util.Patterns
import com.midelin.app.login.api.AuthService
import com.midelin.app.R
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import java.util.regex.Pattern

/**
 * Validates user credentials input.
 * Error messages are taken from [Resources].
 */
class CredentialsValidator(
    val authService: AuthService,
    val schedulerProvider: SchedulerProvider,
    val resources: Resources
) : CredentialsValidationRules {

    /**
     * Maps server error codes to string resources; two of the codes share the unavailable message.
     */
    private val messageIds: Map<String, Int> = mapOf(
        "username_empty" to R.string.username_empty,
        "username_exceeds_max_length" to R.string.username_exceeds_max_length,
        "username_illegal_characters" to R.string.username_illegal_characters,
        "username_unavailable" to R.string.username_unavailable,
        "username_already_exists" to R.string.username_unavailable
    )

    override fun validateUsername(username: String): Single<UsernameValidation> {
        // The service call subscribes on the io scheduler and delivers on main; a non-null
        // resolved message becomes UsernameError.
        return Single.just(username).flatMap { name ->
            authService.validateUsername(name)
                .map { response -> response.resolveUsernameError()?.let { UsernameError(username, it) } ?: UsernameAvailableResult(username) }
                .onErrorReturn { UsernameAvailableResult(username) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
        }
    }

    override fun validatePassword(
        password: String,
        username: String
    ): Single<PasswordValidation> {
        return Single.just(password).map {
            // This check runs first, so username "bob" with password "bob" gives PasswordError; an
            // empty username skips it, so two empty values give EmptyPassword.
            if (username.isNotEmpty() && username == password) {
                PasswordError(resources.getString(R.string.password_equal_name))
            } else {
                when {
                    password.isEmpty() -> EmptyPassword
                    else -> ValidPassword
                }
            }
        }
    }

    override fun validateEmail(email: String): Single<EmailValidation> {
        return Single.just(email).map {
            when {
                // The pattern is tested before emptiness; an empty string cannot match because the
                // pattern needs a leading letter or digit, so it falls through to BlankEmail.
                emailPattern.matcher(it).matches() -> {
                    Patterns.EMAIL_ADDRESS
                    ValidEmail
                }
                it.isEmpty() -> BlankEmail
                else -> EmailError(resources.getString(R.string.email_invalid))
            }
        }
    }

    // Missing body means unavailable; otherwise the first reported code picks the message, an empty list means no error
    private fun Result<List<String>>.resolveUsernameError(): String? {
        // Retrofit's Result can hold no response, and that case is treated like a missing body.
        val body = response()?.body()
        return when {
            body == null -> resources.getString(R.string.username_unavailable)
            body.isNotEmpty() -> {
                // Any code not in messageIds falls back to the unavailable message.
                resources.getString(messageIds[body.first()] ?: R.string.username_unavailable)
            }
            else -> null
        }
    }

    companion object {
        /**
         * Used with matches(), so the whole input must fit; surrounding spaces make an email
         * invalid.
         */
        val emailPattern: Pattern = Pattern.compile(
            "[a-zA-Z0-9][a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{0,256}(?<!\\.)" +
                "\\@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
        )
    }
}
