/*
 * Fills the dependency fields of a RecentActivityFragment from five javax.inject providers,
 * following Dagger's MembersInjector contract. The injector holds the providers. injectMembers
 * takes one value from each provider and hands it to a matching static setter, which writes
 * straight into a field of the fragment. The setters assign those fields directly, so the fields
 * must not be private.
 */
package com.midelin.app.profile.activity;

import com.midelin.app.profile.activity.domain.PostEditHandler;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.discussions.following.FollowLoginIntentHelper;
import com.cydanix.discussions.post.FontProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentActivityFragment_MembersInjector implements MembersInjector<RecentActivityFragment> {
  private final Provider<RecentActivityPresenter> presenterProvider;

  private final Provider<Adapter> adapterProvider;

  private final Provider<FontProvider> fontProvider;

  private final Provider<FollowLoginIntentHelper> followLoginIntentHelperProvider;

  private final Provider<PostEditHandler> postEditHandlerProvider;

  /**
   * Keeps the providers rather than their values, so nothing is resolved until injectMembers runs.
   * Each later injection then asks the providers afresh.
   */
  public RecentActivityFragment_MembersInjector(Provider<RecentActivityPresenter> presenterProvider,
      Provider<Adapter> adapterProvider, Provider<FontProvider> fontProvider,
      Provider<FollowLoginIntentHelper> followLoginIntentHelperProvider,
      Provider<PostEditHandler> postEditHandlerProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.fontProvider = fontProvider;
    this.followLoginIntentHelperProvider = followLoginIntentHelperProvider;
    this.postEditHandlerProvider = postEditHandlerProvider;
  }

  /**
   * Static entry point that does the same as the constructor, but returns the interface type so
   * callers depend only on MembersInjector.
   */
  public static MembersInjector<RecentActivityFragment> create(
      Provider<RecentActivityPresenter> presenterProvider, Provider<Adapter> adapterProvider,
      Provider<FontProvider> fontProvider,
      Provider<FollowLoginIntentHelper> followLoginIntentHelperProvider,
      Provider<PostEditHandler> postEditHandlerProvider) {
    return new RecentActivityFragment_MembersInjector(
        presenterProvider,
        adapterProvider,
        fontProvider,
        followLoginIntentHelperProvider,
        postEditHandlerProvider);
  }

  /**
   * Calls get() on every provider exactly once per fragment, in field order, and assigns each
   * result. Whether two fragments share a value depends on how each provider is bound. If a
   * provider throws, the fields set before it stay set and the later ones are left untouched.
   */
  @Override
  public void injectMembers(RecentActivityFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectFontProvider(instance, fontProvider.get());
    injectFollowLoginIntentHelper(instance, followLoginIntentHelperProvider.get());
    injectPostEditHandler(instance, postEditHandlerProvider.get());
  }

  /**
   * Plain field write with no null check, so passing null leaves the fragment with a null
   * presenter.
   */
  public static void injectPresenter(
      RecentActivityFragment instance, RecentActivityPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(RecentActivityFragment instance, Adapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectFontProvider(RecentActivityFragment instance, FontProvider fontProvider) {
    instance.fontProvider = fontProvider;
  }

  public static void injectFollowLoginIntentHelper(
      RecentActivityFragment instance, FollowLoginIntentHelper followLoginIntentHelper) {
    instance.followLoginIntentHelper = followLoginIntentHelper;
  }

  public static void injectPostEditHandler(
      RecentActivityFragment instance, PostEditHandler postEditHandler) {
    instance.postEditHandler = postEditHandler;
  }
}
