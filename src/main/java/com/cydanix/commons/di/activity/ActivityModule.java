package com.cydanix.commons.di.activity;

import android.app.Activity;

/** The module of an activity's subcomponent; it holds the activity. */
public abstract class ActivityModule<A extends Activity> {

    protected final A activity;

    public ActivityModule(A activity) {
        this.activity = activity;
    }
}
