/*
 * Builds DiscussionFeaturedMapper objects for Dagger from three providers: a featured DTO
 * converter, a scheduler source and a time source. create only stores the providers. get() reads
 * one value from each provider on every call and passes them to newInstance, which calls the
 * mapper constructor. Whether a dependency is shared between mappers therefore depends on how its
 * provider is scoped. newInstance can also be called directly when the three dependencies already
 * exist.
 */
package com.cydanix.discussions.post.threadlist.interrupt.featured;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedDTOConverter;
import com.cydanix.discussions.utils.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscussionFeaturedMapper_Factory implements Factory<DiscussionFeaturedMapper> {
  private final Provider<DiscussionFeaturedDTOConverter> featuredDTOConverterProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TimeProvider> timeProvider;

  public DiscussionFeaturedMapper_Factory(
      Provider<DiscussionFeaturedDTOConverter> featuredDTOConverterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TimeProvider> timeProvider) {
    this.featuredDTOConverterProvider = featuredDTOConverterProvider;
    this.schedulerProvider = schedulerProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public DiscussionFeaturedMapper get() {
    // The argument order must match the DiscussionFeaturedMapper constructor, and a new mapper is
    // built on each call with nothing cached here.
    return newInstance(featuredDTOConverterProvider.get(), schedulerProvider.get(), timeProvider.get());
  }

  public static DiscussionFeaturedMapper_Factory create(
      Provider<DiscussionFeaturedDTOConverter> featuredDTOConverterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TimeProvider> timeProvider) {
    return new DiscussionFeaturedMapper_Factory(featuredDTOConverterProvider, schedulerProvider, timeProvider);
  }

  public static DiscussionFeaturedMapper newInstance(
      DiscussionFeaturedDTOConverter featuredDTOConverter, SchedulerProvider scheduler,
      TimeProvider timeProvider) {
    return new DiscussionFeaturedMapper(featuredDTOConverter, scheduler, timeProvider);
  }
}
