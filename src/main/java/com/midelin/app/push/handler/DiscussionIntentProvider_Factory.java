/*
 * Supplies DiscussionIntentProvider objects, which take no dependencies.
 */
package com.midelin.app.push.handler;

import dagger.internal.Factory;

public final class DiscussionIntentProvider_Factory implements Factory<DiscussionIntentProvider> {
  @Override
  public DiscussionIntentProvider get() {
    return newInstance();
  }

  public static DiscussionIntentProvider_Factory create() {
    // create always returns the one shared factory, which InstanceHolder builds on first use; get
    // still constructs a new DiscussionIntentProvider on each call.
    return InstanceHolder.INSTANCE;
  }

  public static DiscussionIntentProvider newInstance() {
    return new DiscussionIntentProvider();
  }

  private static final class InstanceHolder {
    private static final DiscussionIntentProvider_Factory INSTANCE = new DiscussionIntentProvider_Factory();
  }
}
