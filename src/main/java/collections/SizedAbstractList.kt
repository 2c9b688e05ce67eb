/*
 * Extends java.util.AbstractList, making size and removeAt abstract for every subclass.
 */
package collections

   abstract  class SizedAbstractList<E> protected constructor(): java.util.AbstractList<E>(){
     override abstract val size: Int
    abstract override fun removeAt(index: Int): E
  }
