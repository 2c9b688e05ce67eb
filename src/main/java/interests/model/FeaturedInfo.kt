/*
 * Value pair of a featured flag and its position.
 */
package interests.model

data class FeaturedInfo(val position: Int, val featured: Boolean)
