/*
 * Builds the per-video object graph for the two player screens. The module is created with one
 * video's identity and URLs, and its provider methods chain those values into a tracker, an event
 * dispatcher, a pre-roll URL builder and finally a JW presenter. Other dependencies, such as the
 * requester, request storage and base tracker, are not provided by this module and come from the
 * enclosing graph.
 */
package com.midelin.app.video.di;

import com.midelin.app.ad.prerolls.CorrelatorGenerator;
import com.midelin.app.ad.prerolls.PreRollRequestStorage;
import com.midelin.app.ad.prerolls.PreRollUrlBuilder;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.video.JwPlayerActivity;
import com.midelin.app.video.VideoEventDispatcher;
import com.midelin.app.video.VideoTracker;
import com.midelin.app.video.VideoType;
import com.midelin.app.video.YoutubePlayerActivity;
import com.midelin.app.video.jw.JwPlayerPresenter;
import com.midelin.app.video.jw.JwVideoRequester;
import com.midelin.gdpr.TrackingDataPreferences;

import dagger.Provides;
import dagger.Subcomponent;

@Subcomponent(modules = VideoComponent.VideoModule.class)
public interface VideoComponent {

  /**
   * Members injection fills the activity's injectable fields from this graph, so any field type
   * must be bound here or in the parent graph.
   */
  void inject(JwPlayerActivity activity);
  void inject(YoutubePlayerActivity activity);

  @dagger.Module
  class VideoModule {

    /**
     * Per-video values fixed at construction. They are stored without null checks, so a null
     * argument reaches the tracker or presenter unchanged.
     */
    private final VideoType videoType;
    private final String contentId;
    private final String contentUrl;
    private final String videoId;
    private final String videoUrl;
    private final String videoTitle;

    /**
     * The module has no no-arg constructor, so an instance carrying one video's values must be
     * passed in when the subcomponent is created.
     */
    public VideoModule(VideoType videoType, String contentId, String contentUrl,
        String videoId, String videoUrl, String videoTitle) {
      this.videoType = videoType;
      this.contentId = contentId;
      this.contentUrl = contentUrl;
      this.videoId = videoId;
      this.videoUrl = videoUrl;
      this.videoTitle = videoTitle;
    }

    @Provides
    JwPlayerPresenter provideJwPlayerPresenter(JwVideoRequester jwVideoRequester,
        VideoEventDispatcher eventDispatcher,
        PreRollUrlBuilder preRollUrlBuilder,
        PreRollRequestStorage preRollRequestStorage) {

      // The presenter receives every stored value except videoTitle, which only the tracker gets.
      return new JwPlayerPresenter(videoType, contentId, contentUrl,
          videoId, videoUrl, jwVideoRequester,
          eventDispatcher, preRollUrlBuilder,
          preRollRequestStorage);
    }

    @Provides
    VideoEventDispatcher provideEventDispatcher(VideoTracker videoTracker) {
      return new VideoEventDispatcher(videoTracker);
    }

    @Provides
    VideoTracker provideVideoTracker(Tracker tracker) {
      return new VideoTracker(tracker, videoId, videoTitle);
    }

    @Provides
    PreRollUrlBuilder providePreRollUrlBuilder(CorrelatorGenerator correlatorGenerator,
        TrackingDataPreferences trackingDataPreferences) {
      // The first argument is a fixed true for every builder made through this module.
      return new PreRollUrlBuilder(true, correlatorGenerator, trackingDataPreferences);
    }
  }
}
