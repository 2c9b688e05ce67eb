/*
 * Runtime-retained injection qualifier that separates same-typed bindings marked with it from
 * others.
 */
package com.midelin.app.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForRetrofit {
}
