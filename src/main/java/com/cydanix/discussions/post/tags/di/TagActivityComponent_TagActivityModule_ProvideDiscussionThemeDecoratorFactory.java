/*
 * Produces a DiscussionThemeDecorator for the tag activity by asking the theme provider for a
 * DiscussionTheme and passing it to the activity module's provideDiscussionThemeDecorator. The
 * module and the theme provider are kept from construction, and each get call resolves the theme
 * again and calls the module again.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.discussions.theme.DiscussionTheme;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagActivityComponent_TagActivityModule_ProvideDiscussionThemeDecoratorFactory implements Factory<DiscussionThemeDecorator> {
  private final TagActivityComponent.TagActivityModule module;

  private final Provider<DiscussionTheme> themeProvider;

  public TagActivityComponent_TagActivityModule_ProvideDiscussionThemeDecoratorFactory(
      TagActivityComponent.TagActivityModule module,
      Provider<DiscussionTheme> themeProvider) {
    this.module = module;
    this.themeProvider = themeProvider;
  }

  @Override
  public DiscussionThemeDecorator get() {
    return provideDiscussionThemeDecorator(module, themeProvider.get());
  }

  public static TagActivityComponent_TagActivityModule_ProvideDiscussionThemeDecoratorFactory create(
      TagActivityComponent.TagActivityModule module,
      Provider<DiscussionTheme> themeProvider) {
    return new TagActivityComponent_TagActivityModule_ProvideDiscussionThemeDecoratorFactory(module, themeProvider);
  }

  public static DiscussionThemeDecorator provideDiscussionThemeDecorator(
      TagActivityComponent.TagActivityModule instance, DiscussionTheme theme) {
    // checkNotNullFromProvides turns a null return from the module method into a
    // NullPointerException, so callers never receive a null decorator.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscussionThemeDecorator(theme));
  }
}
