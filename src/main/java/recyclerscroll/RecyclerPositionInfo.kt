/*
 * One scroll reading: last visible item position and total item count.
 */
package recyclerscroll

data class RecyclerPositionInfo(val position: Int,
                           val itemCount: Int)
