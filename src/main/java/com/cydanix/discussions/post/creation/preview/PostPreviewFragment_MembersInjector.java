/*
 * Fills the injectable fields of a PostPreviewFragment that has already been constructed. The
 * constructor or create stores nine Providers. injectMembers then asks each Provider for a value
 * and hands it to a matching static setter, which writes the fragment field directly. The static
 * setters can also be called on their own to set a single field. Because each field is assigned
 * from this class, every one of them must be visible from this package, so none of them can be
 * private.
 */
package com.cydanix.discussions.post.creation.preview;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.discussions.image.ImageOptimizer;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class PostPreviewFragment_MembersInjector implements MembersInjector<PostPreviewFragment> {
  private final Provider<PostPreviewPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ImageOptimizer> imageOptimizerProvider;

  private final Provider<DurationProvider> durationProvider;

  /**
   * All three Adapter providers share one type, so only their position in the constructor and
   * create tells them apart; swapping two of those arguments still compiles but wires the wrong
   * adapter into a field.
   */
  private final Provider<Adapter> tagSelectedAdapterProvider;

  private final Provider<Adapter> tagsSuggestedAdapterProvider;

  private final Provider<Adapter> sectionsAdapterProvider;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Only stores the nine Providers; none of them is queried until injectMembers runs.
   */
  public PostPreviewFragment_MembersInjector(Provider<PostPreviewPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ImageOptimizer> imageOptimizerProvider,
      Provider<DurationProvider> durationProvider, Provider<Adapter> tagSelectedAdapterProvider,
      Provider<Adapter> tagsSuggestedAdapterProvider, Provider<Adapter> sectionsAdapterProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.imageOptimizerProvider = imageOptimizerProvider;
    this.durationProvider = durationProvider;
    this.tagSelectedAdapterProvider = tagSelectedAdapterProvider;
    this.tagsSuggestedAdapterProvider = tagsSuggestedAdapterProvider;
    this.sectionsAdapterProvider = sectionsAdapterProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Does the same as the constructor, but returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<PostPreviewFragment> create(
      Provider<PostPreviewPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ImageOptimizer> imageOptimizerProvider,
      Provider<DurationProvider> durationProvider,
      Provider<Adapter> tagSelectedAdapterProvider, Provider<Adapter> tagsSuggestedAdapterProvider,
      Provider<Adapter> sectionsAdapterProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PostPreviewFragment_MembersInjector(presenterProvider, imageLoaderProvider, imageOptimizerProvider, durationProvider, tagSelectedAdapterProvider, tagsSuggestedAdapterProvider, sectionsAdapterProvider, themeDecoratorProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(PostPreviewFragment instance) {
    // Fields are set one at a time in this order, and each provider is queried just before its own
    // field is assigned. If a provider throws, the fields above it are already set and the ones
    // below keep their previous values. Calling injectMembers a second time queries all nine
    // providers again and overwrites every field.
    injectPresenter(instance, presenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectImageOptimizer(instance, imageOptimizerProvider.get());
    injectDurationProvider(instance, durationProvider.get());
    injectTagSelectedAdapter(instance, tagSelectedAdapterProvider.get());
    injectTagsSuggestedAdapter(instance, tagsSuggestedAdapterProvider.get());
    injectSectionsAdapter(instance, sectionsAdapterProvider.get());
    injectThemeDecorator(instance, themeDecoratorProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  public static void injectPresenter(PostPreviewFragment instance,
      PostPreviewPresenter presenter) {
    // A plain field write with no null check, so a null from the provider is stored as it is.
    instance.presenter = presenter;
  }

  public static void injectImageLoader(PostPreviewFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectImageOptimizer(PostPreviewFragment instance,
      ImageOptimizer imageOptimizer) {
    instance.imageOptimizer = imageOptimizer;
  }

  public static void injectDurationProvider(PostPreviewFragment instance,
      DurationProvider durationProvider) {
    instance.durationProvider = durationProvider;
  }

  @Named(value = "selectedAdapter")
  public static void injectTagSelectedAdapter(PostPreviewFragment instance,
      Adapter tagSelectedAdapter) {
    instance.tagSelectedAdapter = tagSelectedAdapter;
  }

  @Named(value = "suggestedAdapter")
  public static void injectTagsSuggestedAdapter(PostPreviewFragment instance,
      Adapter tagsSuggestedAdapter) {
    instance.tagsSuggestedAdapter = tagsSuggestedAdapter;
  }

  @Named(value = "sectionsAdapter")
  public static void injectSectionsAdapter(PostPreviewFragment instance, Adapter sectionsAdapter) {
    instance.sectionsAdapter = sectionsAdapter;
  }

  public static void injectThemeDecorator(PostPreviewFragment instance,
      DiscussionThemeDecorator themeDecorator) {
    instance.themeDecorator = themeDecorator;
  }

  public static void injectSchedulerProvider(PostPreviewFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
