/*
 * Declares a Dagger subcomponent, configured by TopicFragmentModule, whose inject method fills a
 * TopicFragment's fields.
 */
package com.midelin.app.topic.di;

import com.midelin.app.topic.TopicFragment;

import dagger.Subcomponent;

@Subcomponent(
  modules = TopicFragmentModule.class
)
public interface TopicFragmentComponent {
    void inject(TopicFragment fragment);
}
