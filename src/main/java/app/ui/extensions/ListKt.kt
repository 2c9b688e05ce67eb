/*
 * In-place list mapping, and set symmetric difference, where duplicates collapse.
 */
package app.ui.extensions

/**
 * Rewrites each element in place through the list iterator.
 */
fun <T> MutableList<T>.replaceEach(operator: (T) -> T) {
  val iterator = this.listIterator()
  while (iterator.hasNext()) {
    iterator.set(operator(iterator.next()))
  }
}

infix fun <T> Collection<T>.symmetricDifference(other: Collection<T>): Set<T> {
  // For example, {1,2,3} with {2,3,4} gives {1,4}.
  return (this union other) - (this intersect other)
}
