/*
 * Builds BookmarksManager objects from an AppDatabase and a BookmarkDbModelParser, each taken from
 * its provider when get runs. create only stores the providers, so the database is not requested
 * until the first get call.
 */
package com.midelin.app.bookmark;

import com.midelin.app.shared.database.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarksManager_Factory implements Factory<BookmarksManager> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<BookmarkDbModelParser> bookmarkDbModelParserProvider;

  public BookmarksManager_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<BookmarkDbModelParser> bookmarkDbModelParserProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.bookmarkDbModelParserProvider = bookmarkDbModelParserProvider;
  }

  @Override
  public BookmarksManager get() {
    // The database is resolved before the parser. Each call constructs a new BookmarksManager, but
    // the database and parser passed in may be shared, depending on how their providers are
    // scoped.
    return newInstance(appDatabaseProvider.get(), bookmarkDbModelParserProvider.get());
  }

  public static BookmarksManager_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<BookmarkDbModelParser> bookmarkDbModelParserProvider) {
    return new BookmarksManager_Factory(appDatabaseProvider, bookmarkDbModelParserProvider);
  }

  public static BookmarksManager newInstance(AppDatabase appDatabase,
      BookmarkDbModelParser bookmarkDbModelParser) {
    return new BookmarksManager(appDatabase, bookmarkDbModelParser);
  }
}
