package com.cydanix.commons.di;

import com.cydanix.commons.di.activity.ActivityComponent;
import com.cydanix.commons.di.activity.ActivityModule;

/**
 * Builds an activity's subcomponent from the module that carries the activity's own arguments.
 */
public interface ActivityComponentBuilder<M extends ActivityModule<?>, C extends ActivityComponent<?>> {

    ActivityComponentBuilder<M, C> module(M module);

    C build();
}
