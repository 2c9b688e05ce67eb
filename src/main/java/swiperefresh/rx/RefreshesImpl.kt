/*
 * Internal factory that returns a new RefreshObservable for the given layout each time it is
 * called.
 */
package swiperefresh.rx

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.Observable

internal fun refreshes(view: SwipeRefreshLayout): Observable<Unit> = RefreshObservable(view)
