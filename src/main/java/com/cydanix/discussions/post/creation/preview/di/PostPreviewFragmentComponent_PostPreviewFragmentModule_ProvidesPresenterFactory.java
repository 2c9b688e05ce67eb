/*
 * Builds a PostPreviewPresenter by pulling eleven dependencies from their providers and passing
 * them, with the module instance, to the module's providesPresenter method. The constructor and
 * create only store the module and the providers. Nothing is resolved until get() runs, so a
 * missing or failing binding shows up at that call rather than at construction. The static
 * providesPresenter makes the module call and the null check, so a caller that already holds the
 * dependencies can use it without any Provider.
 */
package com.cydanix.discussions.post.creation.preview.di;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.discussions.categories.CategoryManager;
import com.cydanix.discussions.data.mapper.LegacySectionsParser;
import com.cydanix.discussions.data.mapper.SectionsParser;
import com.cydanix.discussions.post.creation.preview.BadgeProvider;
import com.cydanix.discussions.post.creation.preview.PostPreviewPresenter;
import com.cydanix.discussions.post.creation.preview.TagsManager;
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel;
import com.cydanix.discussions.post.postlist.PostListTitleProvider;
import com.cydanix.discussions.post.reply.PostCategoriesVisibilityUseCase;
import com.cydanix.discussions.user.UserStateAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesPresenterFactory implements Factory<PostPreviewPresenter> {
  /**
   * Module object whose providesPresenter method does the real construction; every get() delegates
   * to this one stored module instance.
   */
  private final PostPreviewFragmentComponent.PostPreviewFragmentModule module;

  /**
   * Each Provider field below is read only inside get(), with one get() per field per call, so the
   * presenter receives whatever the provider yields at that moment rather than a value captured
   * when the factory was built.
   */
  private final Provider<UserStateAdapter> userStateAdapterProvider;

  private final Provider<BadgeProvider> badgeProvider;

  private final Provider<TagsManager> tagsManagerProvider;

  private final Provider<PostCreationViewModel> postCreationViewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CategoryManager> categoryManagerProvider;

  private final Provider<PostCategoriesVisibilityUseCase> postCategoriesVisibilityUseCaseProvider;

  private final Provider<PostListTitleProvider> postListTitleProvider;

  private final Provider<DurationProvider> durationProvider;

  private final Provider<SectionsParser> sectionsParserProvider;

  private final Provider<LegacySectionsParser> legacySectionsParserProvider;

  /**
   * Argument order here must line up with the field order used in get() and providesPresenter. The
   * providers are stored without null checks, so a null provider fails only when get()
   * dereferences it.
   */
  public PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesPresenterFactory(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module,
      Provider<UserStateAdapter> userStateAdapterProvider, Provider<BadgeProvider> badgeProvider,
      Provider<TagsManager> tagsManagerProvider,
      Provider<PostCreationViewModel> postCreationViewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<PostCategoriesVisibilityUseCase> postCategoriesVisibilityUseCaseProvider,
      Provider<PostListTitleProvider> postListTitleProvider,
      Provider<DurationProvider> durationProvider,
      Provider<SectionsParser> sectionsParserProvider,
      Provider<LegacySectionsParser> legacySectionsParserProvider) {
    this.module = module;
    this.userStateAdapterProvider = userStateAdapterProvider;
    this.badgeProvider = badgeProvider;
    this.tagsManagerProvider = tagsManagerProvider;
    this.postCreationViewModelProvider = postCreationViewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.categoryManagerProvider = categoryManagerProvider;
    this.postCategoriesVisibilityUseCaseProvider = postCategoriesVisibilityUseCaseProvider;
    this.postListTitleProvider = postListTitleProvider;
    this.durationProvider = durationProvider;
    this.sectionsParserProvider = sectionsParserProvider;
    this.legacySectionsParserProvider = legacySectionsParserProvider;
  }

  @Override
  public PostPreviewPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried from
    // userStateAdapterProvider through legacySectionsParserProvider in that order, and if one
    // throws, the later ones are never asked. This class caches nothing, so every call runs the
    // module method again.
    return providesPresenter(module, userStateAdapterProvider.get(), badgeProvider.get(), tagsManagerProvider.get(), postCreationViewModelProvider.get(), schedulerProvider.get(), categoryManagerProvider.get(), postCategoriesVisibilityUseCaseProvider.get(), postListTitleProvider.get(), durationProvider.get(), sectionsParserProvider.get(), legacySectionsParserProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same module and providers in the same order.
   */
  public static PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesPresenterFactory create(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module,
      Provider<UserStateAdapter> userStateAdapterProvider, Provider<BadgeProvider> badgeProvider,
      Provider<TagsManager> tagsManagerProvider,
      Provider<PostCreationViewModel> postCreationViewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<PostCategoriesVisibilityUseCase> postCategoriesVisibilityUseCaseProvider,
      Provider<PostListTitleProvider> postListTitleProvider,
      Provider<DurationProvider> durationProvider,
      Provider<SectionsParser> sectionsParserProvider,
      Provider<LegacySectionsParser> legacySectionsParserProvider) {
    return new PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesPresenterFactory(module, userStateAdapterProvider, badgeProvider, tagsManagerProvider, postCreationViewModelProvider, schedulerProvider, categoryManagerProvider, postCategoriesVisibilityUseCaseProvider, postListTitleProvider, durationProvider, sectionsParserProvider, legacySectionsParserProvider);
  }

  /**
   * Takes ready-made dependencies instead of providers; the parameter list maps one to one onto
   * the module's providesPresenter after the module instance.
   */
  public static PostPreviewPresenter providesPresenter(
      PostPreviewFragmentComponent.PostPreviewFragmentModule instance,
      UserStateAdapter userStateAdapter, BadgeProvider badgeProvider, TagsManager tagsManager,
      PostCreationViewModel postCreationViewModel, SchedulerProvider schedulerProvider,
      CategoryManager categoryManager,
      PostCategoriesVisibilityUseCase postCategoriesVisibilityUseCase,
      PostListTitleProvider postListTitleProvider, DurationProvider durationProvider,
      SectionsParser sectionsParser, LegacySectionsParser legacySectionsParser) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null presenter never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesPresenter(userStateAdapter, badgeProvider, tagsManager, postCreationViewModel, schedulerProvider, categoryManager, postCategoriesVisibilityUseCase, postListTitleProvider, durationProvider, sectionsParser, legacySectionsParser));
  }
}
