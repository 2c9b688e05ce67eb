/*
 * Builds the DraftsPresenter for the drafts screen. get resolves a SchedulerProvider and then a
 * DraftManager from their providers, and passes both to the module's
 * providePresenter$discussions_library_release. The static method of the same name wraps the
 * module call in a null check, so a module that returns null fails at provision time. Nothing is
 * cached here, so each get asks the module again.
 */
package com.cydanix.discussions.draft.di;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.draft.DraftManager;
import com.cydanix.discussions.draft.ui.DraftsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DraftsActivityComponent_DraftsActivityModule_ProvidePresenter$discussions_library_releaseFactory implements Factory<DraftsPresenter> {
  private final DraftsActivityComponent.DraftsActivityModule module;

  /**
   * Kept as a Provider rather than a value, so the scheduler is resolved at the moment get is
   * called.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DraftManager> draftManagerProvider;

  public DraftsActivityComponent_DraftsActivityModule_ProvidePresenter$discussions_library_releaseFactory(
      DraftsActivityComponent.DraftsActivityModule module, Provider<SchedulerProvider> schedulerProvider,
      Provider<DraftManager> draftManagerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.draftManagerProvider = draftManagerProvider;
  }

  @Override
  public DraftsPresenter get() {
    // Both dependencies are resolved before the module runs, so a failure in either provider stops
    // the presenter from being built.
    return providePresenter$discussions_library_release(module, schedulerProvider.get(), draftManagerProvider.get());
  }

  public static DraftsActivityComponent_DraftsActivityModule_ProvidePresenter$discussions_library_releaseFactory create(
      DraftsActivityComponent.DraftsActivityModule module, Provider<SchedulerProvider> schedulerProvider,
      Provider<DraftManager> draftManagerProvider) {
    return new DraftsActivityComponent_DraftsActivityModule_ProvidePresenter$discussions_library_releaseFactory(module, schedulerProvider, draftManagerProvider);
  }

  public static DraftsPresenter providePresenter$discussions_library_release(
      DraftsActivityComponent.DraftsActivityModule instance, SchedulerProvider schedulerProvider,
      DraftManager draftManager) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter$discussions_library_release(schedulerProvider, draftManager));
  }
}
