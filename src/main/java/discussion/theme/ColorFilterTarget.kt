/*
 * Lets a view receive one color to use as its filter.
 */
package discussion.theme

interface ColorFilterTarget {
    fun setColorFilter(color: Int)
}
