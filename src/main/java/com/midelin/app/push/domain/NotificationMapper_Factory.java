/*
 * Builds NotificationMapper objects for Dagger, taking the TimeProvider from a provider on every
 * get call.
 */
package com.midelin.app.push.domain;

import com.midelin.app.shared.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationMapper_Factory implements Factory<NotificationMapper> {
  private final Provider<TimeProvider> timeProvider;

  public NotificationMapper_Factory(Provider<TimeProvider> timeProvider) {
    this.timeProvider = timeProvider;
  }

  @Override
  public NotificationMapper get() {
    // Each get asks the provider again and constructs a new mapper; nothing is cached here, so any
    // scoping must come from whatever wraps this factory.
    return newInstance(timeProvider.get());
  }

  public static NotificationMapper_Factory create(Provider<TimeProvider> timeProvider) {
    return new NotificationMapper_Factory(timeProvider);
  }

  public static NotificationMapper newInstance(TimeProvider timeProvider) {
    return new NotificationMapper(timeProvider);
  }
}
