/*
 * Builds DiscussionThemeDecorator objects for Dagger from a single DiscussionTheme provider.
 * create only stores that provider. Each get() call reads a theme from it and wraps it in a new
 * decorator through newInstance, so any sharing of the theme depends on the provider's scoping.
 */
package com.cydanix.discussions.theme;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscussionThemeDecorator_Factory implements Factory<DiscussionThemeDecorator> {
  private final Provider<DiscussionTheme> themeProvider;

  public DiscussionThemeDecorator_Factory(Provider<DiscussionTheme> themeProvider) {
    this.themeProvider = themeProvider;
  }

  @Override
  public DiscussionThemeDecorator get() {
    return newInstance(themeProvider.get());
  }

  public static DiscussionThemeDecorator_Factory create(Provider<DiscussionTheme> themeProvider) {
    return new DiscussionThemeDecorator_Factory(themeProvider);
  }

  public static DiscussionThemeDecorator newInstance(DiscussionTheme theme) {
    return new DiscussionThemeDecorator(theme);
  }
}
