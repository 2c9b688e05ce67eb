/*
 * Provides CounterDecorator objects to Dagger, built from an image loader, an image optimizer and
 * a scheduler source held as providers. create stores the three providers. get() reads one value
 * from each and passes them in constructor order through newInstance, which builds a new decorator
 * on each call. newInstance can also be used directly when the dependencies are already at hand.
 */
package com.cydanix.discussions.shared;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.image.ImageOptimizer;
import com.cydanix.discussions.post.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CounterDecorator_Factory implements Factory<CounterDecorator> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ImageOptimizer> imageOptimizerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CounterDecorator_Factory(Provider<ImageLoader> imageLoaderProvider,
      Provider<ImageOptimizer> imageOptimizerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.imageOptimizerProvider = imageOptimizerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CounterDecorator get() {
    // Providers are resolved again on every call, so each decorator gets whatever scoping each
    // provider applies.
    return newInstance(imageLoaderProvider.get(), imageOptimizerProvider.get(), schedulerProvider.get());
  }

  public static CounterDecorator_Factory create(Provider<ImageLoader> imageLoaderProvider,
      Provider<ImageOptimizer> imageOptimizerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CounterDecorator_Factory(imageLoaderProvider, imageOptimizerProvider, schedulerProvider);
  }

  public static CounterDecorator newInstance(ImageLoader imageLoader, ImageOptimizer imageOptimizer,
      SchedulerProvider scheduler) {
    return new CounterDecorator(imageLoader, imageOptimizer, scheduler);
  }
}
