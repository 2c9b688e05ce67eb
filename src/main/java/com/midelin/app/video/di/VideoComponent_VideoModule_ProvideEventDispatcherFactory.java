/*
 * Supplies the module's event-dispatcher binding. get() pulls a VideoTracker from its provider and
 * hands it to the module method, then checks the result for null.
 */
package com.midelin.app.video.di;

import com.midelin.app.video.VideoEventDispatcher;
import com.midelin.app.video.VideoTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoComponent_VideoModule_ProvideEventDispatcherFactory
    implements Factory<VideoEventDispatcher> {
  private final VideoComponent.VideoModule module;

  private final Provider<VideoTracker> videoTrackerProvider;

  public VideoComponent_VideoModule_ProvideEventDispatcherFactory(
      VideoComponent.VideoModule module, Provider<VideoTracker> videoTrackerProvider) {
    this.module = module;
    this.videoTrackerProvider = videoTrackerProvider;
  }

  @Override
  public VideoEventDispatcher get() {
    // The tracker provider is asked on each call, and the binding has no scope, so every get()
    // yields a new dispatcher with a new tracker.
    return provideEventDispatcher(module, videoTrackerProvider.get());
  }

  public static VideoComponent_VideoModule_ProvideEventDispatcherFactory create(
      VideoComponent.VideoModule module, Provider<VideoTracker> videoTrackerProvider) {
    return new VideoComponent_VideoModule_ProvideEventDispatcherFactory(module, videoTrackerProvider);
  }

  public static VideoEventDispatcher provideEventDispatcher(
      VideoComponent.VideoModule instance, VideoTracker videoTracker) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEventDispatcher(videoTracker));
  }
}
