/*
 * Assembles the PostPollPresenter by collecting five dependencies from their providers and passing
 * them to the poll fragment module's providePresenter. The dependencies are a scheduler provider,
 * a duration provider, the poll state manager, the shared post creation view model and the
 * poll-state-to-form mapper. The module and providers are captured at construction and resolved
 * only inside get(). The module's result passes a non-null check before it is returned, so any
 * caching of the presenter is decided by the module or the surrounding component, not by this
 * class.
 */
package com.cydanix.discussions.post.creation.poll;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostPollFragmentComponent_PostPollFragmentModule_ProvidePresenterFactory implements Factory<PostPollPresenter> {
  /**
   * The module is held directly rather than through a Provider because its provider method is an
   * instance method.
   */
  private final PostPollFragmentComponent.PostPollFragmentModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DurationProvider> durationProvider;

  private final Provider<PollStateManager> pollStateManagerProvider;

  private final Provider<PostCreationViewModel> postCreationViewModelProvider;

  private final Provider<PollStateToFormMapper> pollStateToFormMapperProvider;

  /**
   * Stores the providers without resolving them, so building this factory triggers no object
   * creation.
   */
  public PostPollFragmentComponent_PostPollFragmentModule_ProvidePresenterFactory(
      PostPollFragmentComponent.PostPollFragmentModule module, Provider<SchedulerProvider> schedulerProvider,
      Provider<DurationProvider> durationProvider,
      Provider<PollStateManager> pollStateManagerProvider,
      Provider<PostCreationViewModel> postCreationViewModelProvider,
      Provider<PollStateToFormMapper> pollStateToFormMapperProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.durationProvider = durationProvider;
    this.pollStateManagerProvider = pollStateManagerProvider;
    this.postCreationViewModelProvider = postCreationViewModelProvider;
    this.pollStateToFormMapperProvider = pollStateToFormMapperProvider;
  }

  @Override
  public PostPollPresenter get() {
    // Providers are resolved left to right in the same order as providePresenter's parameters. If,
    // for example, the view model provider is scoped, every presenter built here receives that
    // same view model.
    return providePresenter(module, schedulerProvider.get(), durationProvider.get(), pollStateManagerProvider.get(), postCreationViewModelProvider.get(), pollStateToFormMapperProvider.get());
  }

  public static PostPollFragmentComponent_PostPollFragmentModule_ProvidePresenterFactory create(
      PostPollFragmentComponent.PostPollFragmentModule module, Provider<SchedulerProvider> schedulerProvider,
      Provider<DurationProvider> durationProvider,
      Provider<PollStateManager> pollStateManagerProvider,
      Provider<PostCreationViewModel> postCreationViewModelProvider,
      Provider<PollStateToFormMapper> pollStateToFormMapperProvider) {
    return new PostPollFragmentComponent_PostPollFragmentModule_ProvidePresenterFactory(module, schedulerProvider, durationProvider, pollStateManagerProvider, postCreationViewModelProvider, pollStateToFormMapperProvider);
  }

  /**
   * Static so the module method can be called with already-resolved dependencies, skipping the
   * providers.
   */
  public static PostPollPresenter providePresenter(PostPollFragmentComponent.PostPollFragmentModule module,
      SchedulerProvider schedulerProvider, DurationProvider durationProvider,
      PollStateManager pollStateManager, PostCreationViewModel postCreationViewModel,
      PollStateToFormMapper pollStateToFormMapper) {
    // Dagger's Preconditions throws a NullPointerException if the module returns a null presenter.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(schedulerProvider, durationProvider, pollStateManager, postCreationViewModel, pollStateToFormMapper));
  }
}
