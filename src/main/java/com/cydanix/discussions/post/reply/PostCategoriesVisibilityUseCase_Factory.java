/*
 * Builds a PostCategoriesVisibilityUseCase for Dagger from a CategoryManager provider.
 */
package com.cydanix.discussions.post.reply;

import com.cydanix.discussions.categories.CategoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostCategoriesVisibilityUseCase_Factory implements Factory<PostCategoriesVisibilityUseCase> {
  private final Provider<CategoryManager> categoryManagerProvider;

  public PostCategoriesVisibilityUseCase_Factory(
      Provider<CategoryManager> categoryManagerProvider) {
    this.categoryManagerProvider = categoryManagerProvider;
  }

  @Override
  public PostCategoriesVisibilityUseCase get() {
    // Each get call asks the provider again and builds a new use case; nothing is cached here, so
    // whether the CategoryManager is shared depends on the provider passed in.
    return newInstance(categoryManagerProvider.get());
  }

  public static PostCategoriesVisibilityUseCase_Factory create(
      Provider<CategoryManager> categoryManagerProvider) {
    return new PostCategoriesVisibilityUseCase_Factory(categoryManagerProvider);
  }

  /**
   * Static path for callers that already hold a CategoryManager, without going through a provider.
   */
  public static PostCategoriesVisibilityUseCase newInstance(CategoryManager categoryManager) {
    return new PostCategoriesVisibilityUseCase(categoryManager);
  }
}
