/*
 * Runtime-retained qualifier annotation for telling apart bindings of the same type.
 */
package com.midelin.app.video.jw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface JwPlayer {}
