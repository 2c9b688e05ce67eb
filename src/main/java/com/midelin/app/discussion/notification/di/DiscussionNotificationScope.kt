/*
 * Scope annotation tying bindings to one DiscussionNotificationFragmentComponent instance's
 * lifetime.
 */
package com.midelin.app.discussion.notification.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DiscussionNotificationScope
