package collections

/**
 * A wrapper over another [Iterable] (or any other object that can produce an [Iterator])
 * which returns indexed values.
 *
 * @param iteratorFactory function that returns an Iterator used to get actual values with indices.
 */
class IndexingIterable<out T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
    /**
     * Each call invokes the factory again instead of reusing an earlier iterator.
     */
    override fun iterator(): Iterator<IndexedValue<T>> = IndexingIterator(iteratorFactory())
}
