/*
 * Produces the GenericAction returned by the fragment module's provideNoConnectionErrorAction.
 * Each get call passes a TagPresenter, freshly taken from the presenter provider, to that module
 * method.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.commons.recycler.adapter.GenericAction;
import com.cydanix.discussions.post.tags.TagPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvideNoConnectionErrorActionFactory implements Factory<GenericAction> {
  private final TagFragmentComponent.TagFragmentModule module;

  private final Provider<TagPresenter> presenterProvider;

  public TagFragmentComponent_TagFragmentModule_ProvideNoConnectionErrorActionFactory(
      TagFragmentComponent.TagFragmentModule module, Provider<TagPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GenericAction get() {
    // The presenter provider is asked again on every get call, and nothing is kept between calls.
    return provideNoConnectionErrorAction(module, presenterProvider.get());
  }

  public static TagFragmentComponent_TagFragmentModule_ProvideNoConnectionErrorActionFactory create(
      TagFragmentComponent.TagFragmentModule module, Provider<TagPresenter> presenterProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvideNoConnectionErrorActionFactory(module, presenterProvider);
  }

  public static GenericAction provideNoConnectionErrorAction(
      TagFragmentComponent.TagFragmentModule instance, TagPresenter presenter) {
    // A null return from the module becomes a NullPointerException here, so a missing action fails
    // at the point of provision rather than later when it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideNoConnectionErrorAction(presenter));
  }
}
