/*
 * Scope annotation that ties the dialog's decorator and adapter to one component.
 */
package com.cydanix.discussions.post.tags.dialog

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

@Scope
@Retention(RUNTIME)
annotation class ArticleTagsDialogScope
