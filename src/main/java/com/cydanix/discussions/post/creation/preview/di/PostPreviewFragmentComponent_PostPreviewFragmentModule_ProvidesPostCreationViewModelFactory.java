/*
 * Supplies a PostCreationViewModel by calling the module's providesPostCreationViewModel and has
 * no dependencies of its own; the module is fixed at construction and is reached again on every
 * get().
 */
package com.cydanix.discussions.post.creation.preview.di;

import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesPostCreationViewModelFactory implements Factory<PostCreationViewModel> {
  private final PostPreviewFragmentComponent.PostPreviewFragmentModule module;

  public PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesPostCreationViewModelFactory(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module) {
    this.module = module;
  }

  @Override
  public PostCreationViewModel get() {
    return providesPostCreationViewModel(module);
  }

  public static PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesPostCreationViewModelFactory create(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module) {
    // Does the same as calling the constructor with the module.
    return new PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesPostCreationViewModelFactory(module);
  }

  public static PostCreationViewModel providesPostCreationViewModel(
      PostPreviewFragmentComponent.PostPreviewFragmentModule instance) {
    // checkNotNullFromProvides turns a null view model from the module into a
    // NullPointerException, so neither get() nor this static method ever hands null to a consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesPostCreationViewModel());
  }
}
