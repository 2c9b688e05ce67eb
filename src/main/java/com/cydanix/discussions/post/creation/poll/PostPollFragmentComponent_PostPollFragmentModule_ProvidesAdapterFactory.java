/*
 * Creates the poll list Adapter by resolving a duration provider, the poll presenter, an image
 * loader and a scheduler provider, then calling the poll fragment module's providesAdapter.
 * Because the presenter comes from its own provider, the adapter is wired to whatever presenter
 * instance that provider yields. Each get() repeats the resolution, and the module's result is
 * checked for null before it is returned.
 */
package com.cydanix.discussions.post.creation.poll;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.discussions.post.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostPollFragmentComponent_PostPollFragmentModule_ProvidesAdapterFactory implements Factory<Adapter> {
  private final PostPollFragmentComponent.PostPollFragmentModule module;

  private final Provider<DurationProvider> durationProvider;

  private final Provider<PostPollPresenter> postPollPresenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PostPollFragmentComponent_PostPollFragmentModule_ProvidesAdapterFactory(
      PostPollFragmentComponent.PostPollFragmentModule module, Provider<DurationProvider> durationProvider,
      Provider<PostPollPresenter> postPollPresenterProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.durationProvider = durationProvider;
    this.postPollPresenterProvider = postPollPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Adapter get() {
    // The presenter is resolved here as well as in the fragment injector, so the adapter and the
    // fragment share a presenter only if its provider returns the same instance.
    return providesAdapter(module, durationProvider.get(), postPollPresenterProvider.get(), imageLoaderProvider.get(), schedulerProvider.get());
  }

  public static PostPollFragmentComponent_PostPollFragmentModule_ProvidesAdapterFactory create(
      PostPollFragmentComponent.PostPollFragmentModule module, Provider<DurationProvider> durationProvider,
      Provider<PostPollPresenter> postPollPresenterProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new PostPollFragmentComponent_PostPollFragmentModule_ProvidesAdapterFactory(module, durationProvider, postPollPresenterProvider, imageLoaderProvider, schedulerProvider);
  }

  /**
   * Callers must pass non-null module output; the module's result is the only value checked.
   */
  public static Adapter providesAdapter(PostPollFragmentComponent.PostPollFragmentModule module,
      DurationProvider durationProvider, PostPollPresenter postPollPresenter,
      ImageLoader imageLoader, SchedulerProvider schedulerProvider) {
    // Throws a NullPointerException through Dagger's Preconditions when the module yields no
    // adapter.
    return Preconditions.checkNotNullFromProvides(module.providesAdapter(durationProvider, postPollPresenter, imageLoader, schedulerProvider));
  }
}
