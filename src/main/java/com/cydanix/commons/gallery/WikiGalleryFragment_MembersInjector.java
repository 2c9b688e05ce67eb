/*
 * Dagger members injector for WikiGalleryFragment. Each injectMembers call gets a
 * GalleryImageFileLoader from the provider and writes it into the fragment's
 * galleryImageFileLoader field. The static inject method lets a caller set that field directly
 * with a given loader.
 */
package com.cydanix.commons.gallery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WikiGalleryFragment_MembersInjector implements MembersInjector<WikiGalleryFragment> {
  private final Provider<GalleryImageFileLoader> galleryImageFileLoaderProvider;

  public WikiGalleryFragment_MembersInjector(
      Provider<GalleryImageFileLoader> galleryImageFileLoaderProvider) {
    this.galleryImageFileLoaderProvider = galleryImageFileLoaderProvider;
  }

  public static MembersInjector<WikiGalleryFragment> create(
      Provider<GalleryImageFileLoader> galleryImageFileLoaderProvider) {
    return new WikiGalleryFragment_MembersInjector(galleryImageFileLoaderProvider);
  }

  @Override
  public void injectMembers(WikiGalleryFragment instance) {
    // Provider.get runs on every injection, so whether fragments share a loader depends on the
    // binding's scope.
    injectGalleryImageFileLoader(instance, galleryImageFileLoaderProvider.get());
  }

  public static void injectGalleryImageFileLoader(WikiGalleryFragment instance,
      GalleryImageFileLoader galleryImageFileLoader) {
    instance.galleryImageFileLoader = galleryImageFileLoader;
  }
}
