/*
 * Wraps an Android Context in a new InstalledAppHelper. get() asks the context provider for a
 * Context on every call. newInstance accepts a Context supplied directly by the caller.
 */
package com.midelin.app.shared;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstalledAppHelper_Factory implements Factory<InstalledAppHelper> {
  private final Provider<Context> contextProvider;

  public InstalledAppHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InstalledAppHelper get() {
    return newInstance(contextProvider.get());
  }

  public static InstalledAppHelper_Factory create(Provider<Context> contextProvider) {
    return new InstalledAppHelper_Factory(contextProvider);
  }

  public static InstalledAppHelper newInstance(Context context) {
    return new InstalledAppHelper(context);
  }
}
