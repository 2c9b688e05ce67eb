/*
 * Dagger scope: a binding marked with it lives once per component carrying it.
 */
package com.midelin.app.management.di;

import javax.inject.Scope;

@Scope
public @interface InterestEditFragmentScope {
}
