/*
 * Supplies a ReplyTracker to Dagger from the reply activity module, which needs no other
 * dependencies, and throws if the module returns null.
 */
package com.cydanix.discussions.post.reply;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReplyActivityComponent_ReplyActivityModule_ProvidesReplyTrackerFactory implements Factory<ReplyTracker> {
  private final ReplyActivityComponent.ReplyActivityModule module;

  public ReplyActivityComponent_ReplyActivityModule_ProvidesReplyTrackerFactory(
      ReplyActivityComponent.ReplyActivityModule module) {
    this.module = module;
  }

  @Override
  public ReplyTracker get() {
    // No provider is involved, so each get is a direct call into the module; the module alone
    // decides whether calls share one tracker.
    return providesReplyTracker(module);
  }

  public static ReplyActivityComponent_ReplyActivityModule_ProvidesReplyTrackerFactory create(
      ReplyActivityComponent.ReplyActivityModule module) {
    return new ReplyActivityComponent_ReplyActivityModule_ProvidesReplyTrackerFactory(module);
  }

  public static ReplyTracker providesReplyTracker(
      ReplyActivityComponent.ReplyActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesReplyTracker());
  }
}
