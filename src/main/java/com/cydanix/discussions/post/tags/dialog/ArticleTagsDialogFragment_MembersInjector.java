/*
 * Fills the theme decorator and adapter fields of an ArticleTagsDialogFragment from two Dagger
 * providers; the static inject methods set one field each and can be used without an injector
 * instance.
 */
package com.cydanix.discussions.post.tags.dialog;

import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleTagsDialogFragment_MembersInjector implements MembersInjector<ArticleTagsDialogFragment> {
  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  private final Provider<Adapter> adapterProvider;

  public ArticleTagsDialogFragment_MembersInjector(
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<Adapter> adapterProvider) {
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ArticleTagsDialogFragment> create(
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<Adapter> adapterProvider) {
    return new ArticleTagsDialogFragment_MembersInjector(themeDecoratorProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ArticleTagsDialogFragment instance) {
    // Both providers are asked on every injectMembers call, decorator first; if the first get
    // throws, the adapter field stays unset.
    injectThemeDecorator(instance, themeDecoratorProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectThemeDecorator(ArticleTagsDialogFragment instance,
      DiscussionThemeDecorator themeDecorator) {
    // Plain field writes with no null check, so the fields must be visible to this package and a
    // null argument is stored as is.
    instance.themeDecorator = themeDecorator;
  }

  public static void injectAdapter(ArticleTagsDialogFragment instance, Adapter adapter) {
    instance.adapter = adapter;
  }
}
