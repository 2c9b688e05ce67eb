/*
 * Copies a collection into an array under the Collection.toArray contract, trusting the iterator
 * over the reported size. The array starts at the reported size, grows if the iterator yields more
 * and is trimmed if it yields fewer. toArray returns a new array, or a shared empty one.
 * toArrayInto fills the caller's array when it is large enough and writes null after the last
 * element; otherwise it allocates an array of the same component type.
 */
@file:JvmName("CollectionToArray")

package runtime

import java.lang.reflect.Array as ReflectArray

/**
 * Shared zero-length result, so empty collections allocate nothing.
 */
private val EMPTY: Array<Any?> = arrayOfNulls(0)

/**
 * Implements the contract of [java.util.Collection.toArray]
 * for a collection.
 */
fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0)
        return EMPTY
    val iterator = (collection as java.util.Collection<*>).iterator()
    if (!iterator.hasNext())
        return EMPTY
    var result = arrayOfNulls<Any?>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext())
                return result
            // Grows by about half: index 10 gives (31 ushr 1) = 15. If that is not above index,
            // the size caps at Int.MAX_VALUE - 2, and OutOfMemoryError is thrown once the cap is
            // already reached.
            val newSize = ((index * 3 + 1) ushr 1).run { if (this > index) this else (Int.MAX_VALUE - 2).also { if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError() } }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext())
                // Trims to the number of elements actually read when the iterator ended early.
                return result.copyOf(index)
        }
    }
}

/**
 * Implements the contract of [java.util.Collection.toArray]
 * for a collection.
 */
fun toArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty())
            array[0] = null
        return array
    }
    val iterator = (collection as java.util.Collection<*>).iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty())
            array[0] = null
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) array else ReflectArray.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext())
                return result
            val newSize = ((index * 3 + 1) ushr 1).run { if (this > index) this else (Int.MAX_VALUE - 2).also { if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError() } }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                if (result === array) {
                    array[index] = null
                    return array
                } else {
                    return result.copyOf(index)
                }
            }
        }
    }
}
