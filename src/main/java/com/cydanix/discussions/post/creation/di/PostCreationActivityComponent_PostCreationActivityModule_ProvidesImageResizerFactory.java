/*
 * Supplies an ImageResizer on demand by passing a Context from the injected provider to the
 * module's providesImageResizer method. The module and the provider are fixed at construction.
 * Each get() asks the provider for a Context and calls the module again, and nothing is cached
 * here.
 */
package com.cydanix.discussions.post.creation.di;

import android.content.Context;

import com.cydanix.discussions.utils.ImageResizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostCreationActivityComponent_PostCreationActivityModule_ProvidesImageResizerFactory implements Factory<ImageResizer> {
  private final PostCreationActivityComponent.PostCreationActivityModule module;

  private final Provider<Context> contextProvider;

  public PostCreationActivityComponent_PostCreationActivityModule_ProvidesImageResizerFactory(
      PostCreationActivityComponent.PostCreationActivityModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageResizer get() {
    // The Context is fetched at call time, not in the constructor, so each resizer gets whatever
    // the provider returns at that moment.
    return providesImageResizer(module, contextProvider.get());
  }

  public static PostCreationActivityComponent_PostCreationActivityModule_ProvidesImageResizerFactory create(
      PostCreationActivityComponent.PostCreationActivityModule module, Provider<Context> contextProvider) {
    return new PostCreationActivityComponent_PostCreationActivityModule_ProvidesImageResizerFactory(module, contextProvider);
  }

  public static ImageResizer providesImageResizer(PostCreationActivityComponent.PostCreationActivityModule module, Context context) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns null,
    // so a null resizer fails here instead of at the injection site.
    return Preconditions.checkNotNullFromProvides(module.providesImageResizer(context));
  }
}
