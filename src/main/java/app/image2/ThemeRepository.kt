/*
 * Keeps a local theme table filled from two sources: a bundled asset JSON, used only when the
 * table is empty, and a debounced network fetch. Both sources push theme lists into one subject,
 * whose lists are saved one at a time. A theme is inserted only after its images are ensured, and
 * the image cache is then rebuilt from the whole table. All pipelines start in the constructor,
 * which also queries the row count once.
 */
package app.image2

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import com.midelin.app.shared.database.dto.ThemeDTO
import com.midelin.app.shared.database.dto.ThemesDTO
import io.reactivex.disposables.CompositeDisposable
import com.midelin.core.scheduler.SchedulerProvider
import app.core.AssetJsonLoader
import retrofit2.adapter.rxjava2.Result
import com.midelin.app.api.themes.ThemesService
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemePreferences
import app.database.dao.ThemeDao
import app.storage.ThemeMapper
import callback.Refreshable
import app.ui.extensions.addTo
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class ThemeRepository(
    jsonAssetsLoader: AssetJsonLoader,
    private val themeDao: ThemeDao,
    private val themesService: ThemesService,
    private val imageLoader: ThemeImageCache,
    private val themeDtoConverter: ThemeMapper,
    private val schedulerProvider: SchedulerProvider,
    private val themePreferences: ThemePreferences
) : Refreshable {

    private val refreshSubject = PublishSubject.create<Unit>()
    /**
     * Lists come from both the assets and the network; the concatMap in init makes each list wait
     * until the previous save completes.
     */
    private val themesSubject = PublishSubject.create<List<ThemeDTO>>()
    private val disposables = CompositeDisposable()

    init {
        // A BehaviorSubject replays the latest count, so both empty-table branches below receive
        // it.
        val dbCountSubject = BehaviorSubject.create<Int>()

        Single.fromCallable {
            themeDao.getThemeCount()
        }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(dbCountSubject::onNext)
            .addTo(disposables)

        themesSubject
            .concatMap(::saveInDatabase)
            .subscribe()

        // Refresh requests arriving within 10 seconds of each other collapse into one fetch, which
        // starts 10 seconds after the last request.
        refreshSubject
            .debounce(REFRESH_DELAY_SEC, TimeUnit.SECONDS)
            .flatMapSingle {
                themesService.themes().subscribeOn(schedulerProvider.io())
            }
            .onErrorReturn { e ->
                Result.error(e)
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            //update db only in success
            .filter { it.isError.not() && it.response() != null && it.response()?.body() != null }
            .map { it.response()!!.body()!!.themes }
            .filter(List<ThemeDTO>::isNotEmpty)
            .subscribe(themesSubject::onNext)
            .addTo(disposables)

        // seed the database from the bundled assets when it is empty
        dbCountSubject
            .filter { it == 0 }
            .flatMap {
                // This load runs only when the count is 0.
                jsonAssetsLoader.loadAsset("themes/themes.json", ThemesDTO::class.java).toObservable()
            }
            .map { it.themes }
            .filter(List<ThemeDTO>::isNotEmpty)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(themesSubject::onNext)
            .addTo(disposables)

        // An empty table also requests a network refresh without checking shouldRefreshThemeList;
        // the debounce delays it by 10 seconds.
        dbCountSubject
            .filter { it == 0 }
            .map { Unit }
            .subscribe(refreshSubject::onNext)
            .addTo(disposables)
    }

    /**
     * Each DTO is zipped with its image result; only themes whose images succeed are inserted and
     * update the refresh time. onErrorReturn ends the save with Unit, so no error reaches
     * concatMap.
     */
    private fun saveInDatabase(themes: List<ThemeDTO>): Observable<Unit> {
        return Observable.fromIterable(themes).map { it to themeDtoConverter.toTheme(it) }.flatMap { (dto, theme) ->
            Observable.zip(
                Observable.just(dto),
                imageLoader.ensureThemeImages(theme).subscribeOn(schedulerProvider.computation()).toObservable()) { t1, t2 ->
                t1 to t2
            }
        }.map { (dto, success) ->
            if (success) {
                themeDao.insertThemes(dto)
                themePreferences.updateTime()
            }
        }.doOnComplete {
            // This runs once per list, over every stored theme, including older rows.
            imageLoader.cacheThemeImages(themeDao.getAllThemes())
        }.onErrorReturn { }
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.main())
    }

    override fun refreshThemes() {
        // Refresh requests are dropped unless the preferences allow them.
        if (themePreferences.shouldRefreshThemeList()) refreshSubject.onNext(Unit)
    }
    fun themesDb(): Single<List<Theme>> {
        // No scheduler is set, so the query runs on the subscriber's thread; any error yields an
        // empty list.
        return Single.fromCallable { themeDao.getAllThemes() }
            .map { themes ->
                themes.map { themeDto -> themeDtoConverter.toTheme(themeDto) }
            }
            .onErrorReturn { emptyList() }
    }

    companion object {
        private const val REFRESH_DELAY_SEC = 10L
    }
}
