/*
 * Calls dispose on every DisposableSingleton in the injected set; an empty set does nothing.
 */
package com.midelin.app.di

class SingletonDisposer(private val disposableSingleton: Set<@JvmSuppressWildcards DisposableSingleton>) {

    fun dispose() {
        disposableSingleton.forEach { singleton -> singleton.dispose() }
    }
}
