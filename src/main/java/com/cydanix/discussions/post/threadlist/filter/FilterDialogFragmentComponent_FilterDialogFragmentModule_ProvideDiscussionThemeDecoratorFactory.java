/*
 * Dagger Factory for the dialog's DiscussionThemeDecorator: get() asks the held module for a
 * decorator and null-checks the result. The factory itself caches nothing, so any reuse of the
 * decorator depends on the component's scoping.
 */
package com.cydanix.discussions.post.threadlist.filter;

import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvideDiscussionThemeDecoratorFactory implements Factory<DiscussionThemeDecorator> {
  /**
   * Module that holds the theme. It is the only input this factory needs.
   */
  private final FilterDialogFragmentComponent.FilterDialogFragmentModule module;

  public FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvideDiscussionThemeDecoratorFactory(
      FilterDialogFragmentComponent.FilterDialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public DiscussionThemeDecorator get() {
    // Delegates to the static method so both entry points share one path.
    return provideDiscussionThemeDecorator(module);
  }

  public static FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvideDiscussionThemeDecoratorFactory create(
      FilterDialogFragmentComponent.FilterDialogFragmentModule module) {
    return new FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvideDiscussionThemeDecoratorFactory(module);
  }

  public static DiscussionThemeDecorator provideDiscussionThemeDecorator(
      FilterDialogFragmentComponent.FilterDialogFragmentModule instance) {
    // Throws a NullPointerException if the module returns a null decorator.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscussionThemeDecorator());
  }
}
