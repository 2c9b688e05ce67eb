/*
 * Reports whether the default Locale's language code is in a fixed set of supported codes.
 */
package app.language.interrupt

import java.util.Locale

class LanguageSelector {
    private val supportedLanguages = listOf("de", "fr", "es", "it", "pt", "ru", "ja", "pl", "zh")

    fun isLanguageSupported(): Boolean {
        return Locale.getDefault().language in supportedLanguages
    }
}
