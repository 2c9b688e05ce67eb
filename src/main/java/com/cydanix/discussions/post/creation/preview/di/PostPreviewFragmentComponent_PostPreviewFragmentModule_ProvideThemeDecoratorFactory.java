/*
 * Supplies a DiscussionThemeDecorator by calling the module's provideThemeDecorator and takes no
 * other dependencies; the module is fixed at construction and is consulted again on each get().
 */
package com.cydanix.discussions.post.creation.preview.di;

import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideThemeDecoratorFactory implements Factory<DiscussionThemeDecorator> {
  private final PostPreviewFragmentComponent.PostPreviewFragmentModule module;

  public PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideThemeDecoratorFactory(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module) {
    this.module = module;
  }

  @Override
  public DiscussionThemeDecorator get() {
    return provideThemeDecorator(module);
  }

  public static PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideThemeDecoratorFactory create(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module) {
    // Does the same as calling the constructor with the module.
    return new PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideThemeDecoratorFactory(module);
  }

  public static DiscussionThemeDecorator provideThemeDecorator(
      PostPreviewFragmentComponent.PostPreviewFragmentModule instance) {
    // A null decorator from the module raises a NullPointerException here rather than being handed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.provideThemeDecorator());
  }
}
