/*
 * Dagger scope annotation that is kept at runtime.
 */
package com.cydanix.discussions.post.creation.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PostPollScope
