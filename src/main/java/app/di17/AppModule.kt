/*
 * Wires the dependency graph for a recent-activity discussion feed with Koin. The four top-level
 * definitions are factories, so each request builds a fresh object. Everything else lives in a
 * scope keyed to RecentActivityFragment, where it is built on first request and then reused while
 * that scope lives. The scope centres on one ThreadViewState: the engagement tracker, view holder
 * factory, state source, actions presenter and feed presenter all read ids, the discussion list
 * and profile data from it. Resolving the list adapter pulls in the feed presenter, which pulls in
 * the state source, so the adapter drags most of the scope into existence.
 */
package app.di17

import androidx.recyclerview.widget.RecyclerView
import app.mivazo.DiscussionSelectionDelegate
import app.mivazo.EmptyStateDelegate
import app.mivazo.PostContributionDelegate
import app.mivazo.ThreadItemDelegate
import app.discussions.navigation.DiscussionNavigator
import app.discussions.navigation.ModerationStateProvider
import app.discussions.navigation.ThreadActionLauncher
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import app.interests4.InterestThemeMapper
import app.items2.LoadingDelegate
import app.items2.RetryDelegate
import app.list.CategoryListAdapter
import app.di20.ServiceProvider
import app.ui.extensions.empty
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.ThreadSource
import config.EnvironmentUrls
import discussion.adapter.ViewHolderManagerFactory
import discussion.contributions.ContributionListPresenterFactory
import discussion.contributions.ContributionLoaderFactory
import discussion.contributions.PostActionsPresenter
import discussion.contributions.ModerationStateProvider as SessionModerationStateProvider
import app.discussions2.DiscussionContributionMapper
import discussion.theme.DiscussionTheme
import discussion.theme.ThemeApplier
import discussions.follow.FollowLauncher
import discussions.tracking.DiscussionEventBuilder
import discussions.tracking.DiscussionValues
import discussions.tracking.InteractionEventTracker
import engagement.PostEngagementTracker
import app.discussions.inject.threadActions
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.dsl.module

val appModule = module {

    factory<FollowLauncher> {
        FollowLauncher(get())
    }

    factory<ContributionListPresenterFactory> {
        ContributionListPresenterFactory(
            loaderFactory = get(),
            connectionManager = get(),
            schedulerProvider = get()
        )
    }

    factory<ContributionLoaderFactory> {
        // The HTTP client comes from ServiceProvider and the base URL is the environment's
        // community URL, both looked up again each time a loader factory is built.
        ContributionLoaderFactory(
            moshi = get(),
            okHttp = get<ServiceProvider>().httpClient,
            contributionListMapper = get(),
            moderationSettingsProvider = get(),
            baseUrl = get<EnvironmentUrls>().communityUrl
        )
    }

    factory<DiscussionContributionMapper> {
        DiscussionContributionMapper(
            legacySectionsParser = get(),
            sectionsParser = get(),
            jsonModelParser = get(),
            blockedUserRepository = get()
        )
    }

    // Definitions here are only reachable from a Koin scope tied to RecentActivityFragment; scoped
    // ones are created once per scope instance, while the factory for ModerationStateProvider
    // below is rebuilt on every request.
    scope<RecentActivityFragment> {
        // This single instance is what getViewState() returns, so every definition below reads the
        // same screen state.
        scoped<ThreadViewState> {
            ThreadViewState()
        }

        // Engagement events name the discussion the feed opens on (the profile's site, else the
        // first one) until the presenter reports another selection.
        scoped<PostEngagementTracker> {
            // openingDiscussion returns null for an empty list, and both tracking values then fall
            // back to empty strings. Example: with discussions [A id "1", B id "2"], a siteId of
            // "2" picks B, while a siteId of "9" finds no match and picks A.
            val discussion = openingDiscussion()
            PostEngagementTracker(
                InteractionEventTracker(get()),
                DiscussionEventBuilder(
                    DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY.screen,
                    DiscussionValues(discussion?.id ?: String.empty, discussion?.domain ?: String.empty)
                )
            )
        }

        // The display theme is mapped from whatever theme the graph provides plus the application
        // context from androidContext(), and is computed once per scope.
        scoped<DiscussionTheme> {
            get<InterestThemeMapper>().buildDisplayTheme(
                theme = get(),
                context = androidContext()
            )
        }

        scoped<ThemeApplier> {
            ThemeApplier(
                theme = get()
            )
        }

        scoped<ViewHolderManagerFactory> {
            // The state is fetched once here, but the post-editor callback below reads
            // config.userId only when it runs, so it sees the value current at click time.
            val config = get<ThreadViewState>()
            // New threads are attributed to the first entry of the state's list, if there is one
            val origin = config.discussions.firstOrNull()?.let { community ->
                DiscussionData(community.id, community.domain, null, null, ThreadSource.CONSOLIDATED_APP_ANDROID)
            }
            // Positional arguments are the origin, three graph lookups, then callbacks for editing
            // a post, opening a URL, choosing a post option and voting in a poll. The get() calls
            // inside the callbacks resolve the navigator, launcher and presenter only when a
            // callback fires, so building this factory does not build the presenter. The plain URL
            // callback passes empty image and title strings and false for the thread flag.
            ViewHolderManagerFactory(
                origin,
                get(),
                get(),
                get(),
                { postId: String, imageUrl: String ->
                    get<DiscussionNavigator>().openPostEditor(
                        androidContext(),
                        config.userId,
                        postId,
                        imageUrl
                    )
                },
                { url: String ->
                    get<ThreadActionLauncher>().openAction(androidContext(), url, String.empty, String.empty, false)
                },
                { postId: String, url: String, imageUrl: String, title: String, isThread: Boolean ->
                    get<DiscussionFeedPresenter>().onOptionChanged(postId, url, isThread)
                    // The presenter is told about the link before the launcher opens it.
                    get<ThreadActionLauncher>().openAction(androidContext(), url, imageUrl, title, isThread)
                },
                { threadId: String, postId: String, poll: Poll, id: String ->
                    get<DiscussionFeedPresenter>().votePoll(threadId, postId, poll, id)
                },
                false,
                get(),
                TrackingBundle(DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY)
            )
        }

        // Follows are sent for threads of the discussion the feed opens on.
        threadActions { openingDiscussion()?.id }

        // Declared with factory inside the scope, so each get() yields a new
        // SessionModerationStateProvider; the post and thread delegates each receive their own
        // instance.
        factory<ModerationStateProvider> {
            SessionModerationStateProvider(
                moderationController = get()
            )
        }

        // Fragment, engagement tracker and block view model are read from the screen state when
        // this presenter is first built; the tracker here is the state's field, not the scoped
        // PostEngagementTracker defined above.
        scoped<PostActionsPresenter> {
            PostActionsPresenter(
                fragment = getViewState().fragment,
                onPostEditClickedListener = get(),
                onReplyButtonClickedListener = get(),
                onPostItemClickedListener = get(),
                discussionSessionManager = get(),
                followLoginIntentHelper = get(),
                theme = get(),
                postEngagementTracker = getViewState().postEngagementTracker,
                blockUserViewModel = getViewState().blockViewModel,
                moderationController = get(),
                followManager = get()
            )
        }

        // One pool per scope, handed as sharedPool to both the post and thread delegates so they
        // draw recycled view holders from the same pool.
        scoped<RecyclerView.RecycledViewPool> {
            RecyclerView.RecycledViewPool()
        }

        // Chosen once per scope. Example: isCurrentUser true yields ProfileDiscussionStateSource
        // fed with profilePayload, even when discussions is non-empty; false yields
        // StaticDiscussionStateSource over the state's discussions.
        scoped<DiscussionStateSource> {
            val config = getViewState()
            // The own profile is backed by the profile data, any other feed by the state's list
            if (config.isCurrentUser) {
                ProfileDiscussionStateSource(get(), get(), get(), get(), config.profilePayload)
            } else {
                StaticDiscussionStateSource(get(), config.discussions)
            }
        }

        scoped<CategoryListAdapter> {
            // Resolving the presenter first also builds its own dependencies, including the
            // DiscussionStateSource, before any delegate is created.
            val presenter = get<DiscussionFeedPresenter>()
            val viewHolderManagerFactory = get<ViewHolderManagerFactory>()
            // The delegates are passed in this fixed order: loading, retry, empty state,
            // discussion selection, post, thread. buildViewHolderManagers is called once per
            // content delegate, so posts and threads each get a separate set of managers from the
            // same factory. The retry, empty-state and selection delegates get an observer or
            // handlers created by the presenter, and both content delegates use the presenter
            // itself as their click listeners.
            CategoryListAdapter(
                listOf(
                    LoadingDelegate(),
                    RetryDelegate(
                        retryObserver = presenter.retryObserver()
                    ),
                    EmptyStateDelegate(
                        isCurrentUserProfile = getViewState().isCurrentUser,
                        viewAllPostsClickCallback = presenter.createOpenDiscussionHandler()
                    ),
                    DiscussionSelectionDelegate(
                        discussionFilteredClickedCallback = presenter.createDiffUpdater()
                    ),
                    PostContributionDelegate(
                        sharedPool = get(),
                        sectionManagers = viewHolderManagerFactory.buildViewHolderManagers(),
                        onPostClickedListener = presenter,
                        onPostOptionClickedListener = presenter,
                        moderationStateProvider = get(),
                        imageLoader = get(),
                        themeDecorator = get()
                    ),
                    ThreadItemDelegate(
                        sharedPool = get(),
                        sectionManagers = viewHolderManagerFactory.buildViewHolderManagers(),
                        onThreadClickedListener = presenter,
                        onThreadOptionClickedListener = presenter,
                        trackingContext = DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY,
                        categoryManager = get(),
                        userStateAdapter = get(),
                        imageLoader = get(),
                        moderationStateProvider = get(),
                        themeDecorator = get(),
                        avatarResourceProvider = get()
                    )
                )
            )
        }

        scoped<DiscussionFeedPresenter> {
            // userId, isCurrentUser, discussions and profilePayload are read from the screen state
            // when the presenter is built; the same isCurrentUser value also chose the state
            // source passed in here, so the two agree on which kind of feed is shown.
            getViewState().let { config ->
                DiscussionFeedPresenter(
                    userId = config.userId,
                    isCurrentUser = config.isCurrentUser,
                    loadUseCaseFactory = get(),
                    schedulerProvider = get(),
                    discussions = config.discussions,
                    profilePayload = config.profilePayload,
                    discussionStateSource = get(),
                    tracker = get(),
                    threadOptionHandler = get(),
                    voteHandler = get(),
                    postEngagementTracker = config.postEngagementTracker,
                    toastProvider = get(),
                    blockedUserRepository = get()
                )
            }
        }
    }
}

// Looks up the screen state held in the current scope.
private fun Scope.getViewState(): ThreadViewState = get()

// The discussion the feed opens on: the profile's site, else the first one.
private fun Scope.openingDiscussion() =
    getViewState().let { config -> config.discussions.find { it.id == config.profilePayload?.siteId } ?: config.discussions.firstOrNull() }
