/*
 * Dagger scope: bindings marked with it share one instance per scoped component.
 */
package com.midelin.app.wiki.search.di;

import javax.inject.Scope;

@Scope
public @interface SearchResultActivityScope {
}
