/*
 * Builds CardObservers from the presenter its provider supplies, delegating to the module's
 * provideCardObservers and rejecting a null result.
 */
package com.midelin.app.topic.di;

import com.midelin.app.feed.CardObservers;
import com.midelin.app.topic.TopicPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopicFragmentModule_ProvideCardObserversFactory implements Factory<CardObservers> {
  private final TopicFragmentModule module;

  private final Provider<TopicPresenter> presenterProvider;

  public TopicFragmentModule_ProvideCardObserversFactory(TopicFragmentModule module,
      Provider<TopicPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CardObservers get() {
    // Since the module caches its presenter, repeated calls give new CardObservers objects that
    // all wrap the same presenter's observers.
    return provideCardObservers(module, presenterProvider.get());
  }

  public static TopicFragmentModule_ProvideCardObserversFactory create(
      TopicFragmentModule module, Provider<TopicPresenter> presenterProvider) {
    return new TopicFragmentModule_ProvideCardObserversFactory(module, presenterProvider);
  }

  public static CardObservers provideCardObservers(TopicFragmentModule instance,
      TopicPresenter topicPresenter) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCardObservers(topicPresenter));
  }
}
