/*
 * Builds the ThemeDecorator by passing the InterestTheme from the given provider to the module's
 * provideThemeDecorator, and throws NullPointerException if the result is null. The theme is read
 * from the provider on each get() call, so a decorator built later reflects whatever theme the
 * provider returns at that time.
 */
package com.midelin.app.bookmark.di;

import com.midelin.app.interests.data.InterestTheme;
import com.midelin.app.shared.ui.ThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookmarksFragmentComponent_BookmarksFragmentModule_ProvideThemeDecoratorFactory implements Factory<ThemeDecorator> {
  private final BookmarksFragmentComponent.BookmarksFragmentModule module;

  /**
   * Source of the theme passed to the decorator; it is resolved lazily inside get().
   */
  private final Provider<InterestTheme> themeProvider;

  public BookmarksFragmentComponent_BookmarksFragmentModule_ProvideThemeDecoratorFactory(
      BookmarksFragmentComponent.BookmarksFragmentModule module,
      Provider<InterestTheme> themeProvider) {
    this.module = module;
    this.themeProvider = themeProvider;
  }

  @Override
  public ThemeDecorator get() {
    // The theme is fetched first, then the module builds the decorator from it; a null decorator
    // is rejected rather than returned.
    return Preconditions.checkNotNullFromProvides(
        module.provideThemeDecorator(themeProvider.get()));
  }

  public static BookmarksFragmentComponent_BookmarksFragmentModule_ProvideThemeDecoratorFactory create(
      BookmarksFragmentComponent.BookmarksFragmentModule module,
      Provider<InterestTheme> themeProvider) {
    return new BookmarksFragmentComponent_BookmarksFragmentModule_ProvideThemeDecoratorFactory(
        module,
        themeProvider);
  }

  /** Proxies {@link BookmarksFragmentComponent.BookmarksFragmentModule#provideThemeDecorator}. */
  public static ThemeDecorator provideThemeDecorator(
      BookmarksFragmentComponent.BookmarksFragmentModule instance,
      InterestTheme theme) {
    // Static route taking an already-resolved theme, with the same null check.
    return Preconditions.checkNotNullFromProvides(instance.provideThemeDecorator(theme));
  }
}
