/*
 * Exposes the PostCreationViewModel through the poll fragment module so poll-side objects such as
 * the presenter can depend on it. Each get() calls the module anew, so whether this matches the
 * activity's view model depends on the module's own code.
 */
package com.cydanix.discussions.post.creation.poll;

import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostPollFragmentComponent_PostPollFragmentModule_ProvidesPostCreationViewModelFactory implements Factory<PostCreationViewModel> {
  private final PostPollFragmentComponent.PostPollFragmentModule module;

  public PostPollFragmentComponent_PostPollFragmentModule_ProvidesPostCreationViewModelFactory(
      PostPollFragmentComponent.PostPollFragmentModule module) {
    this.module = module;
  }

  @Override
  public PostCreationViewModel get() {
    // Delegates to the static method so the null check applies on every path.
    return providesPostCreationViewModel(module);
  }

  public static PostPollFragmentComponent_PostPollFragmentModule_ProvidesPostCreationViewModelFactory create(
      PostPollFragmentComponent.PostPollFragmentModule module) {
    return new PostPollFragmentComponent_PostPollFragmentModule_ProvidesPostCreationViewModelFactory(module);
  }

  public static PostCreationViewModel providesPostCreationViewModel(PostPollFragmentComponent.PostPollFragmentModule module) {
    // A null view model from the module surfaces as a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(module.providesPostCreationViewModel());
  }
}
