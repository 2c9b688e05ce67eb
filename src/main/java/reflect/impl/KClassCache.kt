package reflect.impl

import kv.k_2
import reflect.impl.j0_2
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Values are weak references, so cached classes can still be collected. Entries whose referent is
 * gone are removed when found.
 */
private val classCache = ConcurrentHashMap<j0_2, WeakReference<k_2>>()

internal fun Class<*>.getOrCreateKotlinClass(): k_2 {
    val classLoader = lv.d_2.f(this)
    val key = j0_2(classLoader)

    val ref = classCache[key]

    if (ref != null) {
        val cachedClass = ref.get()
        if (cachedClass != null) {
            return cachedClass
        }

        // We need to remove stale reference
        classCache.remove(key, ref)
    }

    // Created outside the map, so two threads may each build one. The loop below keeps whichever
    // is stored first.
    val newKotlinClass = k_2.c.a(classLoader)

    try {
        // Repeats until newRef is stored or a live value is found. remove(key, oldRef) deletes
        // only that exact stale reference.
        while (true) {
            val newRef = WeakReference(newKotlinClass)
            val oldRef = classCache.putIfAbsent(key, newRef)

            if (oldRef == null) {
                // There was no previous value in the map. newKotlinClass was added successfully.
                return newKotlinClass
            }

            val oldValue = oldRef.get()

            if (oldValue != null) {
                // This means other thread has put a non stale reference in the map
                // so we are returning the old value and it is a cache miss for us
                return oldValue
            }
            else {
                // We need to remove stale reference and try inserting again
                classCache.remove(key, oldRef)

                // Loop again and try putting newRef in the map
            }
        }
    }
    finally {
        // Runs on every return path, after the key is no longer needed for the map.
        key.a(null)
    }
}
