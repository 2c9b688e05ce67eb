package auth.validation

import io.reactivex.Single

/**
 * Each credential check returns its outcome wrapped in Single.
 */
interface CredentialsValidationRules {
    fun validateUsername(username: String): Single<UsernameValidation>
    fun validatePassword(password: String, username: String): Single<PasswordValidation>
    fun validateEmail(email: String): Single<EmailValidation>
}
