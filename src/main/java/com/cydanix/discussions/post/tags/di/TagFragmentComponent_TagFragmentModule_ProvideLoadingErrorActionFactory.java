/*
 * Produces the GenericAction returned by the fragment module's provideLoadingErrorAction, built
 * around a TagPresenter. The presenter is taken from the presenter provider on each get call.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.commons.recycler.adapter.GenericAction;
import com.cydanix.discussions.post.tags.TagPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvideLoadingErrorActionFactory implements Factory<GenericAction> {
  private final TagFragmentComponent.TagFragmentModule module;

  private final Provider<TagPresenter> presenterProvider;

  public TagFragmentComponent_TagFragmentModule_ProvideLoadingErrorActionFactory(
      TagFragmentComponent.TagFragmentModule module, Provider<TagPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GenericAction get() {
    // Because the presenter is fetched on every get call, the action is tied to whatever presenter
    // the provider returns at that moment.
    return provideLoadingErrorAction(module, presenterProvider.get());
  }

  public static TagFragmentComponent_TagFragmentModule_ProvideLoadingErrorActionFactory create(
      TagFragmentComponent.TagFragmentModule module, Provider<TagPresenter> presenterProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvideLoadingErrorActionFactory(module, presenterProvider);
  }

  public static GenericAction provideLoadingErrorAction(
      TagFragmentComponent.TagFragmentModule instance, TagPresenter presenter) {
    // checkNotNullFromProvides rejects a null action with a NullPointerException, so callers never
    // hold a null GenericAction.
    return Preconditions.checkNotNullFromProvides(instance.provideLoadingErrorAction(presenter));
  }
}
