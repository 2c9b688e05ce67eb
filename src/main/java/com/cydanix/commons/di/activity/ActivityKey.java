package com.cydanix.commons.di.activity;

import android.app.Activity;

import dagger.MapKey;

/** Keys an activity's subcomponent builder by the activity class. */
@MapKey
public @interface ActivityKey {
    Class<? extends Activity> value();
}
