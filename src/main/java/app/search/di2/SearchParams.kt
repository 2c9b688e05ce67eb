/*
 * Mutable search inputs; query and type must be assigned before they are read.
 */
package app.search.di2

import globalsearch.SearchResultType

class SearchParams {
    lateinit var query: String
    lateinit var type: SearchResultType
    var suggestion: String? = null
}
