/*
 * Turns ThemeModule.provideThemeDao into a Factory: it keeps the module and an AppDatabase
 * provider, and get() obtains the database and asks the module for its theme DAO. The static proxy
 * performs the same call with a database the caller already has.
 */
package com.midelin.app.theme.di;

import com.midelin.app.shared.database.AppDatabase;
import com.midelin.app.shared.database.dao.ThemeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThemeModule_ProvideThemeDaoFactory implements Factory<ThemeDao> {
  private final ThemeModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public ThemeModule_ProvideThemeDaoFactory(
      ThemeModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ThemeDao get() {
    // checkNotNullFromProvides throws rather than returning null, so a database that yields no DAO
    // fails at injection time.
    return Preconditions.checkNotNullFromProvides(
        module.provideThemeDao(appDatabaseProvider.get()));
  }

  public static ThemeModule_ProvideThemeDaoFactory create(
      ThemeModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new ThemeModule_ProvideThemeDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Proxies {@link ThemeModule#provideThemeDao(AppDatabase)}.
   */
  public static ThemeDao provideThemeDao(ThemeModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideThemeDao(database));
  }
}
