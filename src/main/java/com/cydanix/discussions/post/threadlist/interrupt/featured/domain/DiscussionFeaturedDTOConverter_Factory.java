/*
 * Supplies DiscussionFeaturedDTOConverter objects to Dagger. Each get() call takes a Moshi
 * JsonAdapter for DiscussionFeaturedDTO from the provider and passes it to newInstance, which
 * builds a new converter around it. No converter is cached, so any sharing depends on how the
 * adapter provider is scoped.
 */
package com.cydanix.discussions.post.threadlist.interrupt.featured.domain;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscussionFeaturedDTOConverter_Factory implements Factory<DiscussionFeaturedDTOConverter> {
  private final Provider<JsonAdapter<DiscussionFeaturedDTO>> adapterProvider;

  public DiscussionFeaturedDTOConverter_Factory(
      Provider<JsonAdapter<DiscussionFeaturedDTO>> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public DiscussionFeaturedDTOConverter get() {
    return newInstance(adapterProvider.get());
  }

  public static DiscussionFeaturedDTOConverter_Factory create(
      Provider<JsonAdapter<DiscussionFeaturedDTO>> adapterProvider) {
    return new DiscussionFeaturedDTOConverter_Factory(adapterProvider);
  }

  public static DiscussionFeaturedDTOConverter newInstance(
      JsonAdapter<DiscussionFeaturedDTO> adapter) {
    return new DiscussionFeaturedDTOConverter(adapter);
  }
}
