/*
 * Fills a TagActivity's theme decorator and theme fields through Dagger's MembersInjector
 * contract. Each injectMembers call asks both providers for a value and assigns it straight to the
 * activity's fields, so those fields must be visible within this package.
 */
package com.cydanix.discussions.post.tags;

import com.cydanix.discussions.theme.DiscussionTheme;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagActivity_MembersInjector implements MembersInjector<TagActivity> {
  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  private final Provider<DiscussionTheme> themeProvider;

  public TagActivity_MembersInjector(Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<DiscussionTheme> themeProvider) {
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.themeProvider = themeProvider;
  }

  public static MembersInjector<TagActivity> create(
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<DiscussionTheme> themeProvider) {
    return new TagActivity_MembersInjector(themeDecoratorProvider, themeProvider);
  }

  @Override
  public void injectMembers(TagActivity instance) {
    // The decorator is fetched and assigned before the theme. Each provider's get runs once per
    // call, so calling injectMembers again replaces both fields with whatever the providers return
    // at that time.
    injectThemeDecorator(instance, themeDecoratorProvider.get());
    injectTheme(instance, themeProvider.get());
  }

  public static void injectThemeDecorator(TagActivity instance,
      DiscussionThemeDecorator themeDecorator) {
    instance.themeDecorator = themeDecorator;
  }

  public static void injectTheme(TagActivity instance, DiscussionTheme theme) {
    instance.theme = theme;
  }
}
