/*
 * Mutable holder pairing a search query with its wiki configuration.
 */
package app.di2

import com.midelin.app.wiki.WikiConfiguration

class SearchParams {

    lateinit var query: String
    lateinit var configuration: WikiConfiguration
}
