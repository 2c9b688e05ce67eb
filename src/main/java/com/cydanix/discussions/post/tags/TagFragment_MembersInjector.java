/*
 * Supplies a TagFragment with its presenter, list adapter, four click listeners, follow-login
 * helper, font provider, scheduler provider and theme decorator. The constructor or create stores
 * ten providers. injectMembers then calls get on each in a fixed order and hands every result to a
 * matching static setter, which writes one package-visible field of the fragment. The static
 * setters can also be called on their own to set a single field without building the injector.
 */
package com.cydanix.discussions.post.tags;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.discussions.following.FollowLoginIntentHelper;
import com.cydanix.discussions.listener.OnPostEditClickedListener;
import com.cydanix.discussions.listener.OnPostItemClickedListener;
import com.cydanix.discussions.listener.OnReplyButtonClickedListener;
import com.cydanix.discussions.listener.OnUserProfileClickedListener;
import com.cydanix.discussions.post.FontProvider;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagFragment_MembersInjector implements MembersInjector<TagFragment> {
  /**
   * Holds the presenter source only; its get runs on every injectMembers call, not when the
   * injector is built.
   */
  private final Provider<TagPresenter> presenterProvider;

  private final Provider<Adapter> articleTagAdapterProvider;

  private final Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider;

  private final Provider<OnReplyButtonClickedListener> onReplyButtonClickedListenerProvider;

  private final Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider;

  private final Provider<OnPostEditClickedListener> onPostEditClickedListenerProvider;

  private final Provider<FollowLoginIntentHelper> followLoginIntentHelperProvider;

  /**
   * Despite its name, this field is a Provider of FontProvider, and the result of its get is what
   * lands in the fragment's fontProvider field.
   */
  private final Provider<FontProvider> fontProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  /**
   * Keeps the ten providers without calling any of them, so building the injector does not create
   * any dependency. The argument order must match create and the assignments below.
   */
  public TagFragment_MembersInjector(Provider<TagPresenter> presenterProvider,
      Provider<Adapter> articleTagAdapterProvider,
      Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider,
      Provider<OnReplyButtonClickedListener> onReplyButtonClickedListenerProvider,
      Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider,
      Provider<OnPostEditClickedListener> onPostEditClickedListenerProvider,
      Provider<FollowLoginIntentHelper> followLoginIntentHelperProvider,
      Provider<FontProvider> fontProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    this.presenterProvider = presenterProvider;
    this.articleTagAdapterProvider = articleTagAdapterProvider;
    this.onPostItemClickedListenerProvider = onPostItemClickedListenerProvider;
    this.onReplyButtonClickedListenerProvider = onReplyButtonClickedListenerProvider;
    this.onUserProfileClickedListenerProvider = onUserProfileClickedListenerProvider;
    this.onPostEditClickedListenerProvider = onPostEditClickedListenerProvider;
    this.followLoginIntentHelperProvider = followLoginIntentHelperProvider;
    this.fontProvider = fontProvider;
    this.schedulerProvider = schedulerProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
  }

  /**
   * Static entry point with the same effect as the constructor. Each call builds a new injector,
   * so two calls give two separate instances that share the same providers.
   */
  public static MembersInjector<TagFragment> create(Provider<TagPresenter> presenterProvider,
      Provider<Adapter> articleTagAdapterProvider,
      Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider,
      Provider<OnReplyButtonClickedListener> onReplyButtonClickedListenerProvider,
      Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider,
      Provider<OnPostEditClickedListener> onPostEditClickedListenerProvider,
      Provider<FollowLoginIntentHelper> followLoginIntentHelperProvider,
      Provider<FontProvider> fontProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    return new TagFragment_MembersInjector(presenterProvider, articleTagAdapterProvider, onPostItemClickedListenerProvider, onReplyButtonClickedListenerProvider, onUserProfileClickedListenerProvider, onPostEditClickedListenerProvider, followLoginIntentHelperProvider, fontProvider, schedulerProvider, themeDecoratorProvider);
  }

  @Override
  public void injectMembers(TagFragment instance) {
    // Dependencies are resolved and assigned one at a time in this order. If one provider's get
    // throws, the fields set before it keep their new values, the later fields keep their previous
    // values, and the fragment is left partly injected.
    injectPresenter(instance, presenterProvider.get());
    injectArticleTagAdapter(instance, articleTagAdapterProvider.get());
    injectOnPostItemClickedListener(instance, onPostItemClickedListenerProvider.get());
    injectOnReplyButtonClickedListener(instance, onReplyButtonClickedListenerProvider.get());
    injectOnUserProfileClickedListener(instance, onUserProfileClickedListenerProvider.get());
    injectOnPostEditClickedListener(instance, onPostEditClickedListenerProvider.get());
    injectFollowLoginIntentHelper(instance, followLoginIntentHelperProvider.get());
    injectFontProvider(instance, fontProvider.get());
    // The scheduler provider and the theme decorator come last, so anything that would read them
    // from the fragment during the earlier assignments still sees their old values.
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectThemeDecorator(instance, themeDecoratorProvider.get());
  }

  /**
   * Each static setter writes its field with no null check, so a null argument is stored as it is.
   */
  public static void injectPresenter(TagFragment instance, TagPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The adapter is typed as the raw Adapter, so the fragment field holds whatever Adapter binding
   * the component resolves, with no item type checked here.
   */
  public static void injectArticleTagAdapter(TagFragment instance, Adapter articleTagAdapter) {
    instance.articleTagAdapter = articleTagAdapter;
  }

  public static void injectOnPostItemClickedListener(TagFragment instance,
      OnPostItemClickedListener onPostItemClickedListener) {
    instance.onPostItemClickedListener = onPostItemClickedListener;
  }

  public static void injectOnReplyButtonClickedListener(TagFragment instance,
      OnReplyButtonClickedListener onReplyButtonClickedListener) {
    instance.onReplyButtonClickedListener = onReplyButtonClickedListener;
  }

  public static void injectOnUserProfileClickedListener(TagFragment instance,
      OnUserProfileClickedListener onUserProfileClickedListener) {
    instance.onUserProfileClickedListener = onUserProfileClickedListener;
  }

  public static void injectOnPostEditClickedListener(TagFragment instance,
      OnPostEditClickedListener onPostEditClickedListener) {
    instance.onPostEditClickedListener = onPostEditClickedListener;
  }

  public static void injectFollowLoginIntentHelper(TagFragment instance,
      FollowLoginIntentHelper followLoginIntentHelper) {
    instance.followLoginIntentHelper = followLoginIntentHelper;
  }

  public static void injectFontProvider(TagFragment instance, FontProvider fontProvider) {
    instance.fontProvider = fontProvider;
  }

  public static void injectSchedulerProvider(TagFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectThemeDecorator(TagFragment instance,
      DiscussionThemeDecorator themeDecorator) {
    instance.themeDecorator = themeDecorator;
  }
}
