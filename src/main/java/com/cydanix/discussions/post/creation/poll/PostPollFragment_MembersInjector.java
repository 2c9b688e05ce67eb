/*
 * Fills four fields of a PostPollFragment: presenter, adapter, image change dialog and scheduler
 * provider. injectMembers resolves each provider in turn and assigns the result straight into the
 * fragment's fields, so those fields must be visible from this package. The static inject methods
 * let a caller set any single field with an already-resolved value.
 */
package com.cydanix.discussions.post.creation.poll;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.recycler.adapter.Adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostPollFragment_MembersInjector implements MembersInjector<PostPollFragment> {
  private final Provider<PostPollPresenter> presenterProvider;

  private final Provider<Adapter> adapterProvider;

  private final Provider<ImageChangeDialog> imageChangeDialogProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PostPollFragment_MembersInjector(Provider<PostPollPresenter> presenterProvider,
      Provider<Adapter> adapterProvider, Provider<ImageChangeDialog> imageChangeDialogProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.imageChangeDialogProvider = imageChangeDialogProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<PostPollFragment> create(
      Provider<PostPollPresenter> presenterProvider, Provider<Adapter> adapterProvider,
      Provider<ImageChangeDialog> imageChangeDialogProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PostPollFragment_MembersInjector(presenterProvider, adapterProvider, imageChangeDialogProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(PostPollFragment instance) {
    // Assignment order is presenter, adapter, dialog, scheduler; a provider that throws leaves
    // later fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectImageChangeDialog(instance, imageChangeDialogProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * Overwrites any existing value; calling injectMembers twice replaces all four fields with fresh
   * provider results.
   */
  public static void injectPresenter(PostPollFragment instance, PostPollPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(PostPollFragment instance, Adapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectImageChangeDialog(PostPollFragment instance,
      ImageChangeDialog imageChangeDialog) {
    instance.imageChangeDialog = imageChangeDialog;
  }

  /**
   * Assigned last, so code reading the scheduler during injection would see the previous value.
   */
  public static void injectSchedulerProvider(PostPollFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
