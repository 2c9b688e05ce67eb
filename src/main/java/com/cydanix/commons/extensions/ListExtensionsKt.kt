package com.cydanix.commons.extensions

// Items that are present in exactly one of the two collections
fun <T> Collection<T>.uniqueItems(other: Collection<T>) =
        (this union other) - this.intersect(other)

/**
 * Rewrites each element in place, keeping the list's size and order.
 */
inline fun <T> MutableList<T>.replace(operator: (T) -> T) {
    val iterator = listIterator()

    while (iterator.hasNext()) {
        iterator.set(operator.invoke(iterator.next()))
    }
}
