/*
 * Shows the screen for one interest: a themed header, a row of tabs over a ViewPager2, and error
 * and no-connection views. The interest id, starting tab and entry source come from the fragment
 * arguments. In onViewCreated the payload is stored before the presenter is attached and asked to
 * load. The presenter then calls back through the InterestTabView methods, chiefly setTabs and
 * showTheme. The activity-shared FabEventViewModel carries the floating button's state and its
 * action ids, which handleTabAction turns into analytics calls, a quiz flow or a post-creation
 * activity. App bar scroll offsets drive the header fade, and onDestroyView clears the
 * subscriptions and detaches the presenter.
 */
package app.fandom.selectedinterest

import android.app.Activity
import app.discussions.tracking.DiscussionsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.analytics4.EventsProvider
import app.core2.ScopedFragment
import app.extensions3.safelyCollectFlow
import app.di8.injectActivityScope
import discussion.theme.DiscussionTheme
import app.discussions.threadlist.NeedChangeOnInterestViewModel
import app.discussions.threadlist.ScrollToTopListener
import app.discussions.DiscussionsTrackingViewModel
import app.di13.PayloadHolder
import app.discussions.tracking2.TrackingAction
import fandom.home.viewmodel.FabEventViewModel
import fandom.home.viewmodel.SelectedFandomViewModel
import app.home.pager.FragmentTabPagerAdapter
import app.home.pager.TabTitleHelper
import app.tracking.InterestTrackingInfo
import app.interests7.Stats
import app.interests4.InterestTheme
import app.interests4.InterestThemeMapper
import app.interests.tracking.InterestsViewModel
import app.theme4.ThemeFactory
import app.theme.ThemeStyler
import com.cydanix.commons.listeners.CoordinatorLayoutCallback
import app.ui.extensions.addTo
import com.cydanix.commons.extensions.clamp
import app.ui.extensions.viewBinding
import com.jakewharton.rxbinding3.view.clicks
import app.view.rx.offsetChanges
import com.midelin.app.R
import com.midelin.app.databinding.FragmentSelectedFandomBinding
import app.navigation4.LinkType
import app.navigation4.ScreenType
import app.navigation4.RequestState
import app.navigation4.ReplyPayload
import com.midelin.app.webview.CuratedWebViewActivity
import com.midelin.app.wiki.WikiConfiguration
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.tabs.TabLayoutMediator
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.post.creation.PostCreationActivity
import com.cydanix.discussions.post.threadlist.OnNewThreadClickListener
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.asFlow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.abs

class SelectedFandomFragment :
    ScopedFragment(R.layout.fragment_selected_fandom),
    InterestTabView,
    ScrollToTopListener,
    CoordinatorLayoutCallback,
    OnNewThreadClickListener {

    /**
     * Read once from the arguments; falls back to an empty string when there are no arguments or
     * the key is missing.
     */
    private val interestId: String by lazy {
        (arguments?.getString(KEY_INTEREST_ID) ?: "")
    }

    /**
     * Missing arguments give ScreenType.DEFAULT; a stored value of another type would throw
     * ClassCastException on the cast.
     */
    private val selectTab: ScreenType by lazy {
        (arguments?.getSerializable(KEY_SELECT_TAB) ?: ScreenType.DEFAULT) as ScreenType
    }

    /**
     * Same pattern as selectTab: missing arguments give LinkType.APP.
     */
    private val entrySource: LinkType by lazy {
        (arguments?.getSerializable(KEY_SOURCE) ?: LinkType.APP) as LinkType
    }

    private val binding by viewBinding(FragmentSelectedFandomBinding::bind)

    /**
     * Koin's sharedViewModel is scoped to the activity, so the floating button's state is shared
     * with other fragments of that activity.
     */
    private val viewModel by sharedViewModel<FabEventViewModel>()

    private val payloadHolder: PayloadHolder by inject()

    private val discussionViewModel by viewModel<DiscussionsTrackingViewModel>()

    private val threadViewModel by sharedViewModel<NeedChangeOnInterestViewModel>()
    /**
     * Creating this view model also resolves discussionViewModel and reads interestId and
     * entrySource from the arguments.
     */
    private val interestViewModel by viewModel<InterestsViewModel> {
        parametersOf(discussionViewModel, InterestTrackingInfo(interestId, entrySource))
    }
    private val bannerViewModel by viewModel<SelectedFandomViewModel> { parametersOf(interestId) }

    /**
     * The first access to the presenter creates interestViewModel, which it receives as a
     * parameter.
     */
    private val presenter: InterestTabPresenter by inject { parametersOf(interestViewModel) }

    private val themeMapper: InterestThemeMapper by inject()

    private val analytics: EventsProvider by inject()

    private val themeStyler: ThemeStyler by inject()

    private val tabTitleHelper: TabTitleHelper by inject()

    private lateinit var disposables: CompositeDisposable

    /**
     * Created on first access in setupViewPager; setTabs later replaces its tab list.
     */
    val tabsAdapter: FragmentTabPagerAdapter by lazy {
        FragmentTabPagerAdapter(this, themeMapper, tabTitleHelper, interestId)
    }

    /**
     * Holds the collector of floating button actions, so setTabs can cancel the previous one
     * before collecting again with the new tab list.
     */
    private var tabsSubscription: Job? = null

    /**
     * Needs an attached context, so it is first read only from updateHeaderAlpha while the view
     * exists.
     */
    private val backgroundColor: Int by lazy {
        requireContext().getColor(R.color.background_primary)
    }

    private fun hideStatusViews() {
        binding.run {
            errorContainer.isGone = true
            noConnectionView.root.isGone = true
            errorView.root.isGone = true
        }
    }

    /**
     * The error container stays visible and clickable, and a tap on it reloads the data (see
     * onViewCreated).
     */
    fun showErrorState() {
        binding.run {
            errorContainer.isVisible = true
            noConnectionView.root.isGone = true
            errorView.root.isVisible = true
        }
    }

    fun showNoConnectionState() {
        binding.run {
            errorContainer.isVisible = true
            errorView.root.isGone = true
            noConnectionView.root.isVisible = true
        }
    }

    /**
     * Builds thread data from the reply payload's id and domain, then picks the funnel: action id
     * 2 gives POLL, and any other id, such as 1, gives TEXT.
     */
    private fun createPostCreationIntent(
        actionId: Int,
        replyPayload: ReplyPayload,
        discussionTheme: DiscussionTheme
    ): Intent {
        val loadMoreDelegate = DiscussionData(
            replyPayload.id, replyPayload.domain,
            null, null, ThreadSource.CONSOLIDATED_APP_ANDROID
        )
        val funnel = when (actionId) {
            2 -> Funnel.POLL
            else -> Funnel.TEXT
        }
        return PostCreationActivity.createIntent(
            requireContext(), funnel, loadMoreDelegate, DiscussionsTracker.TrackingScreen.POST_LIST, discussionTheme
        )
    }

    // Action ids: -2 is ignored, -1 opens, 3 starts a quiz; the rest create a post on the current home tab.
    private fun handleTabAction(actionId: Int, tabs: List<TabItem>, discussionTheme: DiscussionTheme) {
        when (actionId) {
            -2 -> return
            -1 -> {
                analytics.appDiscussionsEvents().compose()
                presenter.events.onNext(TrackingAction.OPEN)
                return
            }
            3 -> {
                analytics.appDiscussionsEvents().startQuizPost()
                presenter.events.onNext(TrackingAction.QUIZ)
                presenter.quizCreationClicked()
                return
            }
        }

        // Indexes the list passed to setTabs with the pager's current page; posts can only start
        // from a home tab, and any other tab type throws here.
        val tab = tabs[binding.interestPager.currentItem]
        if (tab !is HomeTab) {
            throw IllegalArgumentException("Not supported tab")
        }

        trackTabSelection(actionId)

        val intent = createPostCreationIntent(
            actionId,
            ReplyPayload(tab.configuration.id, tab.configuration.domain, actionId),
            discussionTheme
        )
        // Request code 155 is the one onActivityResult checks for a created thread.
        startActivityForResult(intent, 155)
    }

    /**
     * Id 1 tracks a rich post and id 2 a poll, each both in analytics and on the presenter; id 3
     * only logs analytics, and other ids record nothing.
     */
    private fun trackTabSelection(actionId: Int) {
        when (actionId) {
            1 -> {
                analytics.appDiscussionsEvents().startRichPost()
                presenter.events.onNext(TrackingAction.POST)
            }
            2 -> {
                analytics.appDiscussionsEvents().startPollPost()
                presenter.events.onNext(TrackingAction.POLL)
            }
            3 -> {
                analytics.appDiscussionsEvents().startQuizPost()
            }
        }
    }

    private fun setupViewPager() {
        binding.interestPager.run {
            adapter = tabsAdapter
            // Tab titles come from the adapter, so they follow whatever list setTabs put there.
            TabLayoutMediator(binding.tabs, this) { tab, position ->
                tab.text = tabsAdapter.getPageTitle(position)
            }.attach()

            // Swiping is turned off, so pages change only through the tab row or code.
            isUserInputEnabled = false

            // On each page change, the floating button is shown only for home tabs, and one feed
            // analytics event is sent for news, wiki or home tabs.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val tab = tabsAdapter.tabs[position]
                    val isHome = tab is HomeTab
                    viewModel.setFabVisible(isHome)
                    interestViewModel.trackTabSelected(tab)

                    if (tab is NewsTab) {
                        analytics.fandomFeedEventTracker().trackFandomNews()
                    } else if (tab is WikiTab) {
                        analytics.fandomFeedEventTracker().trackFandomWiki()
                    } else if (isHome) {
                        analytics.fandomFeedEventTracker().trackFandomHome()
                    }
                }
            })
        }
    }

    /**
     * AppBarLayout reports 0 when expanded and minus the scroll range when collapsed. With a range
     * of 200 and an offset of -150, collapsePart is 50 and alpha is 1 - 50/200 = 0.75. Tab colors
     * and the app bar background, which blends from fully transparent to backgroundColor, both
     * follow that alpha.
     */
    private fun updateHeaderAlpha(verticalOffset: Int) {
        val totalScrollRange = binding.appBar.totalScrollRange
        val collapsePart = totalScrollRange - abs(verticalOffset)

        val alpha = (1f - (collapsePart / totalScrollRange.toFloat())).clamp(0f, 1f)

        themeStyler.applyTabColors(binding.tabs, alpha, alpha)

        binding.appBar.setBackgroundColor(ArgbEvaluatorCompat().evaluate(alpha, 0, backgroundColor))

        // At full collapse, collapsePart is 0 and the presenter is told to hide the header with a
        // duration of 1.
        if (collapsePart == 0) {
            presenter.setHeaderVisible(false, 1L)
        }
    }

    /**
     * Stores the interest and tab in the injected holder; onViewCreated calls this before
     * attaching the presenter.
     */
    private fun loadInterest(interestId: String, tab: ScreenType) {
        payloadHolder.payload = InterestPayload(interestId, tab)
    }

    override fun showTheme(interestTheme: InterestTheme?) {
        // With no interest theme, the theme from ThemeFactory for the activity is used
        // instead.
        val theme = interestTheme ?: ThemeFactory.createDefaultTheme(requireContext())
        // The theme is applied first; the styler calls after it style the background, title, tabs
        // and icon with it.
        themeStyler.applyTheme(requireContext(), theme)
        viewModel.setUpTheme(theme)
        themeStyler.setBackgroundImage(binding.interestBackground)
        themeStyler.animateBackground(binding.interestBackgroundWrapper)
        themeStyler.setBackgroundTint(binding.interestBackgroundTint)
        themeStyler.animateTextColors(listOf(binding.fandomName))

        themeStyler.tintImageViewText(binding.galvoNoIcon)
        themeStyler.styleTabIndicator(binding.tabUnselectedIndicator)
        themeStyler.styleTabLayout(binding.tabs)
    }

    /**
     * Uses the same fallback as showTheme, then maps the theme to the DiscussionTheme that the
     * post screens receive.
     */
    override fun getThemeEntry(interestTheme: InterestTheme?): DiscussionTheme {
        val theme = interestTheme ?: ThemeFactory.createDefaultTheme(requireContext())
        return themeMapper.buildDisplayTheme(requireContext(), theme)
    }

    override fun showHeaderAnimated(duration: Long) {
    }

    override fun getCoordinatorLayout(): CoordinatorLayout = binding.coordinatorLayout

    // The thread list asks for a new thread through the floating button's view model.
    override fun onNewThreadClick() = viewModel.onNewThreadClick()

    /**
     * The tab row is shown only for more than one tab and is never hidden here. The current item
     * is set only after the adapter has been told about the new list.
     */
    override fun setTabs(tabs: List<TabItem>, initialIndex: Int, discussionTheme: DiscussionTheme) {
        if (tabs.size > 1) {
            binding.tabsContainer.isVisible = true
        }
        tabsAdapter.tabs = tabs
        tabsAdapter.notifyDataSetChanged()
        // Keeps up to two pages on each side of the current one alive.
        binding.interestPager.offscreenPageLimit = 2
        binding.interestPager.currentItem = initialIndex

        // Shown only when the current page is a home tab, and hidden when there are no tabs.
        viewModel.setFabVisible(tabs.getOrNull(binding.interestPager.currentItem) is HomeTab)

        tabsSubscription?.cancel()
        // Each action id is handled against the tabs and theme captured by this call.
        tabsSubscription = safelyCollectFlow(viewModel.fabActions) {
            handleTabAction(it, tabs, discussionTheme)
        }
    }

    override fun hideHeaderAnimated(duration: Long) {
    }

    override fun setContentVisible(visible: Boolean) {
    }

    override fun showSiteName(siteId: String) {
    }

    override fun showSiteHeader(name: String, wordmarkId: Int, imageUrl: String, isTablet: Boolean) {
        binding.fandomName.text = name
    }

    override fun displayFab(hasQuizzes: Boolean) {
        viewModel.displayFab(hasQuizzes)
    }

    override fun setSiteDescription(description: String) {
    }

    override fun openQuizCreation(url: String) {
        startActivity(
            CuratedWebViewActivity.createIntent(requireContext(), url)
        )
    }

    /**
     * Only a successful result for request 155 whose data carries a "threadId" extra is passed on
     * to the thread list's view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 155 && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            val threadId = data.getStringExtra("threadId")
            if (threadId != null) {
                threadViewModel.newThreadCreated(threadId)
            }
        }
    }

    override fun setSiteFlagged(flagged: Boolean) {
    }

    /**
     * Clears the click subscription made in onViewCreated and hides the floating button, because
     * the shared view model outlives this view.
     */
    override fun onDestroyView() {
        disposables.clear()
        presenter.detachView()
        viewModel.setFabVisible(false)
        super.onDestroyView()
    }

    override fun showSiteDetails(configuration: WikiConfiguration) {
    }

    override fun setFollowing(following: Boolean) {
    }

    override fun showUnfollowConfirmationDialog(name: String) {
    }

    override fun setHasDescription(hasDescription: Boolean) {
    }

    override fun setSiteStats(stats: Stats?) {
    }

    override fun openUrl(url: String) {
    }

    override fun showLanguageList(languagesToDisplay: LanguagesToDisplay) {
    }

    override fun onDestroy() {
        // The banner view model is released only when the fragment itself is destroyed, not with
        // each view.
        bannerViewModel.release()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new CompositeDisposable is created on every view creation, since onDestroyView clears
        // the previous one.
        disposables = CompositeDisposable()

        injectActivityScope()

        loadInterest(interestId, selectTab)
        presenter.attachView(this)
        presenter.reloadData()

        setupViewPager()

        binding.errorContainer.clicks()
            .subscribe {
                presenter.reloadData()
            }
            .addTo(disposables)

        // Collected from the CREATED state; states other than success, error and no connection
        // leave the status views unchanged.
        safelyCollectFlow(presenter.viewState, Lifecycle.State.CREATED) {
            when (it) {
                RequestState.SUCCESS -> hideStatusViews()
                RequestState.ERROR -> showErrorState()
                RequestState.NO_CONNECTION -> showNoConnectionState()
                else -> {}
            }
        }

        binding.galvoNoIcon.setOnClickListener {
            bannerViewModel.goToGalvoNo()
        }

        // distinctUntilChanged skips repeated offsets, so the header is restyled only when the
        // offset changes.
        val offsetChangeObservable = binding.appBar.offsetChanges().distinctUntilChanged()
        safelyCollectFlow(offsetChangeObservable.asFlow()) {
            updateHeaderAlpha(it)
        }
        // Styles the header once before the first offset arrives.
        updateHeaderAlpha(1)

        // A language change reloads all interest data through the presenter.
        safelyCollectFlow(bannerViewModel.languageChanges) {
            presenter.reloadData()
        }
    }

    override fun setInterestTheme(interestTheme: InterestTheme) {
    }

    /**
     * A scroll-to-top request is forwarded as a refresh on the shared floating button view model.
     */
    override fun onScrollToTop() {
        viewModel.refresh()
    }

    override fun displayCounter(count: Int) {
    }

    companion object {

        private const val KEY_INTEREST_ID = "key_interestId"
        private const val KEY_SELECT_TAB = "key_select_tab"
        private const val KEY_SOURCE = "key_source"

        /**
         * Only the interest id is required; the tab and source defaults match the fallbacks of the
         * lazy argument readers.
         */
        fun newInstance(
            interestId: String,
            selectTab: ScreenType = ScreenType.DEFAULT,
            source: LinkType = LinkType.APP
        ): SelectedFandomFragment {
            val fragment = SelectedFandomFragment()

            val bundle = Bundle()
            bundle.putString(KEY_INTEREST_ID, interestId)
            bundle.putSerializable(KEY_SELECT_TAB, selectTab)
            bundle.putSerializable(KEY_SOURCE, source)

            fragment.arguments = bundle
            return fragment
        }
    }
}
