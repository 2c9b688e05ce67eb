package collections

/**
 * Provides a skeletal implementation of the [MutableSet] interface.
 *
 */
public abstract class SizedAbstractSet<E> protected constructor(): java.util.AbstractSet<E>(){
    /**
     * Redeclares size as abstract, so each subclass must supply it.
     */
    override abstract val size: Int
}
