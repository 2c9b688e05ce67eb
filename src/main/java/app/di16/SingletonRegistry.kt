/*
 * Holds a fixed set of Callback instances, so a duplicate entry is stored once.
 */
package app.di16

import callback.Callback

class SingletonRegistry(
    private val singletons: Set<Callback>
)
