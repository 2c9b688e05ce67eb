/*
 * Dagger factory that builds a new AvatarResourceProvider on every get call, while create returns
 * one shared factory instance, held lazily in a nested holder class.
 */
package com.cydanix.discussions.avatar;

import dagger.internal.Factory;

public final class AvatarResourceProvider_Factory implements Factory<AvatarResourceProvider> {
  @Override
  public AvatarResourceProvider get() {
    return newInstance();
  }

  public static AvatarResourceProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AvatarResourceProvider newInstance() {
    return new AvatarResourceProvider();
  }

  private static final class InstanceHolder {
    private static final AvatarResourceProvider_Factory INSTANCE = new AvatarResourceProvider_Factory();
  }
}
