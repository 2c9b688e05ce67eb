/*
 * Runtime-retained Dagger scope that ties instances to one ProfileInterestsFragmentComponent.
 */
package com.midelin.app.profile.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ProfileInterestsFragmentScope
