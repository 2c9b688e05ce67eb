/*
 * Dagger qualifier, visible at runtime, for telling same-typed bindings apart.
 */
package com.midelin.app.ad.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface TopicFeedUap {
}
