/*
 * Scope annotation for bindings tied to a single user session.
 */
package com.midelin.app.login.di;

import javax.inject.Scope;

@Scope
public @interface UserSessionScope {
}
