/*
 * Seeds one bookmark through the BookmarksManager in the global Koin container and hosts the
 * fragment the home pager builds at index 3. It then checks the row's two images and the intent
 * that a tap on the title starts.
 */
package app.bookmarks

import android.widget.ImageView
import app.article.WikiArticleData
import com.cydanix.discussions.data.WikiDate
import com.midelin.app.R
import com.midelin.app.api.articleinfo.ArticleInfo
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.wiki.article.ArticleActivity
import home.DefaultHomePagerAdapter
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home's bookmarks tab lists the saved articles; a saved article opens in the article screen. */
@RunWith(RobolectricTestRunner::class)
class BookmarksFragmentTest {
    @Test
    fun aSavedArticleShowsAndOpens() {
        Backend.start()
        val url = "https://starsailors.midelin.com/wiki/Iron_Gull"
        val info = ArticleInfo("12", "Iron Gull", "0", true, true, "1001", "starsailors.midelin.com", "The Iron Gull is an armoured freighter.", null)
        // blockingAwait on the io scheduler finishes the save before the screen is hosted, so the
        // bookmark is stored by the time the list first loads.
        GlobalContext.get().get<BookmarksManager>().saveBookmark(WikiArticleBookmark(url, WikiDate(1_765_000_000), info))
            .subscribeOn(Schedulers.io()).blockingAwait()

        val home = Screens.host { DefaultHomePagerAdapter(it, null).createFragment(3) }
        Screens.tap(home.window.decorView, "Iron Gull")
        assertNotNull(home.findViewById<ImageView>(R.id.bookmark_share).drawable)
        // createdFromResId on the shadow drawable shows that the row shows the placeholder
        // resource rather than a loaded picture.
        assertEquals(R.drawable.placeholder_alpha, shadowOf(home.findViewById<ImageView>(R.id.bookmark_image).drawable).createdFromResId)

        val article = Screens.next(home)
        assertEquals(ArticleActivity::class.java.name, article.component!!.className)
        // The article intent must carry exactly one extra, or single() fails the test; its key is
        // taken from the bundle instead of being written here.
        val data = article.getParcelableExtra<WikiArticleData>(article.extras!!.keySet().single())!!
        assertEquals("Iron Gull" to "1001", data.title to data.wikiId)
    }
}
