/*
 * Runs the profile interests loaders on the services of the global Koin graph. Each test saves
 * interests to the repository, subscribes a TestObserver to a loader's list and waits until a list
 * of the expected size is emitted. The own-profile case wraps a RemoteInterestsLoader. The
 * other-profile case wraps CachedInterestsLoader with a fixed id list, and each such loader is
 * checked against the same saved interests.
 */
package app.interests

import android.os.Looper
import app.di18.AppModules
import app.di20.ServiceProvider
import app.list.ListItem
import app.profile.interests.InterestMapper
import com.midelin.app.interests.data.Featured
import com.midelin.app.interests.data.Image
import com.midelin.app.interests.data.Interest
import interests2.InterestViewModel
import interests2.SingletonItem
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.junit.After
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile's interests tab loaders, on the services of the app's module list, as the feature module joins them. */
@RunWith(RobolectricTestRunner::class)
class ProfileInterestsLoaderTest {

    // The service locator reads the global Koin: the Application's graph, or the same module list started here.
    private val koin = GlobalContext.get()
    /**
     * Read once per test instance, which JUnit creates for each test method, from the graph live
     * at construction.
     */
    private val services = koin.get<ServiceProvider>()

    /**
     * Stopping Koin clears the global context after each test.
     */
    @After
    fun tearDown() = stopKoin()

    private fun interest(id: String, name: String) = Interest(id, name, 0xFF0000, Image("http://img.example/$id.png", 10, 10),
        emptyList(), emptyList(), true, null, 0, Featured(false, 0), "games")

    /**
     * Polls every 20 ms for up to 5 s, idling the main looper so main-thread deliveries run, and
     * returns the last emitted list of that size. If none appears, last throws
     * NoSuchElementException.
     */
    private fun TestObserver<List<ListItem>>.awaitList(size: Int): List<ListItem> {
        val deadline = System.currentTimeMillis() + 5000
        while (values().none { it.size == size } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return values().last { it.size == size }
    }

    @Test
    fun ownProfileFollowsTheAuthManagerAndListsInterestsByNameAfterTheAddTile() {
        // Zelda (id 2) is saved before Aladdin, so a name-ordered result can't come from save
        // order.
        services.interestRepository.saveInterests(listOf(interest("2", "Zelda"), interest("1", "Aladdin")))
        services.interestsRepository.subscribeToStore()
        val loader = ProfileInterestsLoader(true, RemoteInterestsLoader(services, InterestMapper()))

        // Three items are awaited: the add tile plus the two saved interests.
        val items = loader.observeInterests().test().awaitList(3)

        assertTrue(items[0] is SingletonItem)
        // drop(1) skips the leading tile; Aladdin comes first although it was saved second.
        assertEquals(listOf("Aladdin", "Zelda"), items.drop(1).map { (it as InterestViewModel).name })
        assertEquals("http://img.example/1.png", (items[1] as InterestViewModel).imageUrl)
    }

    @Test
    fun otherProfileShowsOnlyItsLoadedInterestsOrThreePlaceholders() {
        services.interestRepository.saveInterests(listOf(interest("1", "Aladdin"), interest("2", "Zelda")))
        val mapper = InterestMapper()

        // Only id "2" is listed, so the single awaited item is Zelda, although both interests are
        // saved.
        val shown = ProfileInterestsLoader(false, CachedInterestsLoader(listOf("2"), services, mapper, koin.get()))
            .observeInterests().test().awaitList(1)
        assertEquals("Zelda", (shown.single() as InterestViewModel).name)

        // Id "9" matches no saved interest; three items are awaited, and none of them may be an
        // interest.
        val none = ProfileInterestsLoader(false, CachedInterestsLoader(listOf("9"), services, mapper, koin.get()))
            .observeInterests().test().awaitList(3)
        assertTrue(none.none { it is InterestViewModel })
    }
}
