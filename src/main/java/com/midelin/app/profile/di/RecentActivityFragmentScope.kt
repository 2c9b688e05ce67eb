/*
 * Scope annotation that ties provided objects to one recent-activity fragment component.
 */
package com.midelin.app.profile.di

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class RecentActivityFragmentScope
