/*
 * Dagger qualifier, kept at runtime, that marks one binding apart from others of its type.
 */
package com.midelin.app.wiki.search.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface SuggestionCache {
}
