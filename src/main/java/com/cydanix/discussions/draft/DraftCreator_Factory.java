/*
 * Dagger factory for DraftCreator, which combines an Android Context with the JsonModelParser. get
 * resolves both providers and passes the results, context first, to newInstance, which calls the
 * constructor. create builds the factory from the two providers.
 */
package com.cydanix.discussions.draft;

import android.content.Context;

import com.cydanix.discussions.data.mapper.JsonModelParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DraftCreator_Factory implements Factory<DraftCreator> {
  private final Provider<Context> contextProvider;

  private final Provider<JsonModelParser> jsonModelParserProvider;

  public DraftCreator_Factory(
      Provider<Context> contextProvider, Provider<JsonModelParser> jsonModelParserProvider) {
    this.contextProvider = contextProvider;
    this.jsonModelParserProvider = jsonModelParserProvider;
  }

  /**
   * Builds a new DraftCreator on each call. Which Context it receives is decided by the bound
   * provider.
   */
  @Override
  public DraftCreator get() {
    return newInstance(contextProvider.get(), jsonModelParserProvider.get());
  }

  public static DraftCreator_Factory create(
      Provider<Context> contextProvider, Provider<JsonModelParser> jsonModelParserProvider) {
    return new DraftCreator_Factory(contextProvider, jsonModelParserProvider);
  }

  public static DraftCreator newInstance(Context context, JsonModelParser jsonModelParser) {
    return new DraftCreator(context, jsonModelParser);
  }
}
