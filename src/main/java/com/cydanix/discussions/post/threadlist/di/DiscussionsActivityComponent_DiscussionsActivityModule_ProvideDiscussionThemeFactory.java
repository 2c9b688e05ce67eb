/*
 * Wraps DiscussionsActivityModule.provideDiscussionTheme as a Factory so the subcomponent can
 * fetch a DiscussionTheme on demand. It holds the module and a Provider of
 * DiscussionThemeProvider. Each get() pulls a provider instance and passes it to the static
 * method, which calls the module and rejects a null result.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.cydanix.discussions.theme.DiscussionTheme;
import com.cydanix.discussions.theme.DiscussionThemeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscussionsActivityComponent_DiscussionsActivityModule_ProvideDiscussionThemeFactory implements Factory<DiscussionTheme> {
  private final DiscussionsActivityComponent.DiscussionsActivityModule module;

  private final Provider<DiscussionThemeProvider> discussionThemeProvider;

  public DiscussionsActivityComponent_DiscussionsActivityModule_ProvideDiscussionThemeFactory(DiscussionsActivityComponent.DiscussionsActivityModule module, Provider<DiscussionThemeProvider> discussionThemeProvider) {
    this.module = module;
    this.discussionThemeProvider = discussionThemeProvider;
  }

  @Override
  public DiscussionTheme get() {
    // The DiscussionThemeProvider is resolved even when the module already holds a theme and will
    // ignore it.
    return provideDiscussionTheme(module, discussionThemeProvider.get());
  }

  public static DiscussionsActivityComponent_DiscussionsActivityModule_ProvideDiscussionThemeFactory create(
      DiscussionsActivityComponent.DiscussionsActivityModule module,
      Provider<DiscussionThemeProvider> discussionThemeProvider) {
    return new DiscussionsActivityComponent_DiscussionsActivityModule_ProvideDiscussionThemeFactory(module, discussionThemeProvider);
  }

  public static DiscussionTheme provideDiscussionTheme(
      DiscussionsActivityComponent.DiscussionsActivityModule module,
      DiscussionThemeProvider discussionThemeProvider) {
    // If the module has no theme and provideDefaultTheme returns null, checkNotNullFromProvides
    // throws NullPointerException here instead of letting null into the graph.
    return Preconditions.checkNotNullFromProvides(module.provideDiscussionTheme(discussionThemeProvider));
  }
}
