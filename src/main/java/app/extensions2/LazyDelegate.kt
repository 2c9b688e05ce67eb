/*
 * Read-only property delegate that runs its initializer on the first read and caches the result.
 */
package app.extensions2

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class LazyDelegate<in T, out V>(private val initializer: (owner: T, property: KProperty<*>) -> V): ReadOnlyProperty<T, V> {
    private object UninitializedValue {
        internal val UNINITIALIZED = UninitializedValue
    }

    /**
     * A private sentinel, not null, marks the unset state, so an initializer that returns null is
     * cached too.
     */
    private var value: Any? = UninitializedValue.UNINITIALIZED

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == UninitializedValue.UNINITIALIZED) {
            value = initializer(thisRef, property)
        }

        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
