/*
 * Builds the bookmarks Adapter by passing six dependencies to the module's provideAdapter method
 * and rejecting a null result. Each dependency is held as a Provider and is only resolved when
 * get() runs, so building the factory does no work on those dependencies. The constructor and
 * create() are two equal ways to build the factory. The static provideAdapter lets a caller that
 * already holds resolved values skip the providers and still get the same null check.
 */
package com.midelin.app.bookmark.di;

import com.midelin.app.bookmark.BookmarksPresenter;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.vignette.Vignette;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.utils.DateFormatHelper;
import com.cydanix.commons.utils.DurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookmarksFragmentComponent_BookmarksFragmentModule_ProvideAdapterFactory implements Factory<Adapter> {
  /**
   * Module instance whose provideAdapter builds the Adapter; every get() call on this factory goes
   * through it.
   */
  private final BookmarksFragmentComponent.BookmarksFragmentModule module;

  /**
   * Providers are kept rather than their values, so each get() asks them afresh; whether they hand
   * back new or shared objects depends on how they were built.
   */
  private final Provider<BookmarksPresenter> presenterProvider;

  private final Provider<DurationProvider> durationProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Vignette> vignetteProvider;

  private final Provider<ThemeDecorator> themeDecoratorProvider;

  private final Provider<DateFormatHelper> dateFormatHelperProvider;

  public BookmarksFragmentComponent_BookmarksFragmentModule_ProvideAdapterFactory(
      BookmarksFragmentComponent.BookmarksFragmentModule module,
      Provider<BookmarksPresenter> presenterProvider,
      Provider<DurationProvider> durationProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Vignette> vignetteProvider,
      Provider<ThemeDecorator> themeDecoratorProvider,
      Provider<DateFormatHelper> dateFormatHelperProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.durationProvider = durationProvider;
    this.schedulerProvider = schedulerProvider;
    this.vignetteProvider = vignetteProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.dateFormatHelperProvider = dateFormatHelperProvider;
  }

  @Override
  public Adapter get() {
    // Java evaluates the arguments left to right, so the presenter is fetched first and
    // dateFormatHelper last. checkNotNullFromProvides throws NullPointerException if the module
    // returns null, so callers never receive a null Adapter.
    return Preconditions.checkNotNullFromProvides(
        module.provideAdapter(
            presenterProvider.get(),
            durationProvider.get(),
            schedulerProvider.get(),
            vignetteProvider.get(),
            themeDecoratorProvider.get(),
            dateFormatHelperProvider.get()));
  }

  /**
   * Static form of the constructor that stores the same seven references and calls none of the
   * providers.
   */
  public static BookmarksFragmentComponent_BookmarksFragmentModule_ProvideAdapterFactory create(
      BookmarksFragmentComponent.BookmarksFragmentModule module,
      Provider<BookmarksPresenter> presenterProvider,
      Provider<DurationProvider> durationProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Vignette> vignetteProvider,
      Provider<ThemeDecorator> themeDecoratorProvider,
      Provider<DateFormatHelper> dateFormatHelperProvider) {
    return new BookmarksFragmentComponent_BookmarksFragmentModule_ProvideAdapterFactory(
        module,
        presenterProvider,
        durationProvider,
        schedulerProvider,
        vignetteProvider,
        themeDecoratorProvider,
        dateFormatHelperProvider);
  }

  /** Proxies {@link BookmarksFragmentComponent.BookmarksFragmentModule#provideAdapter}. */
  public static Adapter provideAdapter(
      BookmarksFragmentComponent.BookmarksFragmentModule instance,
      BookmarksPresenter presenter,
      DurationProvider durationProvider,
      SchedulerProvider schedulerProvider,
      Vignette vignette,
      ThemeDecorator themeDecorator,
      DateFormatHelper dateFormatHelper) {
    // Does the same work as get(), but the arguments are already resolved, so no Provider is
    // queried here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAdapter(
            presenter,
            durationProvider,
            schedulerProvider,
            vignette,
            themeDecorator,
            dateFormatHelper));
  }
}
