/*
 * Produces the ViewHolderManager that the tag fragment module builds from a DurationProvider and a
 * set of GenericAction objects. Each get call fetches both inputs from their providers and passes
 * them, in that order, to provideGenericItemManager, rejecting a null result.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.commons.recycler.adapter.GenericAction;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.commons.utils.DurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvideGenericItemManagerFactory implements Factory<ViewHolderManager<?>> {
  private final TagFragmentComponent.TagFragmentModule module;

  private final Provider<DurationProvider> durationProvider;

  /**
   * A single get call yields the whole action set, which this factory passes on by reference to
   * the module method.
   */
  private final Provider<Set<GenericAction>> actionsProvider;

  public TagFragmentComponent_TagFragmentModule_ProvideGenericItemManagerFactory(
      TagFragmentComponent.TagFragmentModule module,
      Provider<DurationProvider> durationProvider, Provider<Set<GenericAction>> actionsProvider) {
    this.module = module;
    this.durationProvider = durationProvider;
    this.actionsProvider = actionsProvider;
  }

  @Override
  public ViewHolderManager<?> get() {
    // Both providers are called before the module runs, so an exception from either one stops the
    // build. The wildcard return type means callers learn nothing about the manager's item type
    // from this factory.
    return provideGenericItemManager(module, durationProvider.get(), actionsProvider.get());
  }

  public static TagFragmentComponent_TagFragmentModule_ProvideGenericItemManagerFactory create(
      TagFragmentComponent.TagFragmentModule module,
      Provider<DurationProvider> durationProvider, Provider<Set<GenericAction>> actionsProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvideGenericItemManagerFactory(module, durationProvider, actionsProvider);
  }

  public static ViewHolderManager<?> provideGenericItemManager(
      TagFragmentComponent.TagFragmentModule instance, DurationProvider durationProvider,
      Set<GenericAction> actions) {
    return Preconditions.checkNotNullFromProvides(instance.provideGenericItemManager(durationProvider, actions));
  }
}
