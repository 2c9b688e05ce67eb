/*
 * Supplies the Adapter that the module's providesSuggestedAdapter builds from a
 * PostPreviewPresenter and a DurationProvider. It follows the same pattern as the selected-adapter
 * factory: providers are stored at construction, read in get(), and the result is null-checked in
 * the static method.
 */
package com.cydanix.discussions.post.creation.preview.di;

import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.discussions.post.creation.preview.PostPreviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSuggestedAdapterFactory implements Factory<Adapter> {
  private final PostPreviewFragmentComponent.PostPreviewFragmentModule module;

  /**
   * The suggested adapter receives the presenter through this provider, so the adapter and the
   * preview logic can reach each other without the adapter constructing a presenter itself.
   */
  private final Provider<PostPreviewPresenter> presenterProvider;

  private final Provider<DurationProvider> durationProvider;

  public PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSuggestedAdapterFactory(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module,
      Provider<PostPreviewPresenter> presenterProvider,
      Provider<DurationProvider> durationProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public Adapter get() {
    // Both providers are asked on every call, the presenter first, and a new module call follows
    // each time.
    return providesSuggestedAdapter(module, presenterProvider.get(), durationProvider.get());
  }

  public static PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSuggestedAdapterFactory create(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module,
      Provider<PostPreviewPresenter> presenterProvider,
      Provider<DurationProvider> durationProvider) {
    return new PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSuggestedAdapterFactory(module, presenterProvider, durationProvider);
  }

  public static Adapter providesSuggestedAdapter(
      PostPreviewFragmentComponent.PostPreviewFragmentModule instance,
      PostPreviewPresenter presenter, DurationProvider durationProvider) {
    // The module's result is passed through checkNotNullFromProvides, which throws a
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.providesSuggestedAdapter(presenter, durationProvider));
  }
}
