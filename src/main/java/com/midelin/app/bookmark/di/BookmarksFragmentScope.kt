/*
 * Runtime-retained Dagger scope for bindings that live as long as BookmarksFragmentComponent.
 */
package com.midelin.app.bookmark.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BookmarksFragmentScope
