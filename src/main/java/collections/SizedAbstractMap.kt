/*
 * Extends java.util.AbstractMap, requiring subclasses to supply entries as a mutable set.
 */
package collections

abstract class SizedAbstractMap<K, V> protected constructor(): java.util.AbstractMap<K, V>() {
  override abstract val entries: MutableSet<MutableMap.MutableEntry<K, V>>
}
