/*
 * Supplies the module's video tracker binding by passing the base tracker from its provider to the
 * module method, which adds the stored video id and title.
 */
package com.midelin.app.video.di;

import com.midelin.app.tracking.Tracker;
import com.midelin.app.video.VideoTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoComponent_VideoModule_ProvideVideoTrackerFactory
    implements Factory<VideoTracker> {
  private final VideoComponent.VideoModule module;

  private final Provider<Tracker> trackerProvider;

  public VideoComponent_VideoModule_ProvideVideoTrackerFactory(
      VideoComponent.VideoModule module, Provider<Tracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public VideoTracker get() {
    // The tracker provider is resolved on each call, so the base tracker's own binding decides
    // whether successive video trackers share one instance.
    return provideVideoTracker(module, trackerProvider.get());
  }

  public static VideoComponent_VideoModule_ProvideVideoTrackerFactory create(
      VideoComponent.VideoModule module, Provider<Tracker> trackerProvider) {
    return new VideoComponent_VideoModule_ProvideVideoTrackerFactory(module, trackerProvider);
  }

  public static VideoTracker provideVideoTracker(
      VideoComponent.VideoModule instance, Tracker tracker) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoTracker(tracker));
  }
}
