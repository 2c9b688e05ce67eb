package com.midelin.app.home

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.midelin.app.R
import app.core.PermissionUtils
import app.analytics4.EventsProvider
import app.extensions3.safelyCollectFlow
import app.gate.Availability
import app.listeners.ListenerRegistry
import app.listeners.SessionController
import app.listeners.SessionListener
import app.listeners.ValueListener
import app.navigation.bindNavigation
import app.navigation.NavigationState
import app.navigation.NavigationViewModel
import app.notification4.NotificationPermissionViewModel
import app.pager.PagerHelper
import app.push3.PushDeviceRegistrar
import app.scheduling.SchedulerProvider
import app.tabs.TabListener
import app.tabs.TabType
import appsupport.BaseActivity
import home.BaseHomePagerAdapter
import home.HomeAdapterFactory
import home.presentation.HomeScreenVariantViewModel
import com.midelin.app.home.widget.BottomNavigationView
import interest.refresh.presentation.CheckFollowedFandomViewModel
import launch.IntentRouter
import optin.OptInDialogFactory
import optin.OptInPromptDecider
import review.prompt.ReviewRequestController
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Home screen that hosts a five-page ViewPager2 driven only by a custom bottom navigation bar. It
 * also wires up the notification dot, push registration, the opt-in dialog, the review prompt and
 * the notification permission request.
 */
class HomeActivity : BaseActivity(), TabListener, ValueListener,
    SessionListener {

    private lateinit var viewPager: ViewPager2
    private lateinit var adapter: BaseHomePagerAdapter
    private lateinit var bottomNavigationView: BottomNavigationView
    private val eventsProvider by inject<EventsProvider>()
    private val pushDeviceRegistrar by inject<PushDeviceRegistrar>()
    private val intentRouter by inject<IntentRouter>()
    private val optInPromptDecider by inject<OptInPromptDecider>()
    private val gdprDialogFactory by inject<OptInDialogFactory>()
    private val listenerRegistry by inject<ListenerRegistry>()
    private val sessionController by inject<SessionController>()
    private val reviewRequestController by inject<ReviewRequestController>()
    private val schedulerProvider by inject<SchedulerProvider>()

    private val navigationViewModel by viewModel<NavigationViewModel>()
    private val adapterFactory by inject<HomeAdapterFactory>()
    private val viewModel by viewModel<HomeScreenVariantViewModel>()
    private val checkFollowedFandomViewModel by viewModel<CheckFollowedFandomViewModel>()
    private val notificationPermissionViewModel by viewModel<NotificationPermissionViewModel>()


    /**
     * Holds the push launch registration subscription from subscribeToSession; it is cleared in
     * onDestroy so the subscription does not outlive the activity.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Maps a pager index to its tab and must stay the exact inverse of positionForTab, e.g. 3
     * gives BOOKMARKS and BOOKMARKS gives 3 again; any index outside 0..4 throws.
     */
    private fun tabForPosition(item: Int): TabType {
        return when (item) {
            0 -> TabType.FEED
            1 -> TabType.SEARCH
            2 -> TabType.DISCOVER
            3 -> TabType.BOOKMARKS
            4 -> TabType.NOTIFICATIONS
            else -> throw IllegalArgumentException("Position not handled: $item")
        }
    }

    /**
     * Keeps the bottom bar highlight in step with the pager whenever the page changes, including
     * the jumps made by onTabReselected; it reads viewPager.currentItem rather than the position
     * argument.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val tab = tabForPosition(viewPager.currentItem)
            bottomNavigationView.setSelectedState(tab)
        }
    }

    /**
     * Has no else branch, so a new TabType constant will not compile until it gets a page index
     * here.
     */
    private fun positionForTab(item: TabType): Int {
        return when (item) {
            TabType.FEED -> 0
            TabType.SEARCH -> 1
            TabType.DISCOVER -> 2
            TabType.BOOKMARKS -> 3
            TabType.NOTIFICATIONS -> 4
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(this, isGranted)
        }

    /**
     * Tells the view model the home screen was entered, then launches the system prompt on every
     * emission of homePromptState. The emitted value is not inspected, and before Android 13
     * nothing is requested.
     */
    private fun requestNotificationPermission() {
        notificationPermissionViewModel.enteredHomeScreen()
        safelyCollectFlow(notificationPermissionViewModel.homePromptState) {
            if (PermissionUtils.isAndroid13OrLater()) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Push launch registration runs only after the user has opted in; otherwise this returns
     * without subscribing.
     */
    private fun subscribeToSession() {
        if (!optInPromptDecider.hasOptedIn()) {
            return
        }
        disposables.add(pushDeviceRegistrar.registerLaunch().subscribe())
    }

    /**
     * Records with the view model that the home prompt was shown, whether the permission was
     * granted or denied.
     */
    private fun onPermissionResult(activity: HomeActivity, isGranted: Boolean) {
        activity.notificationPermissionViewModel.promptShowedOnHome()
    }

    /**
     * Loads both fonts and passes them to the factory. The tag names the dialog fragment in the
     * support fragment manager.
     */
    private fun showGdprDialog() {
        val regular = ResourcesCompat.getFont(this, R.font.rubik_regular)
        val medium = ResourcesCompat.getFont(this, R.font.rubik_medium)
        val dialog = gdprDialogFactory.createDialog(regular, medium)
        dialog.show(supportFragmentManager, "gdpr-dialog-fragment")
    }

    /**
     * Forwards the tab's own position property to the adapter, not the index from positionForTab.
     */
    override fun onTabSelected(item: TabType) {
        adapter.notifyPageSelected(item.position)
    }

    /**
     * Only the global site id drives the dot: a bucket of 3 shows it on the notifications tab, 0
     * hides it, and other site ids are ignored.
     */
    override fun onValueChanged(siteId: String, bucket: Int) {
        if (siteId == "global-site-id") {
            bottomNavigationView.setItemDotVisible(TabType.NOTIFICATIONS, bucket > 0)
        }
    }

    override fun onNotificationWithSiteIdRead(siteId: String) {}

    override fun onNotificationWithUriRead(notificationUri: String) {}

    override fun onBackPressed() {
        // The first fragment that is an Availability and is visible can consume the
        // back press.
        val fragment = supportFragmentManager.fragments
            .asSequence()
            .filter { it is Availability }
            .firstOrNull { it.isVisible } as? Availability

        // A visible Availability fragment that reports itself available swallows the back press
        // entirely.
        if (fragment != null && fragment.isAvailable()) {
            return
        }

        // Otherwise back first returns to the feed tab, and only a back press on the feed page
        // leaves the activity.
        if (viewPager.currentItem != 0) {
            bottomNavigationView.setCurrentItem(TabType.FEED)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(R.layout.activity_home)

        navigationViewModel.setCurrentState(NavigationState.Loading)

        bindNavigation(navigationViewModel)

        overridePendingTransition(R.anim.fade_in, R.anim.delayed_fade_out)

        val payload = intentRouter.parsePayload(intent)

        viewPager = findViewById(R.id.view_pager)
        // A limit of 4 with five pages keeps every page alive while another is shown.
        viewPager.offscreenPageLimit = 4
        // Swiping is disabled, so pages change only through the bottom bar.
        viewPager.isUserInputEnabled = false
        // A new adapter is built and attached on each variant emission, and it receives the
        // payload parsed from the launch intent.
        safelyCollectFlow(viewModel.variant, Lifecycle.State.CREATED) { variant ->
            adapter = adapterFactory.create(this, payload, variant)
            viewPager.adapter = adapter
        }
        safelyCollectFlow(
            viewModel.debouncedIsNoFandomFollowed,
            Lifecycle.State.CREATED
        ) { isLoggedIn ->
            if (isLoggedIn != adapter.isLoggedIn()) {
                adapter.setLoggedIn(isLoggedIn)
                adapter.notifyItemChanged(0)
            }
        }


        bottomNavigationView = findViewById(R.id.bottom_navigation)
        bottomNavigationView.clickListener = this

        // Registers for value changes and then calls removeSource for the global site id.
        listenerRegistry.addListener(this)
        listenerRegistry.removeSource("global-site-id")

        subscribeToSession()

        // The review request runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(schedulerProvider.mainScheduler()) {
            reviewRequestController.maybeRequestReview(this@HomeActivity)
        }

        // A null bundle means a fresh start, so the opt-in dialog is not shown again when the
        // activity is recreated.
        if (bundle == null && optInPromptDecider.shouldShowDialog()) {
            showGdprDialog()
        }

        // The page callback is registered after bottomNavigationView is assigned, because the
        // callback dereferences it.
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        sessionController.addListener(this)

        requestNotificationPermission();
    }

    /**
     * Undoes each listener and subscription set up in onCreate before the activity goes away.
     */
    override fun onDestroy() {
        sessionController.removeListener(this)
        bottomNavigationView.clickListener = null
        disposables.clear()
        listenerRegistry.removeListener(this)
        super.onDestroy()
    }

    /**
     * Checks for newly followed fandoms each time the screen comes back to the foreground.
     */
    override fun onResume() {
        checkFollowedFandomViewModel.checkForNewlyFollowedFandoms()
        super.onResume()
    }

    /**
     * Calls removeSource for the global site id again on each incoming notification, as onCreate
     * does.
     */
    override fun onNotificationReceived() {
        listenerRegistry.removeSource("global-site-id")
    }

    /**
     * Prepares the pager, jumps to the tab's page without animation, and then logs the bottom bar
     * click event that matches the tab.
     */
    override fun onTabReselected(item: TabType) {
        PagerHelper.prepare(viewPager)
        val position = positionForTab(item)
        viewPager.setCurrentItem(position, false)
        when (item) {
            TabType.FEED -> {
                eventsProvider.bottomBarEvents().homeClick()
            }

            TabType.SEARCH -> {
                eventsProvider.bottomBarEvents().globalSearchClick()
            }

            TabType.DISCOVER -> {
                eventsProvider.bottomBarEvents().discoverClick()
            }

            TabType.NOTIFICATIONS -> {
                eventsProvider.bottomBarEvents().notificationsClick()
            }

            TabType.BOOKMARKS -> {
                eventsProvider.bottomBarEvents().bookmarksClick()
            }
        }
    }
}
