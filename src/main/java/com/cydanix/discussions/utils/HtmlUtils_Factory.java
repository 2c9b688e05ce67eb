/*
 * Dagger factory for HtmlUtils, which takes no dependencies. create returns one shared factory
 * held in a lazily loaded holder class, while get() builds a new HtmlUtils on every call.
 */
package com.cydanix.discussions.utils;

import dagger.internal.Factory;

public final class HtmlUtils_Factory implements Factory<HtmlUtils> {
  @Override
  public HtmlUtils get() {
    return newInstance();
  }

  public static HtmlUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HtmlUtils newInstance() {
    return new HtmlUtils();
  }

  private static final class InstanceHolder {
    private static final HtmlUtils_Factory INSTANCE = new HtmlUtils_Factory();
  }
}
