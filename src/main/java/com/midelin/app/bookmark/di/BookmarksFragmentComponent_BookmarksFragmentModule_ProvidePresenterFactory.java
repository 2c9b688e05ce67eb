/*
 * Builds the BookmarksPresenter from five dependencies: the bookmarks manager, the item factory,
 * the scheduler provider, the tracker helper and the connection manager. Each is held as a
 * Provider and is resolved only when get() runs. The module's providePresenter does the
 * construction, and a null return becomes a NullPointerException. create() mirrors the
 * constructor, and the static providePresenter serves callers that already hold resolved values.
 */
package com.midelin.app.bookmark.di;

import com.midelin.app.bookmark.BookmarkTrackerHelper;
import com.midelin.app.bookmark.BookmarksManager;
import com.midelin.app.bookmark.BookmarksPresenter;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.shared.adapter.GenericItemFactory;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookmarksFragmentComponent_BookmarksFragmentModule_ProvidePresenterFactory implements Factory<BookmarksPresenter> {
  /**
   * Module whose providePresenter builds the presenter; it is shared by all get() calls.
   */
  private final BookmarksFragmentComponent.BookmarksFragmentModule module;

  /**
   * This field and the four below stay unresolved until get(), so creating the factory never
   * triggers construction of the bookmarks manager or any other dependency.
   */
  private final Provider<BookmarksManager> bookmarksManagerProvider;

  private final Provider<GenericItemFactory> genericItemFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BookmarkTrackerHelper> bookmarkTrackerHelperProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  public BookmarksFragmentComponent_BookmarksFragmentModule_ProvidePresenterFactory(
      BookmarksFragmentComponent.BookmarksFragmentModule module,
      Provider<BookmarksManager> bookmarksManagerProvider,
      Provider<GenericItemFactory> genericItemFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BookmarkTrackerHelper> bookmarkTrackerHelperProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    this.module = module;
    this.bookmarksManagerProvider = bookmarksManagerProvider;
    this.genericItemFactoryProvider = genericItemFactoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.bookmarkTrackerHelperProvider = bookmarkTrackerHelperProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public BookmarksPresenter get() {
    // Arguments are fetched left to right in providePresenter's parameter order, from
    // bookmarksManager through connectionManager. If one provider throws, the providers after it
    // are never queried and no presenter is built.
    return Preconditions.checkNotNullFromProvides(
        module.providePresenter(
            bookmarksManagerProvider.get(),
            genericItemFactoryProvider.get(),
            schedulerProvider.get(),
            bookmarkTrackerHelperProvider.get(),
            connectionManagerProvider.get()));
  }

  /**
   * Static form of the constructor; it only stores the module and the providers and queries none
   * of them.
   */
  public static BookmarksFragmentComponent_BookmarksFragmentModule_ProvidePresenterFactory create(
      BookmarksFragmentComponent.BookmarksFragmentModule module,
      Provider<BookmarksManager> bookmarksManagerProvider,
      Provider<GenericItemFactory> genericItemFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BookmarkTrackerHelper> bookmarkTrackerHelperProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    return new BookmarksFragmentComponent_BookmarksFragmentModule_ProvidePresenterFactory(
        module,
        bookmarksManagerProvider,
        genericItemFactoryProvider,
        schedulerProvider,
        bookmarkTrackerHelperProvider,
        connectionManagerProvider);
  }

  /** Proxies {@link BookmarksFragmentComponent.BookmarksFragmentModule#providePresenter}. */
  public static BookmarksPresenter providePresenter(
      BookmarksFragmentComponent.BookmarksFragmentModule instance,
      BookmarksManager bookmarksManager,
      GenericItemFactory genericItemFactory,
      SchedulerProvider schedulerProvider,
      BookmarkTrackerHelper bookmarkTrackerHelper,
      ConnectionManager connectionManager) {
    // Does the same work as get() with values the caller has already resolved, keeping the
    // non-null guarantee.
    return Preconditions.checkNotNullFromProvides(
        instance.providePresenter(
            bookmarksManager,
            genericItemFactory,
            schedulerProvider,
            bookmarkTrackerHelper,
            connectionManager));
  }
}
