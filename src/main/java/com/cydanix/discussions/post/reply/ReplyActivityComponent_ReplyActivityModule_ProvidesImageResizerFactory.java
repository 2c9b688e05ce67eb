/*
 * Supplies an ImageResizer to Dagger by passing a resolved Context to the reply activity module's
 * providesImageResizer and rejecting a null result. The resizer is also an input to both the
 * legacy content converter factory and the reply creator factory in this package.
 */
package com.cydanix.discussions.post.reply;

import android.content.Context;

import com.cydanix.discussions.utils.ImageResizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReplyActivityComponent_ReplyActivityModule_ProvidesImageResizerFactory implements Factory<ImageResizer> {
  private final ReplyActivityComponent.ReplyActivityModule module;

  private final Provider<Context> contextProvider;

  public ReplyActivityComponent_ReplyActivityModule_ProvidesImageResizerFactory(
      ReplyActivityComponent.ReplyActivityModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageResizer get() {
    // The Context is fetched on every get, so each call builds from whatever Context the provider
    // returns at that moment.
    return providesImageResizer(module, contextProvider.get());
  }

  public static ReplyActivityComponent_ReplyActivityModule_ProvidesImageResizerFactory create(
      ReplyActivityComponent.ReplyActivityModule module, Provider<Context> contextProvider) {
    return new ReplyActivityComponent_ReplyActivityModule_ProvidesImageResizerFactory(module, contextProvider);
  }

  public static ImageResizer providesImageResizer(
      ReplyActivityComponent.ReplyActivityModule instance, Context context) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesImageResizer(context));
  }
}
