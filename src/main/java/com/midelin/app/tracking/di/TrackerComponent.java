/*
 * Declares a Dagger subcomponent, configured by TrackerModule, that exposes tracker bindings as
 * providers, so callers obtain instances when they need them rather than at injection time. It is
 * built through its nested Builder, which takes no arguments.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.tracking.BottomNavigationTracker;
import com.midelin.app.tracking.CategoryTracker;
import com.midelin.app.tracking.ContentInterruptTracker;
import com.midelin.app.tracking.FeedTracker;
import com.midelin.app.tracking.TrendingInterestInterruptTracker;

import dagger.Subcomponent;

import java.util.Map;

import javax.inject.Provider;

@Subcomponent(
    modules = TrackerModule.class
)
public interface TrackerComponent {

  Provider<ContentInterruptTracker> contentInterruptTracker();

  Provider<FeedTracker> feedTrackerProvider();

  /**
   * Map from CategoryTracker subtype to a provider for it; entries come from map contributions,
   * and a class with none is simply absent from the map.
   */
  Map<Class<? extends CategoryTracker>, Provider<CategoryTracker>> trackers();

  Provider<TrendingInterestInterruptTracker> trendingInterestInterruptTracker();

  Provider<BottomNavigationTracker> bottomNavigationTracker();

  /**
   * The builder has no setters, so any module the subcomponent needs must be created by Dagger
   * itself or supplied through the parent.
   */
  @Subcomponent.Builder
  interface Builder {
    TrackerComponent build();
  }

}
