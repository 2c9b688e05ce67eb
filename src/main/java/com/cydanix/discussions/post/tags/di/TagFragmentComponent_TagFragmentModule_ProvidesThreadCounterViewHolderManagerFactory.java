/*
 * Supplies the view holder manager for thread counter rows. It resolves a theme decorator, a
 * counter decorator, a RecyclerView.RecycledViewPool and a SectionManagerProvider, and hands them
 * to the module's providesThreadCounterViewHolderManager method. The constructor and create only
 * store the providers. get resolves all four on every call, and the static method wraps the
 * module's result in a null check.
 */
package com.cydanix.discussions.post.tags.di;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider;
import com.cydanix.discussions.shared.CounterDecorator;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvidesThreadCounterViewHolderManagerFactory implements Factory<ViewHolderManager<?>> {
  private final TagFragmentComponent.TagFragmentModule module;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  private final Provider<CounterDecorator> counterDecoratorProvider;

  /**
   * The pool handed to the manager is fetched again on each get, so whether several managers
   * receive the same pool depends on how this provider is bound.
   */
  private final Provider<RecyclerView.RecycledViewPool> sharedPoolProvider;

  /**
   * The field name matches the type it yields: this is a Provider that returns a
   * SectionManagerProvider, and get unwraps only the outer Provider.
   */
  private final Provider<SectionManagerProvider> sectionManagerProvider;

  public TagFragmentComponent_TagFragmentModule_ProvidesThreadCounterViewHolderManagerFactory(
      TagFragmentComponent.TagFragmentModule module,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<CounterDecorator> counterDecoratorProvider,
      Provider<RecyclerView.RecycledViewPool> sharedPoolProvider,
      Provider<SectionManagerProvider> sectionManagerProvider) {
    this.module = module;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.counterDecoratorProvider = counterDecoratorProvider;
    this.sharedPoolProvider = sharedPoolProvider;
    this.sectionManagerProvider = sectionManagerProvider;
  }

  /**
   * The provider calls run left to right in parameter order before the module runs, so an
   * exception from one leaves the later providers unasked.
   */
  @Override
  public ViewHolderManager<?> get() {
    return providesThreadCounterViewHolderManager(module, themeDecoratorProvider.get(), counterDecoratorProvider.get(), sharedPoolProvider.get(), sectionManagerProvider.get());
  }

  public static TagFragmentComponent_TagFragmentModule_ProvidesThreadCounterViewHolderManagerFactory create(
      TagFragmentComponent.TagFragmentModule module,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<CounterDecorator> counterDecoratorProvider,
      Provider<RecyclerView.RecycledViewPool> sharedPoolProvider,
      Provider<SectionManagerProvider> sectionManagerProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvidesThreadCounterViewHolderManagerFactory(module, themeDecoratorProvider, counterDecoratorProvider, sharedPoolProvider, sectionManagerProvider);
  }

  /**
   * Can be called directly with resolved instances; a null from the module becomes a
   * NullPointerException instead of a null manager.
   */
  public static ViewHolderManager<?> providesThreadCounterViewHolderManager(
      TagFragmentComponent.TagFragmentModule module, DiscussionThemeDecorator themeDecorator,
      CounterDecorator counterDecorator, RecyclerView.RecycledViewPool sharedPool,
      SectionManagerProvider sectionManagerProvider) {
    return Preconditions.checkNotNullFromProvides(module.providesThreadCounterViewHolderManager(themeDecorator, counterDecorator, sharedPool, sectionManagerProvider));
  }
}
