/*
 * Dagger scope tying the presenter and adapter to one subcomponent instance.
 */
package com.midelin.app.searchresults.di

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class GlobalSearchResultsFragmentScope
