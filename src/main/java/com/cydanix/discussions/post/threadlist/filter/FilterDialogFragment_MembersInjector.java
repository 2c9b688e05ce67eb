/*
 * Dagger MembersInjector that fills a FilterDialogFragment's categoryManager, themeDecorator and
 * adapter fields from three Providers. injectMembers fetches each dependency and assigns it
 * through a static helper, which can also be called alone. The helpers write the fields directly
 * from this class, so those fields cannot be private in the fragment.
 */
package com.cydanix.discussions.post.threadlist.filter;

import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.discussions.categories.CategoryManager;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field. Each is resolved only inside injectMembers.
 */
public final class FilterDialogFragment_MembersInjector implements MembersInjector<FilterDialogFragment> {
  private final Provider<CategoryManager> categoryManagerProvider;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  private final Provider<Adapter> adapterProvider;

  public FilterDialogFragment_MembersInjector(Provider<CategoryManager> categoryManagerProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider, Provider<Adapter> adapterProvider) {
    this.categoryManagerProvider = categoryManagerProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Static factory used by the component to build the injector from its three providers.
   */
  public static MembersInjector<FilterDialogFragment> create(
      Provider<CategoryManager> categoryManagerProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider, Provider<Adapter> adapterProvider) {
    return new FilterDialogFragment_MembersInjector(categoryManagerProvider, themeDecoratorProvider, adapterProvider);
  }

  @Override
  public void injectMembers(FilterDialogFragment instance) {
    injectCategoryManager(instance, categoryManagerProvider.get());
    injectThemeDecorator(instance, themeDecoratorProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null argument leaves the field null.
   */
  public static void injectCategoryManager(FilterDialogFragment instance,
      CategoryManager categoryManager) {
    instance.categoryManager = categoryManager;
  }

  public static void injectThemeDecorator(FilterDialogFragment instance,
      DiscussionThemeDecorator themeDecorator) {
    instance.themeDecorator = themeDecorator;
  }

  public static void injectAdapter(FilterDialogFragment instance, Adapter adapter) {
    instance.adapter = adapter;
  }
}
