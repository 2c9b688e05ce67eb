/*
 * Extension entry point that exposes a RecyclerView's scroll positions as an Observable.
 */
package com.cydanix.commons.rx

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

fun RecyclerView.positionInfo(): Observable<RecyclerPositionInfo> {
    return RecyclerViewPositionInfoObservable(this)
}
