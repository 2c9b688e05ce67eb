/*
 * Supplies the ImageResizer from PostEditorFragmentModule.providesImageResizer, a no-argument
 * module method. An ImageResizer is also the input that the ImageCreator factory takes.
 */
package com.cydanix.discussions.post.creation.posteditor;

import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent.PostEditorFragmentModule;
import com.cydanix.discussions.utils.ImageResizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostEditorFragmentComponent_PostEditorFragmentModule_ProvidesImageResizerFactory
    implements Factory<ImageResizer> {
  private final PostEditorFragmentModule module;

  public PostEditorFragmentComponent_PostEditorFragmentModule_ProvidesImageResizerFactory(
      PostEditorFragmentModule module) {
    this.module = module;
  }

  @Override
  public ImageResizer get() {
    return providesImageResizer(module);
  }

  public static PostEditorFragmentComponent_PostEditorFragmentModule_ProvidesImageResizerFactory create(
      PostEditorFragmentModule module) {
    return new PostEditorFragmentComponent_PostEditorFragmentModule_ProvidesImageResizerFactory(module);
  }

  public static ImageResizer providesImageResizer(PostEditorFragmentModule instance) {
    // A null from the module throws NullPointerException here, so an ImageCreator is never built
    // around a missing resizer through this factory.
    return Preconditions.checkNotNullFromProvides(instance.providesImageResizer());
  }
}
