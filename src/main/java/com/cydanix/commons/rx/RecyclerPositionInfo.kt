/*
 * Pairs a list position with the item count, as emitted on each scroll.
 */
package com.cydanix.commons.rx

data class RecyclerPositionInfo(val position: Int, val itemCount: Int)
