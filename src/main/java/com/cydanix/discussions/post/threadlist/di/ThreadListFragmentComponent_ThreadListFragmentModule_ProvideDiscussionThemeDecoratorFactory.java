/*
 * Supplies a DiscussionThemeDecorator by calling
 * ThreadListFragmentModule.provideDiscussionThemeDecorator. That method takes no injected
 * arguments, so the factory needs only the module instance.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvideDiscussionThemeDecoratorFactory implements Factory<DiscussionThemeDecorator> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvideDiscussionThemeDecoratorFactory(ThreadListFragmentComponent.ThreadListFragmentModule module) {
    this.module = module;
  }

  @Override
  public DiscussionThemeDecorator get() {
    // Each call goes back to the module, so whether callers share one decorator is decided by the
    // module method or the binding's scope.
    return provideDiscussionThemeDecorator(module);
  }

  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvideDiscussionThemeDecoratorFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvideDiscussionThemeDecoratorFactory(module);
  }

  public static DiscussionThemeDecorator provideDiscussionThemeDecorator(
      ThreadListFragmentComponent.ThreadListFragmentModule module) {
    // A null result from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideDiscussionThemeDecorator());
  }
}
