package app.di17

import androidx.recyclerview.widget.RecyclerView
import app.mivazo.DiscussionSelectionDelegate
import app.mivazo.EmptyStateDelegate
import app.mivazo.PostContributionDelegate
import app.mivazo.ThreadItemDelegate
import app.discussions.navigation.DiscussionNavigator
import app.discussions.navigation.ModerationStateProvider
import app.discussions.navigation.ShareLauncher
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import app.interests4.InterestThemeMapper
import app.items2.LoadingDelegate
import app.items2.RetryDelegate
import app.list.CategoryListAdapter
import app.di20.ServiceProvider
import app.ui.extensions.empty
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.ThreadOrigin
import com.cydanix.discussions.data.ThreadSource
import config.EnvironmentUrls
import discussion.adapter.ViewHolderManagerFactory
import discussion.contributions.ContributionListPresenterFactory
import discussion.contributions.ContributionLoaderFactory
import discussion.contributions.PostActionsPresenter
import discussion.contributions.SessionModerationStateProvider
import discussion.contributions.ThreadRepository
import app.discussions2.DiscussionContributionMapper
import discussion.theme.DiscussionTheme
import discussion.theme.ThemeApplier
import discussions.follow.FollowLauncher
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.dsl.module

val appModule = module {

    // Factory definitions give a new instance on every lookup; only the scoped ones below are
    // shared.
    factory<FollowLauncher> {
        FollowLauncher(
            loginNavigator = get()
        )
    }

    factory<ModerationStateProvider> {
        SessionModerationStateProvider(
            sessionManager = get()
        )
    }

    factory<ContributionListPresenterFactory> {
        ContributionListPresenterFactory(
            contributionLoaderFactory = get(),
            connectivityChecker = get(),
            schedulerProvider = get()
        )
    }

    factory<ContributionLoaderFactory> {
        ContributionLoaderFactory(
            moshi = get(),
            okHttpClient = get<ServiceProvider>().getHttpClient(),
            contributionMapper = get(),
            deletedPostsPreferences = get(),
            communityUrl = get<EnvironmentUrls>().communityUrl
        )
    }

    factory<DiscussionContributionMapper> {
        DiscussionContributionMapper(
            embedParser = get(),
            sectionsParser = get(),
            jsonModelParser = get(),
            blockedUserRepository = get()
        )
    }

    // Everything defined in this scope is created once per RecentActivityFragment scope and shared
    // by all lookups made inside it.
    scope<RecentActivityFragment> {
        // This single instance is what getConfig() returns, so every definition below reads the
        // same screen state.
        scoped<ThreadViewState> {
            ThreadViewState()
        }

        scoped<ThreadRepository> {
            ThreadRepository(
                threadService = get()
            )
        }

        scoped<DiscussionTheme> {
            get<InterestThemeMapper>().buildDisplayTheme(
                interestTheme = get(),
                context = androidContext()
            )
        }

        scoped<ThemeApplier> {
            ThemeApplier(
                discussionTheme = get()
            )
        }

        scoped<ViewHolderManagerFactory> {
            // The origin is computed once, when the factory is created, so later changes to the
            // list do not change it; an empty list gives a null origin.
            val config = get<ThreadViewState>()
            // New threads are attributed to the first entry of the state's list, if there is one
            val origin = config.items.firstOrNull()?.let { community ->
                ThreadOrigin(community.id, community.name, null, null, ThreadSource.CONSOLIDATED_APP_ANDROID)
            }
            ViewHolderManagerFactory(
                origin,
                get(),
                get(),
                get(),
                { postId: String, imageUrl: String ->
                    get<DiscussionNavigator>().openImage(
                        androidContext(),
                        config.threadTitle,
                        postId,
                        imageUrl
                    )
                },
                { url: String ->
                    get<ShareLauncher>().share(androidContext(), url, String.empty, String.empty, false)
                },
                { postId: String, url: String, imageUrl: String, title: String, isThread: Boolean ->
                    get<DiscussionFeedPresenter>().onPostShared(postId, url, isThread)
                    // The presenter is told about the share before the share launcher starts.
                    get<ShareLauncher>().share(androidContext(), url, imageUrl, title, isThread)
                },
                { threadId: String, postId: String, poll: Poll, id: String ->
                    get<DiscussionFeedPresenter>().onPollVote(threadId, postId, poll, id)
                },
                false,
                get(),
                TrackingBundle(DiscussionsTracker.Screen.RECENT_ACTIVITY)
            )
        }

        scoped<PostActionsPresenter> {
            PostActionsPresenter(
                fragment = getConfig().fragment,
                threadOpener = get(),
                postListLauncher = get(),
                discussionNavigator = get(),
                sessionManager = get(),
                followLauncher = get(),
                theme = get(),
                postEngagementTracker = getConfig().postEngagementTracker,
                blockViewModel = getConfig().blockViewModel
            )
        }

        // One pool per scope, handed to both the post and thread delegates, so they share recycled
        // views.
        scoped<RecyclerView.RecycledViewPool> {
            RecyclerView.RecycledViewPool()
        }

        // The choice is made once, when the scope first resolves this, from the state at that
        // moment.
        scoped<DiscussionStateSource> {
            val config = getConfig()
            // The own profile is backed by the profile data, any other feed by the state's list
            if (config.ready) {
                ProfileDiscussionStateSource(get(), get(), get(), get(), config.currentUser)
            } else {
                StaticDiscussionStateSource(get(), config.items)
            }
        }

        scoped<CategoryListAdapter> {
            // The adapter and its delegates use the same scoped presenter for retry, load, open
            // and selection handlers.
            val presenter = get<DiscussionFeedPresenter>()
            // Each delegate below receives the result of its own buildViewHolderManagers() call.
            val viewHolderManagerFactory = get<ViewHolderManagerFactory>()
            CategoryListAdapter(
                listOf(
                    LoadingDelegate(),
                    RetryDelegate(
                        retrySubject = presenter.getRetrySubject()
                    ),
                    EmptyStateDelegate(
                        isCurrentUserProfile = getConfig().ready,
                        openDiscussionHandler = presenter.createOpenDiscussionHandler()
                    ),
                    DiscussionSelectionDelegate(
                        selectDiscussionHandler = presenter.createDiscussionSelectionHandler()
                    ),
                    PostContributionDelegate(
                        recycledViewPool = get(),
                        viewHolderManagers = viewHolderManagerFactory.buildViewHolderManagers(),
                        retrySubject = presenter,
                        loadSubject = presenter,
                        moderationStateProvider = get(),
                        imageLoader = get(),
                        themeApplier = get()
                    ),
                    ThreadItemDelegate(
                        recycledViewPool = get(),
                        viewHolderManagers = viewHolderManagerFactory.buildViewHolderManagers(),
                        retrySubject = presenter,
                        loadSubject = presenter,
                        screen = DiscussionsTracker.Screen.POST_LIST,
                        threadActionsPresenter = get(),
                        userStateAdapter = get(),
                        imageLoader = get(),
                        moderationStateProvider = get(),
                        themeApplier = get(),
                        currentFrescoAvatar = get()
                    )
                )
            )
        }

        scoped<DiscussionFeedPresenter> {
            // Title, profile flag, list, user provider and tracker all come from the scoped state,
            // so they match what the other definitions in this scope see.
            getConfig().let { config ->
                DiscussionFeedPresenter(
                    userId = config.threadTitle,
                    isCurrentUser = config.ready,
                    loadUseCaseFactory = get(),
                    schedulerProvider = get(),
                    discussions = config.items,
                    profilePayload = config.currentUser,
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
private fun Scope.getConfig(): ThreadViewState = get()
