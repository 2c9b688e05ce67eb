/*
 * Supplies JsonModelParser objects to Dagger from a Moshi provider. get fetches a Moshi from that
 * provider and passes it through newInstance to the parser's constructor.
 */
package com.cydanix.discussions.data.mapper;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JsonModelParser_Factory implements Factory<JsonModelParser> {
  private final Provider<Moshi> moshiProvider;

  public JsonModelParser_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  /**
   * Builds a new parser on each call, using whatever Moshi the provider returns.
   */
  @Override
  public JsonModelParser get() {
    return newInstance(moshiProvider.get());
  }

  public static JsonModelParser_Factory create(Provider<Moshi> moshiProvider) {
    return new JsonModelParser_Factory(moshiProvider);
  }

  public static JsonModelParser newInstance(Moshi moshi) {
    return new JsonModelParser(moshi);
  }
}
