/*
 * Supplies a CategorySelectionPresenter by delegating to the module's provideSelectionPresenter
 * method on each get(); the module is fixed at construction.
 */
package com.cydanix.discussions.post.creation.preview.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategorySelectionFragmentComponent_CategorySelectionFragmentModule_ProvideSelectionPresenterFactory implements Factory<CategorySelectionPresenter> {
  private final CategorySelectionFragmentComponent.CategorySelectionFragmentModule module;

  public CategorySelectionFragmentComponent_CategorySelectionFragmentModule_ProvideSelectionPresenterFactory(
      CategorySelectionFragmentComponent.CategorySelectionFragmentModule module) {
    this.module = module;
  }

  @Override
  public CategorySelectionPresenter get() {
    // Nothing is cached here, so each call reaches the module again.
    return provideSelectionPresenter(module);
  }

  public static CategorySelectionFragmentComponent_CategorySelectionFragmentModule_ProvideSelectionPresenterFactory create(
      CategorySelectionFragmentComponent.CategorySelectionFragmentModule module) {
    return new CategorySelectionFragmentComponent_CategorySelectionFragmentModule_ProvideSelectionPresenterFactory(module);
  }

  public static CategorySelectionPresenter provideSelectionPresenter(
      CategorySelectionFragmentComponent.CategorySelectionFragmentModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // presenter fails at this point instead of later in whatever uses it.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectionPresenter());
  }
}
