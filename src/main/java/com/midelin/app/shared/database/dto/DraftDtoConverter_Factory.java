/*
 * Dagger factory that builds a DraftDtoConverter around a Moshi instance taken from its provider.
 * Every get call constructs a new converter, and whether the converters share one Moshi is decided
 * by the provider.
 */
package com.midelin.app.shared.database.dto;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DraftDtoConverter_Factory implements Factory<DraftDtoConverter> {
  private final Provider<Moshi> moshiProvider;

  public DraftDtoConverter_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DraftDtoConverter get() {
    return newInstance(moshiProvider.get());
  }

  public static DraftDtoConverter_Factory create(Provider<Moshi> moshiProvider) {
    return new DraftDtoConverter_Factory(moshiProvider);
  }

  // Builds directly from a Moshi the caller already holds, bypassing the provider.
  public static DraftDtoConverter newInstance(Moshi moshi) {
    return new DraftDtoConverter(moshi);
  }
}
