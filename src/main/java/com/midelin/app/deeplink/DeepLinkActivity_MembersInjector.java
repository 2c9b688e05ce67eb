/*
 * Fills the injectable fields of a DeepLinkActivity after the activity exists, since the activity
 * is not built through a constructor that could take its dependencies. Five providers are captured
 * once when the injector is built, and each injectMembers call pulls one value from each provider
 * and writes it into the matching field. The per-field static methods do the actual writes, so
 * they can also be called alone with a value that did not come from a provider.
 */
package com.midelin.app.deeplink;

import com.midelin.app.deeplink.helper.DeeplinkHandler;
import com.midelin.app.shared.IntentProvider;
import com.midelin.app.update.UpdateHelper;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.user.UserStateAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can inject any number of activities, because it keeps only providers and no
 * per-activity state.
 */
public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  /**
   * Providers rather than values are stored so that no dependency is fetched until injectMembers
   * runs.
   */
  private final Provider<UserStateAdapter> userStateAdapterProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DeeplinkHandler> deeplinkHandlerProvider;

  private final Provider<UpdateHelper> updateHelperProvider;

  private final Provider<IntentProvider> intentProvider;

  public DeepLinkActivity_MembersInjector(
      Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DeeplinkHandler> deeplinkHandlerProvider,
      Provider<UpdateHelper> updateHelperProvider,
      Provider<IntentProvider> intentProvider) {
    this.userStateAdapterProvider = userStateAdapterProvider;
    this.schedulerProvider = schedulerProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.updateHelperProvider = updateHelperProvider;
    this.intentProvider = intentProvider;
  }

  /**
   * Does the same as the constructor; the constructor also stays public for callers that build the
   * injector directly.
   */
  public static MembersInjector<DeepLinkActivity> create(
      Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DeeplinkHandler> deeplinkHandlerProvider,
      Provider<UpdateHelper> updateHelperProvider,
      Provider<IntentProvider> intentProvider) {
    return new DeepLinkActivity_MembersInjector(
        userStateAdapterProvider,
        schedulerProvider,
        deeplinkHandlerProvider,
        updateHelperProvider,
        intentProvider);
  }

  /**
   * Providers are queried in the order below, and each value is assigned before the next provider
   * is asked. If a provider throws, the fields before it are already set and the later ones keep
   * their old values.
   */
  @Override
  public void injectMembers(DeepLinkActivity instance) {
    injectUserStateAdapter(instance, userStateAdapterProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    injectUpdateHelper(instance, updateHelperProvider.get());
    injectIntentProvider(instance, intentProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null value is stored as is; the field must
   * be visible from this package for the assignment to compile.
   */
  public static void injectUserStateAdapter(
      DeepLinkActivity instance, UserStateAdapter userStateAdapter) {
    instance.userStateAdapter = userStateAdapter;
  }

  public static void injectSchedulerProvider(
      DeepLinkActivity instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectDeeplinkHandler(
      DeepLinkActivity instance, DeeplinkHandler deeplinkHandler) {
    instance.deeplinkHandler = deeplinkHandler;
  }

  /**
   * Like the other setters, this overwrites any value already in the field.
   */
  public static void injectUpdateHelper(DeepLinkActivity instance, UpdateHelper updateHelper) {
    instance.updateHelper = updateHelper;
  }

  public static void injectIntentProvider(
      DeepLinkActivity instance, IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }
}
