/*
 * Declares a custom injection scope annotation, kept at runtime, for post editor bindings.
 */
package com.cydanix.discussions.post.creation.posteditor

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PostEditorScope
