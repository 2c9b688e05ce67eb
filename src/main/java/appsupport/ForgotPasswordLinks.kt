/*
 * Builds the password-reset URL carrying the language code and mobile source.
 */
package appsupport

object ForgotPasswordLinks {

    fun buildForgotPasswordUrl(langCode: String): String = "https://www.portal.example/forgot-password" +
            "?uselang=" + langCode +
            "&source=mobile-app"
}
