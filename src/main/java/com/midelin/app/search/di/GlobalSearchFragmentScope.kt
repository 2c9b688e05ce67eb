package com.midelin.app.search.di

import javax.inject.Scope

/**
 * The scope for GlobalSearch screen
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GlobalSearchFragmentScope
