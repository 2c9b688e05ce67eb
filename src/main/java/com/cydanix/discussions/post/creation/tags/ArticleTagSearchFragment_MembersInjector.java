/*
 * Fills the presenter, adapter and DurationProvider fields of an ArticleTagSearchFragment.
 * injectMembers pulls one value from each provider and assigns it through the static inject
 * methods. These methods write the fields directly, so the fields must be visible within this
 * package rather than private. The fragment holds nothing set by this class until injectMembers
 * has run.
 */
package com.cydanix.discussions.post.creation.tags;

import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.utils.DurationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleTagSearchFragment_MembersInjector implements MembersInjector<ArticleTagSearchFragment> {
  private final Provider<ArticleTagSearchPresenter> presenterProvider;

  private final Provider<Adapter> adapterProvider;

  private final Provider<DurationProvider> durationProvider;

  public ArticleTagSearchFragment_MembersInjector(
      Provider<ArticleTagSearchPresenter> presenterProvider, Provider<Adapter> adapterProvider,
      Provider<DurationProvider> durationProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.durationProvider = durationProvider;
  }

  public static MembersInjector<ArticleTagSearchFragment> create(
      Provider<ArticleTagSearchPresenter> presenterProvider, Provider<Adapter> adapterProvider,
      Provider<DurationProvider> durationProvider) {
    return new ArticleTagSearchFragment_MembersInjector(presenterProvider, adapterProvider, durationProvider);
  }

  @Override
  public void injectMembers(ArticleTagSearchFragment instance) {
    // Fields are set in the order presenter, adapter, duration. If a provider throws, the fields
    // already assigned stay set and the later ones are left untouched.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectDurationProvider(instance, durationProvider.get());
  }

  /**
   * Static so a single field can be set without building the injector; it overwrites any value the
   * field already holds.
   */
  public static void injectPresenter(ArticleTagSearchFragment instance,
      ArticleTagSearchPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(ArticleTagSearchFragment instance, Adapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Assigns the DurationProvider with no null check; a null argument is stored as is.
   */
  public static void injectDurationProvider(ArticleTagSearchFragment instance,
      DurationProvider durationProvider) {
    instance.durationProvider = durationProvider;
  }
}
