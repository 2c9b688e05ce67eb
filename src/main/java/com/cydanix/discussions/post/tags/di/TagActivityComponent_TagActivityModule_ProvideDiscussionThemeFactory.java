/*
 * Produces the tag activity's DiscussionTheme. get fetches a DiscussionThemeProvider and passes it
 * to the activity module's provideDiscussionTheme. Its output type matches the Provider of
 * DiscussionTheme that the activity's decorator factory takes, so the two can chain from theme
 * provider to theme to decorator.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.discussions.theme.DiscussionTheme;
import com.cydanix.discussions.theme.DiscussionThemeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagActivityComponent_TagActivityModule_ProvideDiscussionThemeFactory implements Factory<DiscussionTheme> {
  private final TagActivityComponent.TagActivityModule module;

  private final Provider<DiscussionThemeProvider> themeProvider;

  public TagActivityComponent_TagActivityModule_ProvideDiscussionThemeFactory(
      TagActivityComponent.TagActivityModule module,
      Provider<DiscussionThemeProvider> themeProvider) {
    this.module = module;
    this.themeProvider = themeProvider;
  }

  @Override
  public DiscussionTheme get() {
    // The provider is queried on every get call, and nothing is cached in this factory; a null
    // theme from the module fails with a NullPointerException.
    return provideDiscussionTheme(module, themeProvider.get());
  }

  public static TagActivityComponent_TagActivityModule_ProvideDiscussionThemeFactory create(
      TagActivityComponent.TagActivityModule module,
      Provider<DiscussionThemeProvider> themeProvider) {
    return new TagActivityComponent_TagActivityModule_ProvideDiscussionThemeFactory(module, themeProvider);
  }

  public static DiscussionTheme provideDiscussionTheme(
      TagActivityComponent.TagActivityModule instance, DiscussionThemeProvider themeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideDiscussionTheme(themeProvider));
  }
}
