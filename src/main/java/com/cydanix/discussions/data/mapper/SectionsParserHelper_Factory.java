/*
 * Dagger factory that builds a SectionsParserHelper around an ImageOptimizer from its provider.
 * create wraps the provider, get resolves it on each call, and newInstance runs the constructor.
 */
package com.cydanix.discussions.data.mapper;

import com.cydanix.discussions.image.ImageOptimizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SectionsParserHelper_Factory implements Factory<SectionsParserHelper> {
  private final Provider<ImageOptimizer> imageOptimizerProvider;

  public SectionsParserHelper_Factory(Provider<ImageOptimizer> imageOptimizerProvider) {
    this.imageOptimizerProvider = imageOptimizerProvider;
  }

  /**
   * Builds a new helper on each call. Whether the ImageOptimizer is shared depends on that
   * provider.
   */
  @Override
  public SectionsParserHelper get() {
    return newInstance(imageOptimizerProvider.get());
  }

  public static SectionsParserHelper_Factory create(
      Provider<ImageOptimizer> imageOptimizerProvider) {
    return new SectionsParserHelper_Factory(imageOptimizerProvider);
  }

  public static SectionsParserHelper newInstance(ImageOptimizer imageOptimizer) {
    return new SectionsParserHelper(imageOptimizer);
  }
}
