/*
 * Dagger map key which, placed on a binding method, files that method's result in a multibound
 * map.
 */
package com.midelin.app.di.qualifier;

import com.midelin.app.tracking.CategoryTracker;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MapKey
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TrackerKey {

    /**
     * The CategoryTracker subclass used as the entry's map key.
     */
    Class<? extends CategoryTracker> value();
}
