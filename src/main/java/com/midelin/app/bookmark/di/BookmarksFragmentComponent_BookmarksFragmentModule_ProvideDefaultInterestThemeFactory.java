/*
 * Supplies the default InterestTheme by calling the module's argument-free
 * provideDefaultInterestTheme, and throws NullPointerException if that method returns null. The
 * factory holds only the module and keeps no result between calls.
 */
package com.midelin.app.bookmark.di;

import com.midelin.app.interests.data.InterestTheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookmarksFragmentComponent_BookmarksFragmentModule_ProvideDefaultInterestThemeFactory implements Factory<InterestTheme> {
  private final BookmarksFragmentComponent.BookmarksFragmentModule module;

  public BookmarksFragmentComponent_BookmarksFragmentModule_ProvideDefaultInterestThemeFactory(BookmarksFragmentComponent.BookmarksFragmentModule module) {
    this.module = module;
  }

  @Override
  public InterestTheme get() {
    // Each call runs the module method again; nothing here memoizes the theme, so any sharing of
    // instances comes from the module itself.
    return Preconditions.checkNotNullFromProvides(module.provideDefaultInterestTheme());
  }

  public static BookmarksFragmentComponent_BookmarksFragmentModule_ProvideDefaultInterestThemeFactory create(BookmarksFragmentComponent.BookmarksFragmentModule module) {
    return new BookmarksFragmentComponent_BookmarksFragmentModule_ProvideDefaultInterestThemeFactory(module);
  }

  /** Proxies {@link BookmarksFragmentComponent.BookmarksFragmentModule#provideDefaultInterestTheme()}. */
  public static InterestTheme provideDefaultInterestTheme(BookmarksFragmentComponent.BookmarksFragmentModule instance) {
    // Static route that applies the same null check to a module instance the caller passes in.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultInterestTheme());
  }
}
