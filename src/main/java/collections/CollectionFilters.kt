package collections

/** Returns a list of the elements that are instances of [klass]. */
public fun <R> Iterable<*>.filterIsInstance(klass: Class<R>): List<R> {
  return filterIsInstanceTo(ArrayList<R>(), klass)
}

/**
 * Appends the elements that are instances of [klass] to the given [destination]
 * collection.
 */
public fun <C : MutableCollection<in R>, R> Iterable<*>.filterIsInstanceTo(
    destination: C,
    klass: Class<R>): C {
  // The unchecked cast follows an isInstance check. Null elements never pass that check.
  for (element in this) if (klass.isInstance(element)) destination.add(element as R)
  return destination
}

/**
 * Reverses elements in the list in-place.
 *
 */
public fun <T> MutableList<T>.reverse() {
  // Reorders this list itself and returns nothing.
  java.util.Collections.reverse(this)
}
