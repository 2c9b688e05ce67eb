/*
 * Declares a javax.inject scope annotation, kept at runtime, for article tag search.
 */
package com.cydanix.discussions.post.creation.tags

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ArticleTagsSearchScope
