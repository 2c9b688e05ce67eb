/*
 * Runtime-retained injection qualifier marking bindings that belong to this commons library.
 */
package com.cydanix.commons.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForCommonsLib {
}
