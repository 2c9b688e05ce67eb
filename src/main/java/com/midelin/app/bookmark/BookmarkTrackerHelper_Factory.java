/*
 * Builds BookmarkTrackerHelper objects by taking a Tracker and a BookmarksManager from their
 * providers and passing them to the constructor. The factory holds only the providers, so it keeps
 * no helper between calls. Any sharing of the tracker or the manager depends on how those
 * providers are scoped.
 */
package com.midelin.app.bookmark;

import com.midelin.app.tracking.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkTrackerHelper_Factory implements Factory<BookmarkTrackerHelper> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<BookmarksManager> bookmarksManagerProvider;

  public BookmarkTrackerHelper_Factory(Provider<Tracker> trackerProvider,
      Provider<BookmarksManager> bookmarksManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.bookmarksManagerProvider = bookmarksManagerProvider;
  }

  @Override
  public BookmarkTrackerHelper get() {
    // The Tracker is resolved before the BookmarksManager, which matches the constructor's
    // parameter order.
    return newInstance(trackerProvider.get(), bookmarksManagerProvider.get());
  }

  public static BookmarkTrackerHelper_Factory create(Provider<Tracker> trackerProvider,
      Provider<BookmarksManager> bookmarksManagerProvider) {
    return new BookmarkTrackerHelper_Factory(trackerProvider, bookmarksManagerProvider);
  }

  public static BookmarkTrackerHelper newInstance(Tracker tracker,
      BookmarksManager bookmarksManager) {
    return new BookmarkTrackerHelper(tracker, bookmarksManager);
  }
}
