/*
 * Scope annotation that ties TagActivityComponent's scoped provisions to one component instance.
 */
package com.cydanix.discussions.post.tags.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

@Scope
@Retention(RUNTIME)
annotation class TagScope
