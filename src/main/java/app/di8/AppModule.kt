/*
 * Builds the Koin module that wires theme and image dependencies: theme database access, image
 * downloading and caching, color parsing, and the theme repository that uses them. Each entry
 * pulls its collaborators from the container with get(), some by a string qualifier, so those
 * collaborators must be resolvable when an entry is first requested. Entries made with single are
 * built once per container; factory entries are built again on every lookup.
 */
package app.di8

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.util.LruCache
import androidx.core.content.ContextCompat
import com.midelin.app.api.themes.ThemesService
import app.database.dao.ThemeDao
import app.image.ImageDownloader
import app.image2.AssetImageLoader
import app.image2.ImageCache
import app.image2.ScreenSize
import app.image2.ThemeImageCache
import app.image2.ThemeRepository
import app.interests4.InterestTheme
import app.storage.AndroidColorParser
import app.storage.ColorParser
import app.storage.ThemeMapper
import com.midelin.app.theme.BlendMode
import com.midelin.app.theme.ThemePreferences
import com.midelin.app.theme.TextStyle
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemeProvider
import app.theme4.ThemeFactory
import com.midelin.app.R
import com.midelin.app.shared.database.AppDatabase
import org.koin.android.ext.koin.androidContext
import app.core2.ScopedActivity
import app.core2.ScopedFragment
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

// Registers the activity's InterestTheme in this component's scope
fun ScopedActivity.declareInterestTheme() {
    // Builds the theme from the activity itself rather than the application context, and screens
    // that call this get this instance in place of the module's default.
    scope.declare<InterestTheme>(ThemeFactory.createDefaultTheme(this))
}

// Registers the hosting activity's InterestTheme in this fragment's scope
fun ScopedFragment.declareInterestTheme() {
    // requireActivity throws IllegalStateException when the fragment is not attached, so call this
    // only after attachment.
    scope.declare<InterestTheme>(ThemeFactory.createDefaultTheme(requireActivity()))
}

val appModule = module {

    // The default light theme, for the screens whose scope declares none of its own.
    factory<InterestTheme> { ThemeFactory.createDefaultTheme(androidContext()) }

    // ThemeRepository below calls themeDao() itself instead of taking this instance.
    single<ThemeDao> { get<AppDatabase>().themeDao() }

    // A fresh downloader on each lookup, using the OkHttp client registered under "NoN_AUTH".
    factory {
        ImageDownloader(
            okHttpClient = get(named("NoN_AUTH")),
            errorLogger = get()
        )
    }

    single {
        AssetImageLoader(
            assetManager = androidContext().assets,
            httpImageLoader = get(),
            errorLogger = get(),
            vignette = get(),
            displayMetrics = androidContext().resources.displayMetrics,
        )
    }

    single { androidContext().resources.displayMetrics }

    // This entry and the next share the qualifier "InternalStorage"; Koin keys definitions by type
    // as well as qualifier, so ImageCache gets the directory and the LruCache by each parameter's
    // type.
    single(named("InternalStorage")) {
        InternalStorage(androidContext()).internalDir
    }

    single(named("InternalStorage")) {
        val byteSize = 20 * 1024 * 1024//20M
        LruCache<String, Bitmap>(byteSize)
    }

    single {
        val context = androidContext()
        // The middle argument is a fixed Theme of black, white and transparent-black colors with
        // no texture or mask; its id is Int.MAX_VALUE as text, "2147483647".
        ThemeProvider(
            get(),
            Theme(
                id = Int.MAX_VALUE.toString(),
                color1 = ContextCompat.getColor(context, R.color.black),
                color2 = ContextCompat.getColor(context, R.color.white),
                color3 = ContextCompat.getColor(context, R.color.black_transparent),
                textStyle1 = TextStyle.HIGHLIGHT,
                textStyle2 = TextStyle.HIGHLIGHT,
                textStyle3 = TextStyle.BUBBLE,
                texture = "",
                textureOpacity = 0f,
                mask = "",
                hasGradient = true,
                desaturate = false,
                tintBlendMode = BlendMode.MULTIPLY,
            ),
            get()
        )
    }

    factory { AndroidColorParser() }

    factory { ColorParser(get<AndroidColorParser>()) }

    // Reads the SharedPreferences registered under "REMOVABLE", not an unqualified instance.
    factory { ThemePreferences(get<SharedPreferences>(named("REMOVABLE"))) }

    factory { ThemeMapper(get<ColorParser>()) }

    factory { ScreenSize(get<DisplayMetrics>()) }

    factory {
        ImageCache(
            internalStorage = get(named("InternalStorage")),
            cache = get(named("InternalStorage")),
        )
    }

    factory {
        // bitmapOperations is requested as ScreenSize, so the factory built from the shared
        // DisplayMetrics fills it.
        ThemeImageCache(
            imageLoader = get(),
            bitmapOperations = get<ScreenSize>(),
            imageStorage = get(),
            vignette = get(),
        )
    }

    single {
        // Built once, so the ThemesService is created from the "NoN_AUTH" Retrofit only when this
        // entry is first resolved.
        ThemeRepository(
            jsonAssetsLoader = get(),
            themeDao = get<AppDatabase>().themeDao(),
            themesService = get<Retrofit>(named("NoN_AUTH")).create(ThemesService::class.java),
            imageLoader = get(),
            themeDtoConverter = get(),
            schedulerProvider = get(),
            themePreferences = get(),
        )
    }

}
