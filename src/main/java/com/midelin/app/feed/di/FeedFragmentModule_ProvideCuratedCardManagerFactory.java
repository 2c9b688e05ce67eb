/*
 * A Dagger Factory for the curated-card ViewHolderManager. It holds one provider per argument of
 * FeedFragmentModule.provideCuratedCardManager and resolves all five only when get() runs, then
 * calls the module through the static helper. Each get() returns a new manager. The static helper
 * turns a null result from the module into a NullPointerException rather than passing it on.
 */
package com.midelin.app.feed.di;

import com.midelin.app.feed.CardObservers;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.theme.ThemeManager;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.vignette.Vignette;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedFragmentModule_ProvideCuratedCardManagerFactory
    implements Factory<ViewHolderManager> {
  private final FeedFragmentModule module;

  private final Provider<CardObservers> cardObserversProvider;

  /**
   * Named after the module method's parameter, thememManager; the name is used as it stands in the
   * constructor and in create.
   */
  private final Provider<ThemeManager> thememManagerProvider;

  private final Provider<Vignette> vignetteProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ThemeDecorator> themeDecoratorProvider;

  public FeedFragmentModule_ProvideCuratedCardManagerFactory(
      FeedFragmentModule module,
      Provider<CardObservers> cardObserversProvider,
      Provider<ThemeManager> thememManagerProvider,
      Provider<Vignette> vignetteProvider,
      Provider<Tracker> trackerProvider,
      Provider<ThemeDecorator> themeDecoratorProvider) {
    this.module = module;
    this.cardObserversProvider = cardObserversProvider;
    this.thememManagerProvider = thememManagerProvider;
    this.vignetteProvider = vignetteProvider;
    this.trackerProvider = trackerProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
  }

  @Override
  public ViewHolderManager get() {
    // The arguments follow the module method's parameter order. All five types differ, so a
    // swapped argument fails to compile instead of silently mixing dependencies.
    return provideCuratedCardManager(
        module,
        cardObserversProvider.get(),
        thememManagerProvider.get(),
        vignetteProvider.get(),
        trackerProvider.get(),
        themeDecoratorProvider.get());
  }

  public static FeedFragmentModule_ProvideCuratedCardManagerFactory create(
      FeedFragmentModule module,
      Provider<CardObservers> cardObserversProvider,
      Provider<ThemeManager> thememManagerProvider,
      Provider<Vignette> vignetteProvider,
      Provider<Tracker> trackerProvider,
      Provider<ThemeDecorator> themeDecoratorProvider) {
    // create only stores the six references; nothing is resolved or built until get().
    return new FeedFragmentModule_ProvideCuratedCardManagerFactory(
        module,
        cardObserversProvider,
        thememManagerProvider,
        vignetteProvider,
        trackerProvider,
        themeDecoratorProvider);
  }

  public static ViewHolderManager provideCuratedCardManager(
      FeedFragmentModule instance,
      CardObservers cardObservers,
      ThemeManager thememManager,
      Vignette vignette,
      Tracker tracker,
      ThemeDecorator themeDecorator) {
    // Throws a NullPointerException if the module returns null; otherwise it returns the manager
    // unchanged.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCuratedCardManager(
            cardObservers, thememManager, vignette, tracker, themeDecorator));
  }
}
