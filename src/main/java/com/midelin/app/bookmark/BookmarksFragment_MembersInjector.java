/*
 * Sets injected fields on a BookmarksFragment that already exists instead of constructing one.
 * injectMembers resolves each provider once and writes the result straight into the matching
 * field. Those fields must be visible from this package for the assignments to compile. The static
 * inject methods let other code set a single field by hand.
 */
package com.midelin.app.bookmark;

import com.midelin.app.shared.IntentProvider;
import com.midelin.app.webview.original.OriginalWebViewIntentHelper;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.utils.DurationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarksFragment_MembersInjector implements MembersInjector<BookmarksFragment> {
  private final Provider<BookmarksPresenter> presenterProvider;

  private final Provider<Adapter> adapterProvider;

  private final Provider<DurationProvider> durationProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<OriginalWebViewIntentHelper> originalWebViewIntentHelperProvider;

  /**
   * Stores the five providers without calling them. Nothing is resolved until injectMembers runs.
   */
  public BookmarksFragment_MembersInjector(Provider<BookmarksPresenter> presenterProvider,
      Provider<Adapter> adapterProvider, Provider<DurationProvider> durationProvider,
      Provider<IntentProvider> intentProvider,
      Provider<OriginalWebViewIntentHelper> originalWebViewIntentHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.durationProvider = durationProvider;
    this.intentProvider = intentProvider;
    this.originalWebViewIntentHelperProvider = originalWebViewIntentHelperProvider;
  }

  /**
   * The return type is MembersInjector, so callers see only injectMembers and not the concrete
   * class.
   */
  public static MembersInjector<BookmarksFragment> create(
      Provider<BookmarksPresenter> presenterProvider, Provider<Adapter> adapterProvider,
      Provider<DurationProvider> durationProvider, Provider<IntentProvider> intentProvider,
      Provider<OriginalWebViewIntentHelper> originalWebViewIntentHelperProvider) {
    return new BookmarksFragment_MembersInjector(presenterProvider, adapterProvider, durationProvider, intentProvider, originalWebViewIntentHelperProvider);
  }

  @Override
  public void injectMembers(BookmarksFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectDurationProvider(instance, durationProvider.get());
    injectIntentProvider(instance, intentProvider.get());
    injectOriginalWebViewIntentHelper(instance, originalWebViewIntentHelperProvider.get());
  }

  /**
   * The field is assigned directly with no null check, so a null presenter is stored as it is.
   */
  public static void injectPresenter(BookmarksFragment instance, BookmarksPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(BookmarksFragment instance, Adapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectDurationProvider(BookmarksFragment instance,
      DurationProvider durationProvider) {
    instance.durationProvider = durationProvider;
  }

  public static void injectIntentProvider(BookmarksFragment instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectOriginalWebViewIntentHelper(BookmarksFragment instance,
      OriginalWebViewIntentHelper originalWebViewIntentHelper) {
    instance.originalWebViewIntentHelper = originalWebViewIntentHelper;
  }
}
