/*
 * Contract letting callers read a content area's width and height.
 */
package ui.sizing

interface SizeProvider {
    val width: Int
    val height: Int
}
