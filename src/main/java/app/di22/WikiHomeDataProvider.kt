/*
 * Mutable holder of per-screen inputs; reading any property before it is assigned throws.
 */
package app.di22

import com.midelin.app.wiki.WikiConfiguration
import app.interests4.InterestTheme
import app.wiki.home.WikiHomeFragment

class WikiHomeDataProvider {
    lateinit var configuration: WikiConfiguration
    lateinit var interestId: String
    lateinit var theme: InterestTheme
    lateinit var fragment: WikiHomeFragment
}
