/*
 * Creates DateAdapter objects for Dagger: create() always returns one shared factory, built lazily
 * in InstanceHolder, while get() builds a new adapter on each call.
 */
package com.midelin.app.moshi;

import dagger.internal.Factory;

public final class DateAdapter_Factory implements Factory<DateAdapter> {
  @Override
  public DateAdapter get() {
    return newInstance();
  }

  public static DateAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DateAdapter newInstance() {
    return new DateAdapter();
  }

  private static final class InstanceHolder {
    private static final DateAdapter_Factory INSTANCE = new DateAdapter_Factory();
  }
}
