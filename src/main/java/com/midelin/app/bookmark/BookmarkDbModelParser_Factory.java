/*
 * Produces BookmarkDbModelParser objects from a Moshi instance taken from its provider on each get
 * call. newInstance lets callers pass a Moshi directly without going through a provider.
 */
package com.midelin.app.bookmark;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkDbModelParser_Factory implements Factory<BookmarkDbModelParser> {
  private final Provider<Moshi> moshiProvider;

  public BookmarkDbModelParser_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public BookmarkDbModelParser get() {
    // A new parser is built on each call, and the factory keeps no parser between calls.
    return newInstance(moshiProvider.get());
  }

  public static BookmarkDbModelParser_Factory create(Provider<Moshi> moshiProvider) {
    return new BookmarkDbModelParser_Factory(moshiProvider);
  }

  public static BookmarkDbModelParser newInstance(Moshi moshi) {
    return new BookmarkDbModelParser(moshi);
  }
}
