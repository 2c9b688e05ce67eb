/*
 * Scope annotation for bindings tied to one filter dialog component.
 */
package com.cydanix.discussions.post.threadlist.filter

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FilterDialogScope
