/*
 * Assembles the PostEditorPresenter from ten collaborators: JSON handling through Moshi and
 * JsonModelParser, image creation, scheduling, Open Graph and user loading, the editor content
 * manager, network state, strings and durations. Each collaborator arrives through its own
 * Provider, and get() resolves them all and passes the values in a fixed order to
 * PostEditorFragmentModule.providePresenter. The static providePresenter is the single point where
 * the module is called, and it refuses a null presenter.
 */
package com.cydanix.discussions.post.creation.posteditor;

import com.midelin.core.scheduler.SchedulerProvider;
import com.squareup.moshi.Moshi;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.discussions.api.DiscussionNetworkStateProvider;
import com.cydanix.discussions.data.mapper.JsonModelParser;
import com.cydanix.discussions.domain.ImageCreator;
import com.cydanix.discussions.post.creation.helper.OpenGraphLoader;
import com.cydanix.discussions.post.creation.helper.UserLoader;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent.PostEditorFragmentModule;
import com.cydanix.discussions.utils.StringsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostEditorFragmentComponent_PostEditorFragmentModule_ProvidePresenterFactory
    implements Factory<PostEditorPresenter> {
  /**
   * Module that performs the construction; this factory contributes only argument gathering and
   * the null check.
   */
  private final PostEditorFragmentModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ImageCreator> imageCreatorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<OpenGraphLoader> openGraphLoaderProvider;

  private final Provider<JsonModelParser> jsonModelParserProvider;

  /**
   * Supplies the PostEditorContentManager that the module method receives under the parameter name
   * stateManager.
   */
  private final Provider<PostEditorContentManager> contentManagerProvider;

  private final Provider<DiscussionNetworkStateProvider> networkStateProvider;

  private final Provider<StringsProvider> stringsProvider;

  private final Provider<UserLoader> userLoaderProvider;

  private final Provider<DurationProvider> durationProvider;

  public PostEditorFragmentComponent_PostEditorFragmentModule_ProvidePresenterFactory(
      PostEditorFragmentModule module, Provider<Moshi> moshiProvider,
      Provider<ImageCreator> imageCreatorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<OpenGraphLoader> openGraphLoaderProvider,
      Provider<JsonModelParser> jsonModelParserProvider,
      Provider<PostEditorContentManager> contentManagerProvider,
      Provider<DiscussionNetworkStateProvider> networkStateProvider,
      Provider<StringsProvider> stringsProvider, Provider<UserLoader> userLoaderProvider,
      Provider<DurationProvider> durationProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.imageCreatorProvider = imageCreatorProvider;
    this.schedulerProvider = schedulerProvider;
    this.openGraphLoaderProvider = openGraphLoaderProvider;
    this.jsonModelParserProvider = jsonModelParserProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.networkStateProvider = networkStateProvider;
    this.stringsProvider = stringsProvider;
    this.userLoaderProvider = userLoaderProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public PostEditorPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order,
    // Moshi first and DurationProvider last. If one of them throws, the later ones are never
    // called and no presenter is built. Every call repeats all ten lookups.
    return providePresenter(module, moshiProvider.get(), imageCreatorProvider.get(), schedulerProvider.get(), openGraphLoaderProvider.get(), jsonModelParserProvider.get(), contentManagerProvider.get(), networkStateProvider.get(), stringsProvider.get(), userLoaderProvider.get(), durationProvider.get());
  }

  public static PostEditorFragmentComponent_PostEditorFragmentModule_ProvidePresenterFactory create(
      PostEditorFragmentModule module, Provider<Moshi> moshiProvider,
      Provider<ImageCreator> imageCreatorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<OpenGraphLoader> openGraphLoaderProvider,
      Provider<JsonModelParser> jsonModelParserProvider,
      Provider<PostEditorContentManager> contentManagerProvider,
      Provider<DiscussionNetworkStateProvider> networkStateProvider,
      Provider<StringsProvider> stringsProvider, Provider<UserLoader> userLoaderProvider,
      Provider<DurationProvider> durationProvider) {
    // Static entry point equivalent to the constructor, so a component can obtain the factory
    // without naming the constructor. The factory holds the providers unresolved until get() runs.
    return new PostEditorFragmentComponent_PostEditorFragmentModule_ProvidePresenterFactory(module, moshiProvider, imageCreatorProvider, schedulerProvider, openGraphLoaderProvider, jsonModelParserProvider, contentManagerProvider, networkStateProvider, stringsProvider, userLoaderProvider, durationProvider);
  }

  public static PostEditorPresenter providePresenter(PostEditorFragmentModule instance, Moshi moshi,
      ImageCreator imageCreator, SchedulerProvider schedulerProvider,
      OpenGraphLoader openGraphLoader, JsonModelParser modelParser,
      PostEditorContentManager stateManager, DiscussionNetworkStateProvider networkStateProvider,
      StringsProvider stringsProvider, UserLoader userLoader, DurationProvider durationProvider) {
    // The module receives the parsers and loaders as already-resolved values, so it cannot defer
    // their creation. A null return throws NullPointerException here rather than surfacing later
    // in the editor.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(moshi, imageCreator, schedulerProvider, openGraphLoader, modelParser, stateManager, networkStateProvider, stringsProvider, userLoader, durationProvider));
  }
}
