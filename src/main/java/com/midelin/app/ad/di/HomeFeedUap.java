/*
 * Dagger qualifier, kept at runtime, separating bindings that share a type.
 */
package com.midelin.app.ad.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface HomeFeedUap {
}
