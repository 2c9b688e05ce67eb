/*
 * Produces the TagThreadListLoader. It gathers a SchedulerProvider, a ThreadListNetworkLoader and
 * a ModerationSettingsProvider from their providers and passes them to the module's
 * provideTagThreadListLoader. The constructor and create only record the providers. Values are
 * fetched when get() runs, in the order scheduler, network loader, moderation settings. If the
 * module returns a null loader, the call ends in NullPointerException.
 */
package com.cydanix.discussions.post.tags.di;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.post.tags.TagThreadListLoader;
import com.cydanix.discussions.post.threadlist.domain.ModerationSettingsProvider;
import com.cydanix.discussions.post.threadlist.domain.ThreadListNetworkLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvideTagThreadListLoaderFactory implements Factory<TagThreadListLoader> {
  private final TagFragmentComponent.TagFragmentModule module;

  /**
   * Holds a Provider of SchedulerProvider; calling get() on it yields the SchedulerProvider
   * instance that is handed to the module.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ThreadListNetworkLoader> threadListNetworkLoaderProvider;

  private final Provider<ModerationSettingsProvider> moderationSettingsProvider;

  public TagFragmentComponent_TagFragmentModule_ProvideTagThreadListLoaderFactory(
      TagFragmentComponent.TagFragmentModule module, Provider<SchedulerProvider> schedulerProvider,
      Provider<ThreadListNetworkLoader> threadListNetworkLoaderProvider,
      Provider<ModerationSettingsProvider> moderationSettingsProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.threadListNetworkLoaderProvider = threadListNetworkLoaderProvider;
    this.moderationSettingsProvider = moderationSettingsProvider;
  }

  @Override
  public TagThreadListLoader get() {
    // Every call fetches all three inputs again and calls the module again, and nothing is kept
    // between calls. If an earlier provider throws, the later ones are not asked.
    return provideTagThreadListLoader(module, schedulerProvider.get(), threadListNetworkLoaderProvider.get(), moderationSettingsProvider.get());
  }

  public static TagFragmentComponent_TagFragmentModule_ProvideTagThreadListLoaderFactory create(
      TagFragmentComponent.TagFragmentModule module, Provider<SchedulerProvider> schedulerProvider,
      Provider<ThreadListNetworkLoader> threadListNetworkLoaderProvider,
      Provider<ModerationSettingsProvider> moderationSettingsProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvideTagThreadListLoaderFactory(module, schedulerProvider, threadListNetworkLoaderProvider, moderationSettingsProvider);
  }

  /**
   * Can be called directly with ready instances. Its parameter order mirrors the module method and
   * must stay aligned with it.
   */
  public static TagThreadListLoader provideTagThreadListLoader(
      TagFragmentComponent.TagFragmentModule module, SchedulerProvider schedulerProvider,
      ThreadListNetworkLoader threadListNetworkLoader,
      ModerationSettingsProvider moderationSettingsProvider) {
    // Turns a null loader from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideTagThreadListLoader(schedulerProvider, threadListNetworkLoader, moderationSettingsProvider));
  }
}
