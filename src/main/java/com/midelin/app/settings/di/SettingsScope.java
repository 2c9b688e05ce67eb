/*
 * Declares a javax.inject scope annotation, under which a component keeps one instance per
 * binding.
 */
package com.midelin.app.settings.di;

import javax.inject.Scope;

@Scope
public @interface SettingsScope {
}
