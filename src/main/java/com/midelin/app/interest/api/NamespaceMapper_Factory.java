/*
 * Supplies NamespaceMapper objects, which need no dependencies: create always returns one shared
 * factory, while get builds a new mapper on every call.
 */
package com.midelin.app.interest.api;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class NamespaceMapper_Factory implements Factory<NamespaceMapper> {
  @Override
  public NamespaceMapper get() {
    return newInstance();
  }

  public static NamespaceMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NamespaceMapper newInstance() {
    return new NamespaceMapper();
  }

  // The holder class is initialised only when create first reads INSTANCE.
  private static final class InstanceHolder {
    private static final NamespaceMapper_Factory INSTANCE = new NamespaceMapper_Factory();
  }
}
