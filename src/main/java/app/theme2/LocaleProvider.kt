/*
 * Exposes the default locale's language code, read fresh on each access.
 */
package app.theme2

import java.util.Locale

class LocaleProvider {

    val language: String
        get() = Locale.getDefault().let {
            it.language
        }
}
