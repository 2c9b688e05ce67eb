/*
 * Dagger module that wires the theme subsystem, binding the theme DAO, an image loader, an
 * internal-storage directory and bitmap cache, a ThemeLoader and a ThemeProvider. Every binding is
 * @Singleton, so each object is built once per component and then shared by all consumers. The
 * graph runs from storage and network sources into the ThemeLoader, and from the loader into the
 * ThemeProvider, which also receives a hard-coded fallback theme. ThemeImageLoader and
 * ThemePreferences come from elsewhere in the graph, not from this module.
 */
package com.midelin.app.theme.di;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.LruCache;

import androidx.core.content.ContextCompat;

import com.midelin.app.R;
import com.midelin.app.api.themes.ThemesService;
import com.midelin.app.di.qualifier.InternalStorage;
import com.midelin.app.image.HttpImageLoader;
import com.midelin.app.logger.ErrorLogger;
import com.midelin.app.shared.database.AppDatabase;
import com.midelin.app.shared.database.dao.ThemeDao;
import com.midelin.app.shared.database.dto.ThemeDtoConverter;
import com.midelin.app.theme.BlendMode;
import com.midelin.app.theme.TextStyle;
import com.midelin.app.theme.Theme;
import com.midelin.app.theme.ThemePreferences;
import com.midelin.app.theme.ThemeProvider;
import com.midelin.app.theme.loader.ImageLoader;
import com.midelin.app.theme.loader.ThemeImageLoader;
import com.midelin.app.theme.loader.ThemeLoader;
import com.midelin.app.vignette.Vignette;
import com.midelin.core.qualifier.ForApplication;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.utils.JsonAssetsLoader;

import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

@dagger.Module
public class ThemeModule {

  @Provides
  @Singleton
  public ThemeDao provideThemeDao(AppDatabase database) {
    return database.themeDao();
  }

  @Provides
  @Singleton
  public ImageLoader provideImageLoader(@ForApplication Context context,
      HttpImageLoader httpImageLoader,
      ErrorLogger errorLogger,
      Vignette vignette) {
    // The loader receives the AssetManager and DisplayMetrics pulled from the application context
    // rather than the Context itself.
    AssetManager assetManager = context.getAssets();
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();

    return new ImageLoader(assetManager, httpImageLoader, errorLogger, vignette, metrics);
  }

  @Provides
  @Singleton
  public DisplayMetrics provideDisplayMetrics(@ForApplication Context context) {
    // Binds display metrics from the application resources for other consumers; provideImageLoader
    // above reads them directly instead of injecting this binding.
    return context.getResources().getDisplayMetrics();
  }

  @InternalStorage
  @Provides
  @Singleton
  public File provideInternalStorage(@ForApplication Context context) {
    // Points at a subdirectory named internal under the app's private files directory; new File
    // only builds the path and does not create the directory.
    return new File(context.getFilesDir(), "internal");
  }

  @InternalStorage
  @Provides
  @Singleton
  public LruCache<String, Bitmap> provideInternalStorageCache() {
    // 20 * 1024 * 1024 = 20,971,520, computed as a long before narrowing to int; the value fits
    // well within int range.
    final int cacheSize = (int) (20L * 1024 * 1024);// 20 mb

    return new LruCache<>(cacheSize);
  }

  @Provides
  @Singleton
  ThemeProvider provideThemeProvider(ThemeLoader themeLoader,
      SchedulerProvider schedulerProvider, @ForApplication Context context) {

    // Fallback theme handed to ThemeProvider: its id is the string form of Integer.MAX_VALUE,
    // "2147483647", its three colours are resolved from app resources when this binding is first
    // provided, and the remaining fields are fixed values ending with MULTIPLY blending.
    final Theme theme = new Theme(String.valueOf(Integer.MAX_VALUE),
        ContextCompat.getColor(context, R.color.black),
        ContextCompat.getColor(context, R.color.white),
        ContextCompat.getColor(context, R.color.black_transparent), TextStyle.HIGHLIGHT,
        TextStyle.HIGHLIGHT, TextStyle.BUBBLE, "", 0, "", true, false,
        BlendMode.MULTIPLY);

    // Because the binding is @Singleton, this fallback theme and its resolved colours are built
    // only once per component.
    return new ThemeProvider(themeLoader, theme, schedulerProvider);
  }

  @Provides
  @Singleton
  ThemeLoader provideThemeLoader(
      JsonAssetsLoader jsonAssetsLoader,
      AppDatabase appDatabase,
      ThemesService themesService,
      ThemeImageLoader imageLoader,
      ThemeDtoConverter dtoConverter,
      SchedulerProvider schedulerProvider,
      ThemePreferences themePreferences
  ) {
    // The DAO is taken directly from appDatabase.themeDao() here rather than injected through the
    // ThemeDao binding declared above.
    return new ThemeLoader(
        jsonAssetsLoader,
        appDatabase.themeDao(),
        themesService,
        imageLoader,
        dtoConverter,
        schedulerProvider,
        themePreferences
    );
  }
}
