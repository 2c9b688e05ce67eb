/*
 * Holds the fixed addresses for legal pages and sign-in, and builds the forgot-password address by
 * putting the language code in its uselang query parameter.
 */
package com.midelin.app.shared

object FandomUrl {
    const val PRIVACY_POLICY_URL = "https://www.wikiportal.example/privacy-policy"
    const val TERMS_OF_USE_URL = "https://www.wikiportal.example/terms-of-use"
    const val DO_NOT_SELL_INFO_URL = "https://www.wikiportal.example/do-not-sell-my-info"
    const val SIGNIN_URL = "https://www.wikiportal.example/signin"

    fun forgotPasswordUrl(langCode: String) =
        "https://www.wikiportal.example/forgot-password?uselang=$langCode&source=mobile-app"
}
