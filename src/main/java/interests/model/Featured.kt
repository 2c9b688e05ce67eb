/*
 * Holds whether an item is featured and its position.
 */
package interests.model

data class Featured(val isFeatured: Boolean, val position: Int)
