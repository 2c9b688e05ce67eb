/*
 * Supplies the PostEditorContentManager through the module method providePostEditorStateManager,
 * which takes no dependencies, so the only state this factory holds is the module itself.
 */
package com.cydanix.discussions.post.creation.posteditor;

import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent.PostEditorFragmentModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostEditorFragmentComponent_PostEditorFragmentModule_ProvidePostEditorStateManagerFactory
    implements Factory<PostEditorContentManager> {
  private final PostEditorFragmentModule module;

  public PostEditorFragmentComponent_PostEditorFragmentModule_ProvidePostEditorStateManagerFactory(
      PostEditorFragmentModule module) {
    this.module = module;
  }

  @Override
  public PostEditorContentManager get() {
    // Delegates to the static method each time, so whether callers share one manager depends on
    // the module method or on scoping applied outside this class.
    return providePostEditorStateManager(module);
  }

  public static PostEditorFragmentComponent_PostEditorFragmentModule_ProvidePostEditorStateManagerFactory create(
      PostEditorFragmentModule module) {
    return new PostEditorFragmentComponent_PostEditorFragmentModule_ProvidePostEditorStateManagerFactory(module);
  }

  public static PostEditorContentManager providePostEditorStateManager(
      PostEditorFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePostEditorStateManager());
  }
}
