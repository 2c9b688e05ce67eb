package com.cydanix.commons.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** One instance per screen subcomponent. */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PresenterScope {
}
