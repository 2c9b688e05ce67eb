/*
 * Supplies the Adapter that the module's providesSelectedAdapter builds from a
 * PostPreviewPresenter and a DurationProvider. Both are drawn from their providers only when get()
 * runs. They then pass through the static method, which checks that the module did not return
 * null.
 */
package com.cydanix.discussions.post.creation.preview.di;

import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.discussions.post.creation.preview.PostPreviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSelectedAdapterFactory implements Factory<Adapter> {
  private final PostPreviewFragmentComponent.PostPreviewFragmentModule module;

  /**
   * Ties this adapter to the preview presenter; whether it gets the same presenter instance as
   * other users depends on how this provider is bound in the component.
   */
  private final Provider<PostPreviewPresenter> presenterProvider;

  private final Provider<DurationProvider> durationProvider;

  public PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSelectedAdapterFactory(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module,
      Provider<PostPreviewPresenter> presenterProvider,
      Provider<DurationProvider> durationProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public Adapter get() {
    // The presenter is resolved before the DurationProvider, following Java's left-to-right
    // argument order. No adapter is kept between calls.
    return providesSelectedAdapter(module, presenterProvider.get(), durationProvider.get());
  }

  public static PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSelectedAdapterFactory create(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module,
      Provider<PostPreviewPresenter> presenterProvider,
      Provider<DurationProvider> durationProvider) {
    return new PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSelectedAdapterFactory(module, presenterProvider, durationProvider);
  }

  public static Adapter providesSelectedAdapter(
      PostPreviewFragmentComponent.PostPreviewFragmentModule instance,
      PostPreviewPresenter presenter, DurationProvider durationProvider) {
    // A null from providesSelectedAdapter makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSelectedAdapter(presenter, durationProvider));
  }
}
