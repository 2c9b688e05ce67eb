/*
 * Screen operations for global search: render items, read or set the query, open typed results in
 * a language, clear, hide keyboard.
 */
package com.midelin.app.search

import com.midelin.app.searchresults.GlobalSearchResultsType
import com.cydanix.commons.recycler.adapter.AdapterItem

interface GlobalSearchView {
    fun displayList(items: List<AdapterItem>)
    fun setSearchQuery(query: String)
    fun getSearchQuery(): String
    fun openResults(query: String, type: GlobalSearchResultsType, language: String)
    fun clearSearch()
    fun hideKeyboard()
}
