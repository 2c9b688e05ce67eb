/*
 * Carries a performed search's query and an optional interest id, null unless given.
 */
package app.search5

data class SearchPerformedData(val query: String, val interestId: String? = null)
