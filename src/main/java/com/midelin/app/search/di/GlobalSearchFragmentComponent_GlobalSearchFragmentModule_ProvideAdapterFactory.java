/*
 * Produces the search Adapter by delegating to GlobalSearchFragmentModule.provideAdapter. The
 * constructor keeps the module instance plus seven Providers. get() resolves those Providers and
 * calls the static provideAdapter, which invokes the module method and rejects a null result.
 * Because the presenter factory also takes a Provider of GlobalSearchTrackingHelper, whether both
 * get the same helper depends on how that Provider is scoped, not on this class.
 */
package com.midelin.app.search.di;

import com.midelin.app.search.GlobalSearchPresenter;
import com.midelin.app.search.GlobalSearchTrackingHelper;
import com.midelin.app.search.di.GlobalSearchFragmentComponent.GlobalSearchFragmentModule;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.vignette.Vignette;
import app.core.HtmlConverter;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.commons.utils.SpannedParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideAdapterFactory implements Factory<Adapter> {
  /**
   * Held as a plain reference rather than behind a Provider, because the module method is an
   * instance method that must be called on this exact object.
   */
  private final GlobalSearchFragmentModule module;
  private final Provider<GlobalSearchPresenter> presenterProvider;
  private final Provider<Vignette> vignetteProvider;
  private final Provider<ThemeDecorator> themeDecoratorProvider;
  private final Provider<DurationProvider> durationProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<SpannedParser> spannedParserProvider;
  private final Provider<GlobalSearchTrackingHelper> globalSearchTrackingHelperProvider;

  public GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideAdapterFactory(
      GlobalSearchFragmentModule module,
      Provider<GlobalSearchPresenter> presenterProvider,
      Provider<Vignette> vignetteProvider,
      Provider<ThemeDecorator> themeDecoratorProvider,
      Provider<DurationProvider> durationProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SpannedParser> spannedParserProvider,
      Provider<GlobalSearchTrackingHelper> globalSearchTrackingHelperProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.vignetteProvider = vignetteProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.durationProvider = durationProvider;
    this.schedulerProvider = schedulerProvider;
    this.spannedParserProvider = spannedParserProvider;
    this.globalSearchTrackingHelperProvider = globalSearchTrackingHelperProvider;
  }

  @Override
  public Adapter get() {
    // Every Provider is resolved on each call, left to right in field order, before the module
    // runs; if one throws, the later ones are never asked and no Adapter is built.
    return provideAdapter(module, presenterProvider.get(), vignetteProvider.get(), themeDecoratorProvider.get(), durationProvider.get(), schedulerProvider.get(), spannedParserProvider.get(), globalSearchTrackingHelperProvider.get());
  }

  /**
   * Static entry point used instead of the constructor; it checks nothing and resolves nothing, so
   * a null Provider only shows up when get() runs.
   */
  public static GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideAdapterFactory create(
      GlobalSearchFragmentModule module,
      Provider<GlobalSearchPresenter> presenterProvider,
      Provider<Vignette> vignetteProvider,
      Provider<ThemeDecorator> themeDecoratorProvider,
      Provider<DurationProvider> durationProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SpannedParser> spannedParserProvider,
      Provider<GlobalSearchTrackingHelper> globalSearchTrackingHelperProvider) {
    return new GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideAdapterFactory(module, presenterProvider, vignetteProvider, themeDecoratorProvider, durationProvider, schedulerProvider, spannedParserProvider, globalSearchTrackingHelperProvider);
  }

  /**
   * Static, so a caller that already holds the resolved dependencies can build the Adapter without
   * creating a factory.
   */
  public static Adapter provideAdapter(GlobalSearchFragmentModule instance,
      GlobalSearchPresenter presenter, Vignette vignette, ThemeDecorator themeDecorator,
      DurationProvider durationProvider, SchedulerProvider schedulerProvider,
      SpannedParser spannedParser, GlobalSearchTrackingHelper globalSearchTrackingHelper) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null Adapter never reaches the fragment. The module's sixth argument is always the static
    // HtmlConverter.INSTANCE, which does not come from any Provider held here.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(presenter, vignette, themeDecorator, durationProvider, schedulerProvider, HtmlConverter.INSTANCE, globalSearchTrackingHelper));
  }
}
