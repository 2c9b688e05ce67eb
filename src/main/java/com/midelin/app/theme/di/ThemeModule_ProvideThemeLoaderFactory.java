/*
 * Feeds ThemeModule.provideThemeLoader from seven providers held alongside the module instance,
 * covering asset JSON loading, the app database, the themes service, the theme image loader, the
 * DTO converter, schedulers and theme preferences. On get() each provider is resolved in that
 * order and the values are passed positionally to the module, whose ThemeLoader result is rejected
 * if null. The static create mirrors the constructor, and the static provideThemeLoader lets a
 * caller supply resolved values directly instead of providers.
 */
package com.midelin.app.theme.di;

import com.midelin.app.api.themes.ThemesService;
import com.midelin.app.shared.database.AppDatabase;
import com.midelin.app.shared.database.dto.ThemeDtoConverter;
import com.midelin.app.theme.ThemePreferences;
import com.midelin.app.theme.loader.ThemeImageLoader;
import com.midelin.app.theme.loader.ThemeLoader;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.utils.JsonAssetsLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThemeModule_ProvideThemeLoaderFactory implements Factory<ThemeLoader> {
  private final ThemeModule module;

  private final Provider<JsonAssetsLoader> jsonAssetsLoaderProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<ThemesService> themesServiceProvider;

  /**
   * Supplies the ThemeImageLoader type, which is distinct from the ImageLoader bound in
   * ThemeModule.
   */
  private final Provider<ThemeImageLoader> imageLoaderProvider;

  /**
   * Provides the ThemeDtoConverter passed as the module's dtoConverter argument.
   */
  private final Provider<ThemeDtoConverter> converterProvider;

  /**
   * Despite its name this field is a Provider of SchedulerProvider; get() calls get() on it to
   * obtain the SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ThemePreferences> themePreferencesProvider;

  public ThemeModule_ProvideThemeLoaderFactory(
      ThemeModule module,
      Provider<JsonAssetsLoader> jsonAssetsLoaderProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ThemesService> themesServiceProvider,
      Provider<ThemeImageLoader> imageLoaderProvider,
      Provider<ThemeDtoConverter> converterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ThemePreferences> themePreferencesProvider) {
    this.module = module;
    this.jsonAssetsLoaderProvider = jsonAssetsLoaderProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.themesServiceProvider = themesServiceProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.converterProvider = converterProvider;
    this.schedulerProvider = schedulerProvider;
    this.themePreferencesProvider = themePreferencesProvider;
  }

  @Override
  public ThemeLoader get() {
    // All seven providers are resolved on every call, in parameter order; the module then takes
    // the DAO from the resolved AppDatabase itself.
    return Preconditions.checkNotNullFromProvides(
        module.provideThemeLoader(
            jsonAssetsLoaderProvider.get(),
            appDatabaseProvider.get(),
            themesServiceProvider.get(),
            imageLoaderProvider.get(),
            converterProvider.get(),
            schedulerProvider.get(),
            themePreferencesProvider.get()));
  }

  public static ThemeModule_ProvideThemeLoaderFactory create(
      ThemeModule module,
      Provider<JsonAssetsLoader> jsonAssetsLoaderProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ThemesService> themesServiceProvider,
      Provider<ThemeImageLoader> imageLoaderProvider,
      Provider<ThemeDtoConverter> converterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ThemePreferences> themePreferencesProvider) {
    return new ThemeModule_ProvideThemeLoaderFactory(
        module,
        jsonAssetsLoaderProvider,
        appDatabaseProvider,
        themesServiceProvider,
        imageLoaderProvider,
        converterProvider,
        schedulerProvider,
        themePreferencesProvider);
  }

  /**
   * Proxies {@link ThemeModule#provideThemeLoader(JsonAssetsLoader, AppDatabase, ThemesService,
   * ThemeImageLoader, ThemeDtoConverter, SchedulerProvider, ThemePreferences)}.
   */
  public static ThemeLoader provideThemeLoader(
      ThemeModule instance,
      JsonAssetsLoader jsonAssetsLoader,
      AppDatabase appDatabase,
      ThemesService themesService,
      ThemeImageLoader imageLoader,
      ThemeDtoConverter converter,
      SchedulerProvider schedulerProvider,
      ThemePreferences themePreferences) {
    // Same delegation as get() but without providers, so callers already holding the dependencies
    // get a ThemeLoader under the same null check.
    return Preconditions.checkNotNullFromProvides(
        instance.provideThemeLoader(
            jsonAssetsLoader,
            appDatabase,
            themesService,
            imageLoader,
            converter,
            schedulerProvider,
            themePreferences));
  }
}
