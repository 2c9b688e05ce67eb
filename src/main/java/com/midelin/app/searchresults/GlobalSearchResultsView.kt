/*
 * What the presenter needs from the screen: show a complete item list, and report scroll positions
 * so paging can start.
 */
package com.midelin.app.searchresults

import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.rx.RecyclerPositionInfo
import io.reactivex.Observable

interface GlobalSearchResultsView {
    fun displayItems(items: List<AdapterItem>)

    fun positionObservable(): Observable<RecyclerPositionInfo>
}
