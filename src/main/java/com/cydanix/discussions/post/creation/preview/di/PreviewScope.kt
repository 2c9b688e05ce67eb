/*
 * Scope annotation kept at runtime, marking per-component single instances.
 */
package com.cydanix.discussions.post.creation.preview.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PreviewScope
