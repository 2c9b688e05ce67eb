/*
 * Holds four integer margins in start, top, end, bottom order.
 */
package margin

data class Margin(val start: Int, val top: Int, val end: Int, val bottom: Int)
