package collections

/**
 * Represents a value with the index of it in the collection.
 *
 */
public data class IndexedValue<out T>(public val index: Int, public val value: T)
