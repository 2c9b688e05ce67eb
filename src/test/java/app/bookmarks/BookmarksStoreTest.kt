/*
 * Runs BookmarksManager against a database built by the app's own Koin definitions, held in a
 * private Koin application that is never registered globally. Three saves put two of them under
 * one URL and one under another. The test then reads back the count, the single bookmark and the
 * list, and deletes by URL.
 */
package app.bookmarks

import app.database.dao.DraftRemoteApi
import app.di18.DatabaseProvider
import app.di18.MoshiFactory
import app.di19.CacheModule
import app.storage.AndroidColorParser
import app.storage.ColorParser
import com.cydanix.discussions.data.WikiDate
import com.midelin.app.api.articleinfo.ArticleInfo
import com.midelin.app.shared.database.AppDatabase
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Bookmarks through the app's database as its Koin providers build it (Room, the on-disk file). */
@RunWith(RobolectricTestRunner::class)
class BookmarksStoreTest {

    /**
     * koinApplication builds a standalone container, so each test instance gets its own and
     * nothing leaks into GlobalContext.
     */
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(module {
            single(definition = DatabaseProvider())
            single(definition = MoshiFactory)
            factory { ColorParser(AndroidColorParser()) }
        }, CacheModule)
    }.koin

    /**
     * The container and manager are field initialisers, so they are built fresh for each test
     * instance, and close() closes the AppDatabase that container holds after each test.
     */
    private val manager = BookmarksManager(koin.get<DraftRemoteApi>(), BookmarkMapper(koin.get()))

    @After
    fun close() = koin.get<AppDatabase>().close()

    private fun article(url: String, title: String, savedAt: Long) = WikiArticleBookmark(
        url, WikiDate(savedAt),
        ArticleInfo("1", title, "0", true, false, "w1", "w.example", "about $title", null)
    )

    @Test
    fun aSavedBookmarkReadsBackIsReplacedBySavingItsUrlAgainAndIsRemoved() {
        val url = "http://w.example/wiki/Page"
        manager.saveBookmark(article(url, "First", 100)).subscribeOn(Schedulers.io()).blockingAwait()
        // Saving the same URL again must replace the first entry: three saves leave a count of 2,
        // and the stored title and date are the second save's.
        manager.saveBookmark(article(url, "Second", 200)).subscribeOn(Schedulers.io()).blockingAwait()
        manager.saveBookmark(article("http://w.example/wiki/Other", "Other", 150))
            .subscribeOn(Schedulers.io()).blockingAwait()

        assertEquals(2, manager.observeBookmarkCount().blockingFirst())
        val saved = manager.observeBookmark(url).blockingFirst() as WikiArticleBookmark
        assertEquals("Second", saved.articleInfo.title)
        assertEquals(200L, saved.saveDate.epochSecond)

        manager.deleteBookmarkByUrl(url).subscribeOn(Schedulers.io()).blockingAwait()
        // After the delete, observeBookmark emits the EmptyBookmark object itself, checked by
        // identity, rather than failing or emitting nothing.
        assertSame(EmptyBookmark, manager.observeBookmark(url).blockingFirst())
        assertEquals(listOf("http://w.example/wiki/Other"), manager.observeBookmarks().blockingFirst().map { it.url })
    }
}
