/*
 * Declares the Koin bindings that live inside an ArticleActivity scope, so each activity gets its
 * own scoped objects, which are dropped when that scope closes. The scoped ArticleContext is the
 * hand-off point. Its lateinit fields must be set before IxteTro or ArticlePresenter is first
 * resolved, because both read them while being built. Reading an unset lateinit field throws.
 */
package app.article.inject

import android.content.SharedPreferences
import app.article.ArticlePresenter
import app.ixtetro.IxteTroRecorder
import app.search.items2.HistoryItem
import app.theme3.DarkModeChecker
import app.threadlist.ForumUrlParser
import app.article.info.ArticleInfoLoader
import articles.IxteTro
import articles.SharedPrefsIxteTro
import com.midelin.app.wiki.article.ArticleActivity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.midelin.core.scheduler.SchedulerProvider
import session.MobileUrlRewriter
import java.lang.reflect.ParameterizedType

val articleModule: Module = module {

            scope<ArticleActivity> {

                // One ArticleContext per scope, so every definition below reads the values written
                // into this same instance.
                scoped {
                    ArticleContext()
                }

                // Built once per scope, so siteId is taken from articleData at first resolution
                // and later changes to ArticleContext never reach it.
                scoped<IxteTro> {
                    // Moshi needs the element type at runtime, and erasure drops it from List, so
                    // Types.newParameterizedType spells out List<HistoryItem> and List<String>.
                    val savedPagesListType: ParameterizedType = Types.newParameterizedType(List::class.java, HistoryItem::class.java)
                    val oldSavedPagesListType: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
                    val savedPagesAdapter: JsonAdapter<List<HistoryItem>> = get<Moshi>().adapter<List<HistoryItem>>(savedPagesListType)
                    val oldSavedPagesAdapter: JsonAdapter<List<String>> = get<Moshi>().adapter<List<String>>(oldSavedPagesListType)
                    // Preferences come from the binding qualified by named("REMOVABLE"), not from
                    // an unqualified SharedPreferences.
                    SharedPrefsIxteTro(
                            siteId = get<ArticleContext>().articleData.wikiId,
                            sharedPreferences = get<SharedPreferences>(named("REMOVABLE")),
                            jsonAdapter = savedPagesAdapter,
                            oldJsonAdapter = oldSavedPagesAdapter,
                            schedulerProvider = get<SchedulerProvider>()
                    )
                }


                // A new recorder on each request, but all of them share the one scoped
                // IxteTro.
                factory {
                    IxteTroRecorder(ixteTroStorage = get())
                }


                scoped {
                    ArticleInfoLoader(
                            serviceProvider = get(),
                            connectivityChecker = get()
                    )
                }


                scoped { DarkModeChecker(activityContext = androidContext()) }

                scoped {
                    MobileUrlRewriter(themeProvider = get())
                }

                // ForumUrlParser is constructed here rather than resolved. articleData and tracker
                // are read from ArticleContext once, when the presenter is first requested.
                scoped { ArticlePresenter(
                        articleData = get<ArticleContext>().articleData,
                        webViewUrlHelper = get(),
                        gdprCookieManager = get(),
                        trackingDataPreferences = get(),
                        ixteTroUseCase = get(),
                        articleInfoLoader = get(),
                        schedulerProvider = get(),
                        forumUrlParser = ForumUrlParser(),
                        bookmarksManager = get(),
                        timeProvider = get(),
                        bookmarkTrackerHelper = get(),
                        adMobHelper = get(),
                        tracker = get<ArticleContext>().tracker
                        ) }


            }
}
