/*
 * Supplies UnfollowConfirmationDialogProvider objects to Dagger; they need no dependencies.
 * create() returns one shared factory, while get() builds a new provider on every call.
 */
package com.midelin.app.topic;

import dagger.internal.Factory;

public final class UnfollowConfirmationDialogProvider_Factory implements Factory<UnfollowConfirmationDialogProvider> {
  /**
   * The factory has no fields, so every create() call returns this single instance.
   */
  private static final UnfollowConfirmationDialogProvider_Factory INSTANCE = new UnfollowConfirmationDialogProvider_Factory();

  public UnfollowConfirmationDialogProvider_Factory() {  }

  @Override
  public UnfollowConfirmationDialogProvider get() {
    return newInstance();
  }

  public static UnfollowConfirmationDialogProvider_Factory create() {
    return INSTANCE;
  }

  public static UnfollowConfirmationDialogProvider newInstance() {
    return new UnfollowConfirmationDialogProvider();
  }
}
