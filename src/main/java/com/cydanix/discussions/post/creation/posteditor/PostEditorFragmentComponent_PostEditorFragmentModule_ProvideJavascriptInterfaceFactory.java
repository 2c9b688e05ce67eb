/*
 * Builds the GenericJavascriptInterface for the post editor by passing a PostEditorPresenter from
 * its provider to PostEditorFragmentModule.provideJavascriptInterface, and rejects a null result.
 */
package com.cydanix.discussions.post.creation.posteditor;

import com.cydanix.commons.utils.GenericJavascriptInterface;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent.PostEditorFragmentModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostEditorFragmentComponent_PostEditorFragmentModule_ProvideJavascriptInterfaceFactory
    implements Factory<GenericJavascriptInterface> {
  private final PostEditorFragmentModule module;

  private final Provider<PostEditorPresenter> presenterProvider;

  public PostEditorFragmentComponent_PostEditorFragmentModule_ProvideJavascriptInterfaceFactory(
      PostEditorFragmentModule module, Provider<PostEditorPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GenericJavascriptInterface get() {
    // A presenter is requested on each call, so the interface wraps whatever presenter that
    // provider returns at this moment. Sharing one presenter with the fragment relies on the
    // provider returning the same instance.
    return provideJavascriptInterface(module, presenterProvider.get());
  }

  public static PostEditorFragmentComponent_PostEditorFragmentModule_ProvideJavascriptInterfaceFactory create(
      PostEditorFragmentModule module, Provider<PostEditorPresenter> presenterProvider) {
    return new PostEditorFragmentComponent_PostEditorFragmentModule_ProvideJavascriptInterfaceFactory(module, presenterProvider);
  }

  public static GenericJavascriptInterface provideJavascriptInterface(PostEditorFragmentModule instance,
      PostEditorPresenter presenter) {
    // A null from the module raises NullPointerException here, before the interface is handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideJavascriptInterface(presenter));
  }
}
