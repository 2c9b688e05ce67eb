/*
 * Builds TagUrlGenerator objects with their no-argument constructor. create hands out one shared
 * factory, while get and newInstance return a new generator on every call.
 */
package com.cydanix.discussions.post.tags;

import dagger.internal.Factory;

public final class TagUrlGenerator_Factory implements Factory<TagUrlGenerator> {
  @Override
  public TagUrlGenerator get() {
    return newInstance();
  }

  public static TagUrlGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TagUrlGenerator newInstance() {
    return new TagUrlGenerator();
  }

  private static final class InstanceHolder {
    private static final TagUrlGenerator_Factory INSTANCE = new TagUrlGenerator_Factory();
  }
}
