/*
 * Adds the theme loader and login state manager to a multibound set of DisposableSingleton and
 * builds one SingletonDisposer over that set.
 */
package com.midelin.app.di

import com.midelin.app.login.manager.LoginStateManager
import com.midelin.app.theme.loader.ThemeLoader

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@Module
class SingletonDisposerModule {

    /**
     * The cast throws ClassCastException when this binding is provided if ThemeLoader does not
     * implement DisposableSingleton.
     */
    @IntoSet
    @Provides
    fun provideThemeLoader(themeLoader: ThemeLoader): DisposableSingleton = themeLoader as DisposableSingleton

    @IntoSet
    @Provides
    fun provideLoginStateManager(loginStateManager: LoginStateManager): DisposableSingleton = loginStateManager as DisposableSingleton

    @Provides
    @Singleton
    fun provideSingletonDisposer(disposableSingleton: Set<@JvmSuppressWildcards DisposableSingleton>) : SingletonDisposer {
        return SingletonDisposer(disposableSingleton)
    }
}
