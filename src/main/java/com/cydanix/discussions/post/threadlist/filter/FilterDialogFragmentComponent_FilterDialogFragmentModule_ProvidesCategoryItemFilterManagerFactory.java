/*
 * Dagger Factory for the CategoryItemFilterManager that the dialog module adds to its
 * Set<ViewHolderManager>. get() pulls a DiscussionThemeDecorator from its provider, passes it to
 * the module's providesCategoryItemFilterManager, and rejects a null result. The raw
 * ViewHolderManager type matches the raw set element type the adapter binding consumes.
 */
package com.cydanix.discussions.post.threadlist.filter;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvidesCategoryItemFilterManagerFactory implements Factory<ViewHolderManager> {
  private final FilterDialogFragmentComponent.FilterDialogFragmentModule module;

  /**
   * Provides the decorator handed to the manager. Under the dialog scope this is the same
   * decorator the fragment receives.
   */
  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  public FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvidesCategoryItemFilterManagerFactory(
      FilterDialogFragmentComponent.FilterDialogFragmentModule module,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    this.module = module;
    this.themeDecoratorProvider = themeDecoratorProvider;
  }

  @Override
  public ViewHolderManager get() {
    // Resolves the decorator and forwards it with the module to the static builder on every call.
    return providesCategoryItemFilterManager(module, themeDecoratorProvider.get());
  }

  public static FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvidesCategoryItemFilterManagerFactory create(
      FilterDialogFragmentComponent.FilterDialogFragmentModule module,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    return new FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvidesCategoryItemFilterManagerFactory(module, themeDecoratorProvider);
  }

  public static ViewHolderManager providesCategoryItemFilterManager(
      FilterDialogFragmentComponent.FilterDialogFragmentModule instance,
      DiscussionThemeDecorator theme) {
    // Throws a NullPointerException if the module returns null instead of a manager.
    return Preconditions.checkNotNullFromProvides(instance.providesCategoryItemFilterManager(theme));
  }
}
