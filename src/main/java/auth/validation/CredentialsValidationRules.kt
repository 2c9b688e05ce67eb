package auth.validation

import zs.u_2

/**
 * Each credential check returns its outcome wrapped in u_2.
 */
interface CredentialsValidationRules {
    fun validateUsername(username: String): u_2<UsernameValidation>
    fun validatePassword(password: String, username: String): u_2<PasswordValidation>
    fun validateEmail(email: String): u_2<EmailValidation>
}
