/*
 * Forces subclasses of java.util.AbstractCollection to supply size as an abstract property.
 */
package collections

abstract class SizedAbstractCollection<E> protected constructor():java.util.AbstractCollection<E>(){
  override abstract val size: Int
}
