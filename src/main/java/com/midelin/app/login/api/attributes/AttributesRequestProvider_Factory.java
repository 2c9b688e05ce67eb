/*
 * Builds AttributesRequestProvider instances for Dagger from three providers: a user attribute
 * service, a converter and a scheduler provider. The providers are stored once, at construction.
 * Each get() pulls one value from each of them in that order and hands the values to newInstance,
 * which calls the constructor directly. The static create and newInstance let callers either wrap
 * providers or construct from values they already hold.
 */
package com.midelin.app.login.api.attributes;

import com.midelin.app.login.api.UserAttributeService;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttributesRequestProvider_Factory implements Factory<AttributesRequestProvider> {
  private final Provider<UserAttributeService> userAttributeServiceProvider;

  private final Provider<UserAttributesConverter> userAttributesConverterProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AttributesRequestProvider_Factory(
      Provider<UserAttributeService> userAttributeServiceProvider,
      Provider<UserAttributesConverter> userAttributesConverterProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.userAttributeServiceProvider = userAttributeServiceProvider;
    this.userAttributesConverterProvider = userAttributesConverterProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Each call resolves all three providers again, so whether instances are shared depends on how
   * those providers are scoped, not on this factory.
   */
  @Override
  public AttributesRequestProvider get() {
    return newInstance(
        userAttributeServiceProvider.get(),
        userAttributesConverterProvider.get(),
        schedulerProvider.get());
  }

  public static AttributesRequestProvider_Factory create(
      Provider<UserAttributeService> userAttributeServiceProvider,
      Provider<UserAttributesConverter> userAttributesConverterProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AttributesRequestProvider_Factory(
        userAttributeServiceProvider, userAttributesConverterProvider, schedulerProvider);
  }

  public static AttributesRequestProvider newInstance(
      UserAttributeService userAttributeService,
      UserAttributesConverter userAttributesConverter,
      SchedulerProvider schedulerProvider) {
    return new AttributesRequestProvider(
        userAttributeService, userAttributesConverter, schedulerProvider);
  }
}
