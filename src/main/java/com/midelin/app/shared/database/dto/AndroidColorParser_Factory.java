/*
 * Dagger factory for AndroidColorParser, which takes no dependencies. The factory itself is a
 * single shared instance, while get builds a new parser on every call.
 */
package com.midelin.app.shared.database.dto;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AndroidColorParser_Factory implements Factory<AndroidColorParser> {
  @Override
  public AndroidColorParser get() {
    return newInstance();
  }

  public static AndroidColorParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidColorParser newInstance() {
    return new AndroidColorParser();
  }

  // The holder class delays creating the single factory until create first runs, using class
  // initialisation for one-time setup.
  private static final class InstanceHolder {
    private static final AndroidColorParser_Factory INSTANCE = new AndroidColorParser_Factory();
  }
}
