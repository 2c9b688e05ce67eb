/*
 * Dagger Factory for FileHelper: get and newInstance build a new FileHelper on each call, while
 * create hands out one shared factory.
 */
package com.cydanix.commons.utils;

import dagger.internal.Factory;

@SuppressWarnings("JavaDoc")
public final class FileHelper_Factory implements Factory<FileHelper> {
  @Override
  public FileHelper get() {
    return newInstance();
  }

  public static FileHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileHelper newInstance() {
    return new FileHelper();
  }

  /**
   * Loaded on the first create call, which gives lazy, thread-safe initialisation of the shared
   * factory.
   */
  private static final class InstanceHolder {
    private static final FileHelper_Factory INSTANCE = new FileHelper_Factory();
  }
}
