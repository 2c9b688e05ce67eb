/*
 * Supplies the module's JW presenter binding. The four dependency providers stay unresolved until
 * get(), which resolves each one in argument order. It passes the results to the module method,
 * which adds the module's stored video values. The static provideJwPlayerPresenter lets callers
 * that already hold the dependencies skip the providers.
 */
package com.midelin.app.video.di;

import com.midelin.app.ad.prerolls.PreRollRequestStorage;
import com.midelin.app.ad.prerolls.PreRollUrlBuilder;
import com.midelin.app.video.VideoEventDispatcher;
import com.midelin.app.video.jw.JwPlayerPresenter;
import com.midelin.app.video.jw.JwVideoRequester;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoComponent_VideoModule_ProvideJwPlayerPresenterFactory
    implements Factory<JwPlayerPresenter> {
  /**
   * The module carries the per-video identifiers, so this factory is tied to one video's module
   * instance.
   */
  private final VideoComponent.VideoModule module;

  private final Provider<JwVideoRequester> jwVideoRequesterProvider;

  private final Provider<VideoEventDispatcher> eventDispatcherProvider;

  private final Provider<PreRollUrlBuilder> preRollUrlBuilderProvider;

  private final Provider<PreRollRequestStorage> preRollRequestStorageProvider;

  public VideoComponent_VideoModule_ProvideJwPlayerPresenterFactory(
      VideoComponent.VideoModule module, Provider<JwVideoRequester> jwVideoRequesterProvider,
      Provider<VideoEventDispatcher> eventDispatcherProvider,
      Provider<PreRollUrlBuilder> preRollUrlBuilderProvider,
      Provider<PreRollRequestStorage> preRollRequestStorageProvider) {
    this.module = module;
    this.jwVideoRequesterProvider = jwVideoRequesterProvider;
    this.eventDispatcherProvider = eventDispatcherProvider;
    this.preRollUrlBuilderProvider = preRollUrlBuilderProvider;
    this.preRollRequestStorageProvider = preRollRequestStorageProvider;
  }

  @Override
  public JwPlayerPresenter get() {
    // Each call resolves all four providers again. Since the dispatcher binding is unscoped, this
    // also builds a new dispatcher and tracker for every presenter.
    return provideJwPlayerPresenter(module, jwVideoRequesterProvider.get(),
        eventDispatcherProvider.get(), preRollUrlBuilderProvider.get(),
        preRollRequestStorageProvider.get());
  }

  /**
   * Equivalent to the constructor; it only forwards its arguments.
   */
  public static VideoComponent_VideoModule_ProvideJwPlayerPresenterFactory create(
      VideoComponent.VideoModule module, Provider<JwVideoRequester> jwVideoRequesterProvider,
      Provider<VideoEventDispatcher> eventDispatcherProvider,
      Provider<PreRollUrlBuilder> preRollUrlBuilderProvider,
      Provider<PreRollRequestStorage> preRollRequestStorageProvider) {
    return new VideoComponent_VideoModule_ProvideJwPlayerPresenterFactory(module,
        jwVideoRequesterProvider, eventDispatcherProvider, preRollUrlBuilderProvider,
        preRollRequestStorageProvider);
  }

  public static JwPlayerPresenter provideJwPlayerPresenter(
      VideoComponent.VideoModule instance, JwVideoRequester jwVideoRequester,
      VideoEventDispatcher eventDispatcher, PreRollUrlBuilder preRollUrlBuilder,
      PreRollRequestStorage preRollRequestStorage) {
    // A null presenter from the module is rejected here with a NullPointerException rather than
    // reaching the activity.
    return Preconditions.checkNotNullFromProvides(instance.provideJwPlayerPresenter(jwVideoRequester, eventDispatcher, preRollUrlBuilder, preRollRequestStorage));
  }
}
