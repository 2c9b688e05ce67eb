/*
 * Produces the tag fragment's DiscussionThemeDecorator from the fragment module alone, with no
 * other inputs. The activity's decorator, by contrast, is built from a DiscussionTheme.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TagFragmentComponent_TagFragmentModule_ProvideDiscussionThemeDecoratorFactory implements Factory<DiscussionThemeDecorator> {
  private final TagFragmentComponent.TagFragmentModule module;

  public TagFragmentComponent_TagFragmentModule_ProvideDiscussionThemeDecoratorFactory(
      TagFragmentComponent.TagFragmentModule module) {
    this.module = module;
  }

  @Override
  public DiscussionThemeDecorator get() {
    return provideDiscussionThemeDecorator(module);
  }

  public static TagFragmentComponent_TagFragmentModule_ProvideDiscussionThemeDecoratorFactory create(
      TagFragmentComponent.TagFragmentModule module) {
    return new TagFragmentComponent_TagFragmentModule_ProvideDiscussionThemeDecoratorFactory(module);
  }

  public static DiscussionThemeDecorator provideDiscussionThemeDecorator(
      TagFragmentComponent.TagFragmentModule instance) {
    // A null from the module's method is rejected by checkNotNullFromProvides with a
    // NullPointerException, and each get call invokes the method again.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscussionThemeDecorator());
  }
}
