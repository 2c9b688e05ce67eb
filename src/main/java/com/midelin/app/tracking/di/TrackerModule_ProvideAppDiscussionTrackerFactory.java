/*
 * Lets the Dagger component build the AppDiscussionTracker map entry. get() takes an EventTracker
 * from its provider and passes it, with the stored module, to the static method, which calls the
 * module and checks the result.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.tracking.CategoryTracker;
import com.cydanix.tracker.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackerModule_ProvideAppDiscussionTrackerFactory implements Factory<CategoryTracker> {
  private final TrackerModule module;

  private final Provider<EventTracker> eventTrackerProvider;

  public TrackerModule_ProvideAppDiscussionTrackerFactory(TrackerModule module,
      Provider<EventTracker> eventTrackerProvider) {
    this.module = module;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public CategoryTracker get() {
    // The provider is asked on every call, and the module method builds a new tracker on each
    // call.
    return provideAppDiscussionTracker(module, eventTrackerProvider.get());
  }

  public static TrackerModule_ProvideAppDiscussionTrackerFactory create(TrackerModule module,
      Provider<EventTracker> eventTrackerProvider) {
    return new TrackerModule_ProvideAppDiscussionTrackerFactory(module, eventTrackerProvider);
  }

  public static CategoryTracker provideAppDiscussionTracker(TrackerModule instance,
      EventTracker eventTracker) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null,
    // because a @Provides method without @Nullable may not yield null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDiscussionTracker(eventTracker));
  }
}
