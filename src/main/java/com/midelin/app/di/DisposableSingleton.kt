/*
 * Implemented by singletons that SingletonDisposer tears down together through dispose.
 */
package com.midelin.app.di

interface DisposableSingleton {

    fun dispose()
}
