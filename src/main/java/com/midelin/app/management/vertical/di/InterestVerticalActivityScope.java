/*
 * Dagger scope: marked bindings keep one instance per scoped component.
 */
package com.midelin.app.management.vertical.di;

import javax.inject.Scope;

@Scope
public @interface InterestVerticalActivityScope {
}
