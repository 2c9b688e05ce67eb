/*
 * Supplies the curated card manager. get() resolves five dependencies from their providers and
 * passes them to the module's provideCuratedCardManager, which adds the module's Topic screen
 * type. The static helper runs the same call with values that are already resolved and enforces a
 * non-null result.
 */
package com.midelin.app.topic.di;

import com.midelin.app.feed.CardObservers;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.theme.ThemeManager;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.vignette.Vignette;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopicFragmentModule_ProvideCuratedCardManagerFactory implements Factory<ViewHolderManager> {
  private final TopicFragmentModule module;

  private final Provider<CardObservers> cardObserversProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<Vignette> vignetteProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ThemeDecorator> themeDecoratorProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get() runs.
   */
  public TopicFragmentModule_ProvideCuratedCardManagerFactory(TopicFragmentModule module,
      Provider<CardObservers> cardObserversProvider,
      Provider<ThemeManager> themeManagerProvider, Provider<Vignette> vignetteProvider,
      Provider<Tracker> trackerProvider, Provider<ThemeDecorator> themeDecoratorProvider) {
    this.module = module;
    this.cardObserversProvider = cardObserversProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.vignetteProvider = vignetteProvider;
    this.trackerProvider = trackerProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
  }

  @Override
  public ViewHolderManager get() {
    // The providers are read afresh on each call, and the module builds a new
    // CuratedCardItemManager each time. The argument order matches the module method (card
    // observers, theme manager, vignette, tracker, theme decorator), and since all five types
    // differ, a swap would not compile.
    return provideCuratedCardManager(module, cardObserversProvider.get(), themeManagerProvider.get(), vignetteProvider.get(), trackerProvider.get(), themeDecoratorProvider.get());
  }

  public static TopicFragmentModule_ProvideCuratedCardManagerFactory create(
      TopicFragmentModule module, Provider<CardObservers> cardObserversProvider,
      Provider<ThemeManager> themeManagerProvider, Provider<Vignette> vignetteProvider,
      Provider<Tracker> trackerProvider, Provider<ThemeDecorator> themeDecoratorProvider) {
    // Equivalent to the constructor, taking the module and the same five providers in the same
    // order.
    return new TopicFragmentModule_ProvideCuratedCardManagerFactory(module, cardObserversProvider, themeManagerProvider, vignetteProvider, trackerProvider, themeDecoratorProvider);
  }

  public static ViewHolderManager provideCuratedCardManager(TopicFragmentModule instance,
      CardObservers cardObservers, ThemeManager themeManager, Vignette vignette, Tracker tracker,
      ThemeDecorator themeDecorator) {
    // A null from the module fails here with a NullPointerException rather than entering the
    // manager set that builds the Adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideCuratedCardManager(cardObservers, themeManager, vignette, tracker, themeDecorator));
  }
}
