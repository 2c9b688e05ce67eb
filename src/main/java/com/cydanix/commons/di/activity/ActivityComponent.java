package com.cydanix.commons.di.activity;

import android.app.Activity;

import dagger.MembersInjector;

/** A subcomponent that injects one activity. */
public interface ActivityComponent<A extends Activity> extends MembersInjector<A> {
}
