/*
 * Supplies a DiscussionThemeDecorator by calling the held module's provideDiscussionTheme on every
 * get() call, storing no result; if the module returns null, a NullPointerException is thrown
 * instead of returning it.
 */
package com.cydanix.discussions.post.postlist;

import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostListFragmentComponent_PostListFragmentModule_ProvideDiscussionThemeFactory implements Factory<DiscussionThemeDecorator> {
  private final PostListFragmentComponent.PostListFragmentModule module;

  public PostListFragmentComponent_PostListFragmentModule_ProvideDiscussionThemeFactory(PostListFragmentComponent.PostListFragmentModule module) {
    this.module = module;
  }

  @Override
  public DiscussionThemeDecorator get() {
    return provideDiscussionTheme(module);
  }

  public static PostListFragmentComponent_PostListFragmentModule_ProvideDiscussionThemeFactory create(PostListFragmentComponent.PostListFragmentModule module) {
    return new PostListFragmentComponent_PostListFragmentModule_ProvideDiscussionThemeFactory(module);
  }

  public static DiscussionThemeDecorator provideDiscussionTheme(
      PostListFragmentComponent.PostListFragmentModule instance) {
    // The module method takes no arguments, so no other dependency feeds into the theme at this
    // point.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscussionTheme());
  }
}
