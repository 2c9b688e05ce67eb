/*
 * Reports whether the default Locale's language code, for example "fr", is in a fixed list.
 */
package com.midelin.app.feed.interrupter.language

import java.util.Locale

import javax.inject.Inject

class LanguageInterruptSelector @Inject constructor() {
    private val supportedLanguages = listOf("de", "es", "fr", "it", "ja", "pl", "pt", "ru", "zh")

    fun isUserLanguageSupported(): Boolean = Locale.getDefault().language in supportedLanguages
}
