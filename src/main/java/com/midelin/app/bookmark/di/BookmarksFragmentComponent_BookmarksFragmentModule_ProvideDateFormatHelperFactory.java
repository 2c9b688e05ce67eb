/*
 * Supplies a DateFormatHelper by calling the module's argument-free provideDateFormatHelper, and
 * throws NullPointerException if that method returns null. The factory keeps nothing but the
 * module and caches no result, so each get() calls the module method again.
 */
package com.midelin.app.bookmark.di;

import com.cydanix.commons.utils.DateFormatHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookmarksFragmentComponent_BookmarksFragmentModule_ProvideDateFormatHelperFactory implements Factory<DateFormatHelper> {
  private final BookmarksFragmentComponent.BookmarksFragmentModule module;

  public BookmarksFragmentComponent_BookmarksFragmentModule_ProvideDateFormatHelperFactory(BookmarksFragmentComponent.BookmarksFragmentModule module) {
    this.module = module;
  }

  @Override
  public DateFormatHelper get() {
    // No providers are involved, so the result depends only on what the module method returns on
    // this call.
    return Preconditions.checkNotNullFromProvides(module.provideDateFormatHelper());
  }

  public static BookmarksFragmentComponent_BookmarksFragmentModule_ProvideDateFormatHelperFactory create(BookmarksFragmentComponent.BookmarksFragmentModule module) {
    return new BookmarksFragmentComponent_BookmarksFragmentModule_ProvideDateFormatHelperFactory(module);
  }

  /** Proxies {@link BookmarksFragmentComponent.BookmarksFragmentModule#provideDateFormatHelper()}. */
  public static DateFormatHelper provideDateFormatHelper(BookmarksFragmentComponent.BookmarksFragmentModule instance) {
    // Static route for callers that hold a module instance, with the same null check and no
    // factory object.
    return Preconditions.checkNotNullFromProvides(instance.provideDateFormatHelper());
  }
}
