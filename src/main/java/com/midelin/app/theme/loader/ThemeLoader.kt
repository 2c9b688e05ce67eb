/*
 * Keeps the local theme database filled from the bundled JSON and from the themes service, with
 * all wiring set up in init. A database count check decides whether to seed from assets and
 * request a refresh when it is zero. Refresh requests are throttled and turned into service calls,
 * and non-empty successful responses join the asset seed on themeDbUpdateSubject. That subject
 * saves batches one after another, and a theme row is inserted only after its images are stored.
 * dispose clears every subscription.
 */
package com.midelin.app.theme.loader

import com.midelin.app.api.themes.ThemesService
import com.midelin.app.di.DisposableSingleton
import com.midelin.app.shared.database.dao.ThemeDao
import com.midelin.app.shared.database.dto.ThemeDTO
import com.midelin.app.shared.database.dto.ThemeDtoConverter
import com.midelin.app.shared.database.dto.ThemesDTO
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemePreferences
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.utils.JsonAssetsLoader
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import retrofit2.adapter.rxjava2.Result
import java.util.concurrent.TimeUnit

@Suppress("TooManyFunctions")
class ThemeLoader(
    jsonAssetsLoader: JsonAssetsLoader,
    private val themeDao: ThemeDao,
    private val themesService: ThemesService,
    private val imageLoader: ThemeImageLoader,
    private val themeDtoConverter: ThemeDtoConverter,
    private val schedulerProvider: SchedulerProvider,
    private val themePreferences: ThemePreferences
) : DisposableSingleton {

    /**
     * Carries refresh requests from refreshThemesFromService and from the empty-database check.
     */
    private val refreshSubject = PublishSubject.create<Unit>()
    /**
     * Carries theme batches to save, from both the asset seed and the service.
     */
    private val themeDbUpdateSubject = PublishSubject.create<List<ThemeDTO>>()
    private val disposables = CompositeDisposable()

    /**
     * A database or conversion failure yields an empty list rather than an error.
     */
    fun themesDb(): Single<List<Theme>> {
        return Single.fromCallable { themeDao.getThemes() }
            .map { it.map { themeDtoConverter.convert(it) } }
            .onErrorReturn { emptyList() }
    }

    fun refreshThemesFromService() {
        refreshSubject.onNext(Unit)
    }

    override fun dispose() {
        disposables.clear()
    }

    init {
        // A BehaviorSubject replays the latest count, so the two subscribers below still receive
        // it even if the query finishes first.
        val getThemesCountSubject = BehaviorSubject.create<Int>()
        Single.fromCallable { themeDao.getThemesCount() }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(getThemesCountSubject::onNext)
            .addTo(disposables)

        // concatMap waits for one batch's save to complete before starting the next, so batches
        // from the seed and the service never interleave.
        themeDbUpdateSubject.concatMap { saveInDatabase(it) }.subscribe().addTo(disposables)

        // Only the first request in each 10-second window passes. For example, calls at 0 s and 4
        // s make one request, and a call at 11 s makes another.
        refreshSubject.throttleFirst(10, TimeUnit.SECONDS)
            .flatMapSingle { themesService.themes().subscribeOn(schedulerProvider.io()) }
            .onErrorReturn { Result.error(it) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .filter { !it.isError && it.response()?.body() as ThemesDTO? != null }
            .map { it.response()!!.body()!!.themes }
            .filter { it.isNotEmpty() }
            .subscribe { themeDbUpdateSubject.onNext(it) }
            .addTo(disposables)

        // Empty database: seed it from the bundled themes and request a refresh from the service
        getThemesCountSubject.filter { it == 0 }
            .flatMap {
                jsonAssetsLoader.readJsonFromAssets(THEMES_PATH, ThemesDTO::class.java)
                    .toObservable()
            }
            .map { it.themes }
            .filter { it.isNotEmpty() }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(themeDbUpdateSubject::onNext)
            .addTo(disposables)

        // An empty database also asks the service for fresh themes, alongside the asset seed.
        getThemesCountSubject.filter { it == 0 }
            .map { Unit }
            .subscribe(refreshSubject::onNext)
            .addTo(disposables)
    }

    /**
     * flatMap starts the image saving for every theme of the batch on the theme image scheduler,
     * and pairs each DTO with its result.
     */
    private fun saveInDatabase(themes: List<ThemeDTO>): Observable<Unit> {
        return Observable.fromIterable(themes)
            .map { dto -> dto to themeDtoConverter.convert(dto) }
            .flatMap { (dto, theme) ->
                Observable.combineLatest(
                    Observable.just(dto),
                    imageLoader.saveThemeImagesInStorage(theme)
                        .subscribeOn(schedulerProvider.themeImageScheduler())
                        .toObservable(),
                    BiFunction { dto: ThemeDTO, saved: Boolean -> dto to saved }
                )
            }
            .map { (dto, saved) ->
                if (saved) {
                    // Only themes whose images were stored get a row and update the preference
                    // time.
                    themeDao.insert(dto)
                    themePreferences.updateTime()
                }
            }.doFinally {
                // Runs after the batch completes or fails, handing this batch's URLs to storage.
                imageLoader.clearStorage(themes)
            }.onErrorReturn { }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
    }

    companion object {
        /**
         * Asset path of the bundled themes used to seed an empty database.
         */
        const val THEMES_PATH = "themes/themes.json"
    }
}
