/*
 * Hands out the PostCreationViewModel produced by the activity module. The module is the only
 * state held, and each get() defers straight to the static providesPostCreationViewModel, so the
 * module decides whether callers share one instance.
 */
package com.cydanix.discussions.post.creation.di;

import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostCreationActivityComponent_PostCreationActivityModule_ProvidesPostCreationViewModelFactory implements Factory<PostCreationViewModel> {
  private final PostCreationActivityComponent.PostCreationActivityModule module;

  public PostCreationActivityComponent_PostCreationActivityModule_ProvidesPostCreationViewModelFactory(
      PostCreationActivityComponent.PostCreationActivityModule module) {
    this.module = module;
  }

  @Override
  public PostCreationViewModel get() {
    // Routed through the static method so callers holding a module directly get the same null
    // check.
    return providesPostCreationViewModel(module);
  }

  public static PostCreationActivityComponent_PostCreationActivityModule_ProvidesPostCreationViewModelFactory create(
      PostCreationActivityComponent.PostCreationActivityModule module) {
    return new PostCreationActivityComponent_PostCreationActivityModule_ProvidesPostCreationViewModelFactory(module);
  }

  public static PostCreationViewModel providesPostCreationViewModel(PostCreationActivityComponent.PostCreationActivityModule module) {
    // A null return from the module raises a NullPointerException here through Dagger's
    // Preconditions.
    return Preconditions.checkNotNullFromProvides(module.providesPostCreationViewModel());
  }
}
