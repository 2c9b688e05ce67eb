/*
 * Memoises resolved names per ThreadDelegate in one file-level store, resolving and caching on the
 * first miss.
 */
package app.names

import delegate.ThreadDelegate
import naming.NameResolver

private val names = NameResolver.names()

fun ThreadDelegate<*>.cachedName(): String = names[this] ?: resolveName()

fun ThreadDelegate<*>.resolveName(): String {
    return NameResolver.resolve(this).also {
        names[this] = it
    }
}
