/*
 * Lets code call refreshes() on a layout, and passes the call on to the internal function.
 */
package swiperefresh.rx

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.Observable

fun SwipeRefreshLayout.refreshes(): Observable<Unit> = refreshes(this)
