/*
 * Runtime-retained Dagger qualifier that tells apart bindings of one type.
 */
package com.midelin.app.ad.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface HomeFeed {
}
