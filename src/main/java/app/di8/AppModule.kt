package app.di8

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.util.LruCache
import androidx.core.content.ContextCompat
import app.api.ThemesService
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
import app.theme.BlendMode
import app.theme.PreferencesStore
import app.theme.TextStyle
import app.theme.Theme
import app.theme.ThemeHighlight
import app.theme.ViewModelStoreProvider
import com.midelin.app.R
import com.midelin.app.shared.database.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.scope.ScopeFragment
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

// Registers the activity's InterestTheme in this component's scope
fun ScopeActivity.declareInterestTheme() {
    scope.declare<InterestTheme>(ViewModelStoreProvider.get(this))
}

// Registers the hosting activity's InterestTheme in this fragment's scope
fun ScopeFragment.declareInterestTheme() {
    // Uses the hosting activity's ViewModelStore so the fragment shares the activity's
    // InterestTheme. requireActivity() throws if the fragment is not attached, so call this only
    // after attach.
    scope.declare<InterestTheme>(ViewModelStoreProvider.get(requireActivity()))
}

val appModule = module {

    single<ThemeDao> { get<AppDatabase>().themeDao() }

    // factory, so each consumer gets its own downloader; the AssetImageLoader single keeps the one
    // it was built with.
    factory {
        ImageDownloader(
            httpClient = get(named("NoN_AUTH")),
            errorCallback = get()
        )
    }

    single {
        AssetImageLoader(
            assets = androidContext().assets,
            imageDownloader = get(),
            errorCallback = get(),
            vignetteUrlBuilder = get(),
            displayMetrics = androidContext().resources.displayMetrics,
        )
    }

    single { androidContext().resources.displayMetrics }

    // Koin keys definitions by type and qualifier, so this and the LruCache below can share the
    // "InternalStorage" name as long as their types differ; ImageCache picks each one by its
    // parameter type.
    single(named("InternalStorage")) {
        InternalStorage(androidContext()).internalDir
    }

    single(named("InternalStorage")) {
        // 20 * 1024 * 1024 = 20,971,520, passed as the LruCache maxSize.
        val byteSize = 20 * 1024 * 1024//20M
        LruCache<String, Bitmap>(byteSize)
    }

    single {
        val context = androidContext()
        ThemeHighlight(
            get(),
            Theme(
                id = Int.MAX_VALUE.toString(),
                dominant = ContextCompat.getColor(context, R.color.black),
                secondary = ContextCompat.getColor(context, R.color.white),
                highlight = ContextCompat.getColor(context, R.color.black_transparent),
                primaryCap = TextStyle.HIGHLIGHT,
                secondaryCap = TextStyle.HIGHLIGHT,
                pillSpacing = TextStyle.BUBBLE,
                backgroundImage = "",
                border = 0f,
                supportButtonBackgroundPrimary = "",
                supportButtonBackgroundNegative = true,
                supportButtonBackgroundPrimaryGif = false,
                supportButtonBackgroundBlendModeValue = BlendMode.MULTIPLY,
            ),
            get()
        )
    }

    factory { AndroidColorParser() }

    factory { ColorParser(get<AndroidColorParser>()) }

    // Only SharedPreferences qualified "REMOVABLE" are resolved here, never an unqualified
    // instance.
    factory { PreferencesStore(get<SharedPreferences>(named("REMOVABLE"))) }

    factory { ThemeMapper(get<ColorParser>()) }

    factory { ScreenSize(get<DisplayMetrics>()) }

    factory {
        ImageCache(
            internalDir = get(named("InternalStorage")),
            bitmapCache = get(named("InternalStorage")),
        )
    }

    factory {
        ThemeImageCache(
            assetAssetImageLoader = get(),
            screenSize = get<ScreenSize>(),
            imageCache = get(),
            vignetteUrlBuilder = get(),
        )
    }

    single {
        ThemeRepository(
            assetJsonLoader = get(),
            themeDao = get<AppDatabase>().themeDao(),
            themesService = get<Retrofit>(named("NoN_AUTH")).create(ThemesService::class.java),
            themeImageCache = get(),
            themeMapper = get(),
            schedulerProvider = get(),
            preferencesStore = get(),
        )
    }

}
