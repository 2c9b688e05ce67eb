/*
 * Builds a ThreadListLoader for Dagger by pulling six dependencies from their Providers and
 * handing them to the module's providesThreadListLoader method. Control runs from get() to the
 * static providesThreadListLoader and then to the module instance, and a null check ends the path.
 * The factory holds only final references fixed at construction. It caches nothing itself, so
 * whether repeated get() calls share a loader depends on how the component wraps this factory.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.interrupt.InterrupterLoader;
import com.cydanix.discussions.categories.CategoryManager;
import com.cydanix.discussions.data.mapper.SectionsParser;
import com.cydanix.discussions.post.threadlist.domain.ModerationSettingsProvider;
import com.cydanix.discussions.post.threadlist.domain.ThreadListLoader;
import com.cydanix.discussions.post.threadlist.domain.ThreadListNetworkLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadListLoaderFactory implements Factory<ThreadListLoader> {
  /**
   * Module instance that does the real construction. Every get() delegates to this same object.
   */
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  private final Provider<CategoryManager> categoryManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ThreadListNetworkLoader> threadListNetworkLoaderProvider;

  private final Provider<ModerationSettingsProvider> moderationSettingsProvider;

  private final Provider<InterrupterLoader> interrupterLoaderProvider;

  private final Provider<SectionsParser> sectionsParserProvider;

  /**
   * Only stores the references and resolves nothing, so no dependency is created until get() runs.
   */
  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadListLoaderFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ThreadListNetworkLoader> threadListNetworkLoaderProvider,
      Provider<ModerationSettingsProvider> moderationSettingsProvider,
      Provider<InterrupterLoader> interrupterLoaderProvider,
      Provider<SectionsParser> sectionsParserProvider) {
    this.module = module;
    this.categoryManagerProvider = categoryManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.threadListNetworkLoaderProvider = threadListNetworkLoaderProvider;
    this.moderationSettingsProvider = moderationSettingsProvider;
    this.interrupterLoaderProvider = interrupterLoaderProvider;
    this.sectionsParserProvider = sectionsParserProvider;
  }

  @Override
  public ThreadListLoader get() {
    // Java evaluates the arguments left to right, so each provider is asked once per call in the
    // listed order, from categoryManager through sectionsParser, before the module method runs.
    return providesThreadListLoader(module, categoryManagerProvider.get(), schedulerProvider.get(), threadListNetworkLoaderProvider.get(), moderationSettingsProvider.get(), interrupterLoaderProvider.get(), sectionsParserProvider.get());
  }

  /**
   * Static counterpart of the constructor, for wiring code that builds the factory from the module
   * and its providers.
   */
  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadListLoaderFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ThreadListNetworkLoader> threadListNetworkLoaderProvider,
      Provider<ModerationSettingsProvider> moderationSettingsProvider,
      Provider<InterrupterLoader> interrupterLoaderProvider,
      Provider<SectionsParser> sectionsParserProvider) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadListLoaderFactory(module, categoryManagerProvider, schedulerProvider, threadListNetworkLoaderProvider, moderationSettingsProvider, interrupterLoaderProvider, sectionsParserProvider);
  }

  /**
   * Lets a caller that already holds the six dependencies build the loader directly, skipping both
   * the Factory instance and its providers.
   */
  public static ThreadListLoader providesThreadListLoader(
      ThreadListFragmentComponent.ThreadListFragmentModule instance,
      CategoryManager categoryManager,
      SchedulerProvider schedulerProvider,
      ThreadListNetworkLoader threadListNetworkLoader,
      ModerationSettingsProvider moderationSettingsProvider,
      InterrupterLoader interrupterLoader,
      SectionsParser parser) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null. A missing
    // loader then fails at injection time instead of surfacing later as a null field.
    return Preconditions.checkNotNullFromProvides(instance.providesThreadListLoader(categoryManager, schedulerProvider, threadListNetworkLoader, moderationSettingsProvider, interrupterLoader, parser));
  }
}
