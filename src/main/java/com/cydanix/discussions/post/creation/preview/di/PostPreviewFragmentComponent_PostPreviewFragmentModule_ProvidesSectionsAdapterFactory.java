/*
 * Supplies the sections Adapter by fetching a SectionManagerProvider from its provider and handing
 * it to the module's providesSectionsAdapter. get() resolves that dependency on each call and goes
 * through the static method, which rejects a null result.
 */
package com.cydanix.discussions.post.creation.preview.di;

import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSectionsAdapterFactory implements Factory<Adapter> {
  private final PostPreviewFragmentComponent.PostPreviewFragmentModule module;

  private final Provider<SectionManagerProvider> sectionManagerProvider;

  public PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSectionsAdapterFactory(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module,
      Provider<SectionManagerProvider> sectionManagerProvider) {
    this.module = module;
    this.sectionManagerProvider = sectionManagerProvider;
  }

  @Override
  public Adapter get() {
    // Nothing is cached here, so each get() asks the module for an adapter again with a freshly
    // resolved SectionManagerProvider.
    return providesSectionsAdapter(module, sectionManagerProvider.get());
  }

  public static PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSectionsAdapterFactory create(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module,
      Provider<SectionManagerProvider> sectionManagerProvider) {
    return new PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesSectionsAdapterFactory(module, sectionManagerProvider);
  }

  public static Adapter providesSectionsAdapter(
      PostPreviewFragmentComponent.PostPreviewFragmentModule instance,
      SectionManagerProvider sectionManagerProvider) {
    // A null from the module raises a NullPointerException here instead of reaching the caller as
    // an Adapter.
    return Preconditions.checkNotNullFromProvides(instance.providesSectionsAdapter(sectionManagerProvider));
  }
}
