/*
 * Builds a CommunityAppHelper from an InstalledAppHelper and a JsonAssetsLoader. The constructor
 * and create() only keep the two providers. get() reads both providers on every call and passes
 * the results to newInstance. newInstance can also be called directly with ready-made
 * dependencies.
 */
package com.midelin.app.shared;

import com.cydanix.commons.utils.JsonAssetsLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityAppHelper_Factory implements Factory<CommunityAppHelper> {
  private final Provider<InstalledAppHelper> installedAppHelperProvider;

  private final Provider<JsonAssetsLoader> jsonAssetsLoaderProvider;

  public CommunityAppHelper_Factory(
      Provider<InstalledAppHelper> installedAppHelperProvider,
      Provider<JsonAssetsLoader> jsonAssetsLoaderProvider) {
    this.installedAppHelperProvider = installedAppHelperProvider;
    this.jsonAssetsLoaderProvider = jsonAssetsLoaderProvider;
  }

  @Override
  public CommunityAppHelper get() {
    // The installed-app helper is requested before the assets loader, matching the constructor's
    // argument order, and each call yields a new helper object.
    return newInstance(installedAppHelperProvider.get(), jsonAssetsLoaderProvider.get());
  }

  public static CommunityAppHelper_Factory create(
      Provider<InstalledAppHelper> installedAppHelperProvider,
      Provider<JsonAssetsLoader> jsonAssetsLoaderProvider) {
    return new CommunityAppHelper_Factory(installedAppHelperProvider, jsonAssetsLoaderProvider);
  }

  public static CommunityAppHelper newInstance(
      InstalledAppHelper installedAppHelper, JsonAssetsLoader jsonAssetsLoader) {
    return new CommunityAppHelper(installedAppHelper, jsonAssetsLoader);
  }
}
