/*
 * Produces the GenericAction returned by the fragment module's provideNoItemsAction. It follows
 * the same steps as the other presenter-based action factories: each get call resolves a
 * TagPresenter and hands it to the module.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.commons.recycler.adapter.GenericAction;
import com.cydanix.discussions.post.tags.TagPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvideNoItemsActionFactory implements Factory<GenericAction> {
  private final TagFragmentComponent.TagFragmentModule module;

  private final Provider<TagPresenter> presenterProvider;

  public TagFragmentComponent_TagFragmentModule_ProvideNoItemsActionFactory(
      TagFragmentComponent.TagFragmentModule module, Provider<TagPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GenericAction get() {
    // Each get call runs the presenter provider and the module method again, so this factory keeps
    // no action between calls.
    return provideNoItemsAction(module, presenterProvider.get());
  }

  public static TagFragmentComponent_TagFragmentModule_ProvideNoItemsActionFactory create(
      TagFragmentComponent.TagFragmentModule module, Provider<TagPresenter> presenterProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvideNoItemsActionFactory(module, presenterProvider);
  }

  public static GenericAction provideNoItemsAction(TagFragmentComponent.TagFragmentModule instance,
      TagPresenter presenter) {
    // checkNotNullFromProvides makes a null module result fail at once with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNoItemsAction(presenter));
  }
}
