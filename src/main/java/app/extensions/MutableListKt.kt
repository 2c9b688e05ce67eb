package app.extensions

/** Replaces each element of this list with the result of [transform], keeping the order. */
inline fun <T> MutableList<T>.mapInPlace(transform: (T) -> T) {
    val iterator = listIterator()
    while (iterator.hasNext()) {
        iterator.set(transform(iterator.next()))
    }
}
