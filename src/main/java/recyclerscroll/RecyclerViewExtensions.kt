/*
 * Exposes a RecyclerView's scroll updates as an Observable of position info.
 */
package recyclerscroll

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

fun RecyclerView.scrollPositions() : Observable<RecyclerPositionInfo> = ScrollPositionFlow(this)
