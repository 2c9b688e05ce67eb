package com.cydanix.discussions.post.creation.di;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.categories.CategoryManager;
import com.cydanix.discussions.data.mapper.JsonModelParser;
import com.cydanix.discussions.data.mapper.LegacyContentConverter;
import com.cydanix.discussions.data.mapper.SectionsParser;
import com.cydanix.discussions.domain.ReplyCreator;
import com.cydanix.discussions.draft.DraftManager;
import com.cydanix.discussions.post.creation.PostCreationPresenter;
import com.cydanix.discussions.post.creation.helper.PostValidator;
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel;
import com.cydanix.discussions.utils.HtmlUtils;
import com.cydanix.discussions.utils.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts the module's providePresenter method to a Dagger Factory for PostCreationPresenter. The
 * constructor stores the module and eleven providers. On each call, get() resolves all eleven in
 * declaration order and hands them to the static providePresenter, which invokes the module and
 * turns a null result into a NullPointerException. No value is cached here, so whether two get()
 * calls share a presenter or any dependency depends only on the module method and the providers
 * passed in.
 */
public final class PostCreationActivityComponent_PostCreationActivityModule_ProvidePresenterFactory implements Factory<PostCreationPresenter> {
  /**
   * Module instance whose providePresenter does the real construction; it is passed in rather than
   * created, so any state it holds is shared by every get().
   */
  private final PostCreationActivityComponent.PostCreationActivityModule module;

  private final Provider<ReplyCreator> replyCreatorProvider;

  /**
   * A Provider of SchedulerProvider: the field is the wrapper, and its get() yields the scheduler
   * source handed to the presenter.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PostCreationViewModel> postCreationViewModelProvider;

  private final Provider<PostValidator> postValidatorProvider;

  private final Provider<DraftManager> draftManagerProvider;

  private final Provider<CategoryManager> categoryManagerProvider;

  private final Provider<HtmlUtils> htmlUtilsProvider;

  /**
   * Same pattern as schedulerProvider: a Provider whose get() returns the TimeProvider object
   * handed to the module.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<JsonModelParser> jsonModelParserProvider;

  /**
   * Supplies a LegacyContentConverter; the module in this package also exposes
   * provideLegacyContentConverter, and that factory, being a Factory of this type, can be passed
   * in for this slot.
   */
  private final Provider<LegacyContentConverter> legacyContentConverterProvider;

  private final Provider<SectionsParser> sectionsParserProvider;

  /**
   * Only stores references; no provider is called until get().
   */
  public PostCreationActivityComponent_PostCreationActivityModule_ProvidePresenterFactory(
      PostCreationActivityComponent.PostCreationActivityModule module,
      Provider<ReplyCreator> replyCreatorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PostCreationViewModel> postCreationViewModelProvider,
      Provider<PostValidator> postValidatorProvider,
      Provider<DraftManager> draftManagerProvider,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<HtmlUtils> htmlUtilsProvider,
      Provider<TimeProvider> timeProvider,
      Provider<JsonModelParser> jsonModelParserProvider,
      Provider<LegacyContentConverter> legacyContentConverterProvider,
      Provider<SectionsParser> sectionsParserProvider) {
    this.module = module;
    this.replyCreatorProvider = replyCreatorProvider;
    this.schedulerProvider = schedulerProvider;
    this.postCreationViewModelProvider = postCreationViewModelProvider;
    this.postValidatorProvider = postValidatorProvider;
    this.draftManagerProvider = draftManagerProvider;
    this.categoryManagerProvider = categoryManagerProvider;
    this.htmlUtilsProvider = htmlUtilsProvider;
    this.timeProvider = timeProvider;
    this.jsonModelParserProvider = jsonModelParserProvider;
    this.legacyContentConverterProvider = legacyContentConverterProvider;
    this.sectionsParserProvider = sectionsParserProvider;
  }

  /**
   * All eleven get() calls run left to right before providePresenter, so an exception from any
   * provider aborts the call and the objects already resolved are discarded.
   */
  @Override
  public PostCreationPresenter get() {
    return providePresenter(module, replyCreatorProvider.get(), schedulerProvider.get(), postCreationViewModelProvider.get(), postValidatorProvider.get(), draftManagerProvider.get(), categoryManagerProvider.get(), htmlUtilsProvider.get(), timeProvider.get(), jsonModelParserProvider.get(), legacyContentConverterProvider.get(), sectionsParserProvider.get());
  }

  /**
   * Equivalent to the constructor and takes the providers in the same order.
   */
  public static PostCreationActivityComponent_PostCreationActivityModule_ProvidePresenterFactory create(
      PostCreationActivityComponent.PostCreationActivityModule module,
      Provider<ReplyCreator> replyCreatorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PostCreationViewModel> postCreationViewModelProvider,
      Provider<PostValidator> postValidatorProvider,
      Provider<DraftManager> draftManagerProvider,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<HtmlUtils> htmlUtilsProvider,
      Provider<TimeProvider> timeProvider,
      Provider<JsonModelParser> jsonModelParserProvider,
      Provider<LegacyContentConverter> legacyContentConverterProvider,
      Provider<SectionsParser> sectionsParserProvider) {
    return new PostCreationActivityComponent_PostCreationActivityModule_ProvidePresenterFactory(module, replyCreatorProvider, schedulerProvider, postCreationViewModelProvider, postValidatorProvider, draftManagerProvider, categoryManagerProvider, htmlUtilsProvider, timeProvider, jsonModelParserProvider, legacyContentConverterProvider, sectionsParserProvider);
  }

  /**
   * Arguments go to the module method by position, so their order here must match its parameter
   * list. The result is checked with checkNotNullFromProvides, so a null presenter from the module
   * surfaces as a NullPointerException at this point.
   */
  public static PostCreationPresenter providePresenter(
      PostCreationActivityComponent.PostCreationActivityModule instance,
      ReplyCreator replyCreator,
      SchedulerProvider schedulerProvider,
      PostCreationViewModel postCreationViewModel,
      PostValidator postValidator,
      DraftManager draftManager,
      CategoryManager categoryManager,
      HtmlUtils htmlUtils,
      TimeProvider timeProvider,
      JsonModelParser jsonModelParser,
      LegacyContentConverter legacyContentConverter,
      SectionsParser sectionsParser) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(replyCreator, schedulerProvider, postCreationViewModel, postValidator, draftManager, categoryManager, htmlUtils, timeProvider, jsonModelParser, legacyContentConverter, sectionsParser));
  }
}
