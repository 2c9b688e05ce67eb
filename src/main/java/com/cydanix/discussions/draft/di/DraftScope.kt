/*
 * Dagger scope: bindings marked with it get one instance per scoped component.
 */
package com.cydanix.discussions.draft.di

import javax.inject.Scope

@Scope
annotation class DraftScope
