/*
 * Declares one remove() operation that implementing types must supply.
 */
package app.bookmarks

interface Removable {
    fun remove()
}
