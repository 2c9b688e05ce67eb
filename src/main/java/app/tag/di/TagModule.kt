/*
 * Wires the Koin graph for a TagDiscussionFragment's scope, where every binding is scoped, so each
 * fragment scope builds one instance of each and hands that same instance to every consumer in it.
 * TagFragmentDependencies is created with no arguments. The other bindings read the fragment,
 * theme, payload, discussion data, bundle and event view model from it through tagFragmentDi()
 * when they are first resolved. Thread data flows from ThreadListRepository and ThreadListPager
 * into the tag screen presenter and ThreadListPresenter. The CategoryListAdapter built last
 * combines view holder managers and item delegates, and their callbacks call back into
 * ThreadListPresenter.
 */
package app.tag.di

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.discussions.adapter.EmptyThreadListSection
import app.discussions.adapter.ErrorItemDelegate
import app.discussions.adapter.ProgressItemDelegate
import app.discussions.adapter.SpinnerItemDelegate
import app.discussions.adapter.ThreadCounterSection
import app.discussions.adapter.ThreadItemDelegate
import app.discussions.navigation.DiscussionNavigator
import app.discussions.navigation.ThreadActionLauncher
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import app.list.CategoryListAdapter
import app.list.NoConnectionAction
import app.list.GenericItemAdapter
import app.list.LoadingErrorAction
import com.midelin.core.scheduler.SchedulerProvider
import app.threadlist.ArticlePreviewRepository
import app.threadlist.TagDiscussionFragment
import app.threadlist.ThreadListPager
import app.threadlist.ThreadListPresenter
import app.ui.extensions.empty
import app.ui.tags.TagArticlePreviewDelegate
import com.cydanix.discussions.data.DiscussionData
import discussion.adapter.ViewHolderManagerFactory
import discussion.theme.ThemeApplier
import discussion.threads.ThreadListRepository
import feed.NoItemsDelegate
import feed.StateItemFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.moderation.ModerationController
import app.moderation.ModerationObserver
import app.moderation.PrivacySettingsProvider
import com.cydanix.discussions.post.FontProvider
import com.cydanix.discussions.voting.VoteHandler
import com.midelin.app.di.DiscussionFontProvider
import discussions.follow.FollowService
import discussions.follow.ThreadFollowManager
import social.api.DiscussionApi
import tagscreen.TagScreenPayload
import tagscreen.TagScreenPresenter
import tagscreen.TagScreenPresenterImpl

val tagModule = module {
    // Instances declared here live as long as the fragment's scope and are dropped when that scope
    // closes, so nothing here outlives one fragment.
    scope<TagDiscussionFragment> {
        scoped {
            // The holder takes no arguments, so it carries nothing from construction. Because it
            // is scoped, every tagFragmentDi() call in this scope returns this one object, and
            // each binding sees whatever it holds when that binding is first resolved.
            TagFragmentDependencies()
        }

        scoped {
            // The theme is read once, when the applier is first resolved, and the applier is then
            // cached. A theme put into the holder afterwards does not reach this instance.
            ThemeApplier(tagFragmentDi().theme)
        }

        // As in the thread list's scope: sort settings, votes, moderation and follows of the
        // tag's community.
        scoped { PrivacySettingsProvider(androidContext()) }
        scoped { VoteHandler(get(), get()) }
        scoped { ModerationController(get(), get(), get(), get()) }
        // The follow service is keyed by the site id and a fixed literal, not by a thread id, so
        // it is shared by all threads on this screen.
        scoped { FollowService(discussionData().siteId, "discussion-thread", get(), get()) }
        // The moderation observer comes from its static getInstance() rather than from this scope,
        // so it is not released when the fragment's scope closes.
        scoped { ThreadFollowManager(get(), ModerationObserver.getInstance()) }
        scoped<FontProvider> { DiscussionFontProvider(androidContext()) }
        scoped { StateItemFactory(androidContext()) }

        scoped {
            // The thread id is passed as a Koin parameter to the DiscussionApi definition. Because
            // the repository is scoped, the API is resolved with that id only once per fragment
            // scope.
            val discussionApi: DiscussionApi = get {
                parametersOf(tagFragmentDi().discussionData.threadId)
            }
            ThreadListRepository(discussionApi,
                                 get(),
                                 get(),
                                 get(),
                                 get())
        }

        scoped {
            // The pager is keyed by the site id from the holder. The remaining constructor
            // arguments are resolved by type from this scope or its parents.
            ThreadListPager(tagFragmentDi().discussionData.siteId,
                            get(),
                            get(),
                            get())
        }

        // This is bound under the TagScreenPresenter interface, so callers must request that type.
        // A request for TagScreenPresenterImpl would not match this definition.
        scoped<TagScreenPresenter> {
            buildTagScreen(context = androidContext(),
                           tagScreenPayload = tagFragmentDi().loaderPayload,
                           tagThreadListLoader = get(),
                           previewProvider = get(),
                           genericItemFactory = get(),
                           themeDecorator = get(),
                           schedulerProvider = get())
        }


        scoped {
            // There is one view pool per fragment scope, so every RecyclerView given this pool can
            // reuse view holders from the others.
            RecyclerView.RecycledViewPool()
        }


        scoped {
            // The arguments are positional and mix holder values with resolved ones, so their
            // order must match the constructor. Swapping two get() calls of different types
            // changes which dependency Koin resolves for each slot.
            ThreadListPresenter(tagFragmentDi().loaderPayload,
                                tagFragmentDi().discussionData,
                                get(),
                                get(),
                                get(),
                                get(),
                                get(),
                                tagFragmentDi().bundle,
                                tagFragmentDi().tagEventViewModel,
                                get(),
                                get(),
                                get(),
                                get(),
                                get())
        }

        // The click lambdas call get() only when they run, not when the factory is built. Each
        // call returns the same scoped ThreadListPresenter, navigator and launcher. An image opens
        // in the lightbox, shared as its post's page on the discussion domain. Plain link actions
        // pass empty image and title strings and a non-destructive flag.
        scoped {
            ViewHolderManagerFactory(discussionData(),
                                     get(),
                                     get(),
                                     get(),
                                     { postId, imageUrl ->
                                         get<DiscussionNavigator>().openPostEditor(androidContext(),
                                                                                   discussionData().discussionDomain,
                                                                                   postId,
                                                                                   imageUrl)
                                     },
                                     { url ->
                                         get<ThreadActionLauncher>().openAction(
                                                 androidContext(),
                                                 url,
                                                 String.empty, String.empty, false)
                                     },
                                     { postId, url, imageUrl, title, destructive ->
                                         get<ThreadListPresenter>().onOptionChanged(postId,
                                                                                    url,
                                                                                    destructive)
                                         // onOptionChanged runs before the launcher opens the URL,
                                         // so the presenter has recorded the option and its
                                         // destructive flag before any navigation starts. The
                                         // title is passed only to the launcher.
                                         get<ThreadActionLauncher>().openAction(
                                                 androidContext(),
                                                 url,
                                                 imageUrl,
                                                 title,
                                                 destructive)
                                     },
                                     { threadId, postId, poll, id ->
                                         get<ThreadListPresenter>().votePoll(threadId,
                                                                             postId,
                                                                             poll,
                                                                             id)
                                     },
                                     false,
                                     get(),
                                     TrackingBundle(DiscussionsTracker.TrackingScreen.TAG))
        }

        scoped {
            // The managers are built once and passed to both ThreadItemDelegate and
            // ThreadCounterSection, so both render posts with the same manager instances.
            val viewHolderManagers = get<ViewHolderManagerFactory>().buildViewHolderManagers()
            val fragment = tagFragmentDi().fragment
            // The presenter is taken once here. reloadAction() is called right away, and its
            // result is handed to both the error and the empty-list delegates, while the other
            // callbacks capture the presenter and call into it only when they fire.
            val presenter = get<ThreadListPresenter>()
            CategoryListAdapter(listOf(ThreadItemDelegate(get(),
                                                          viewHolderManagers,
                                                          fragment,
                                                          fragment,
                                                          tagFragmentDi().bundle,
                                                          get(),
                                                          get(),
                                                          get(),
                                                          presenter,
                                                          get(),
                                                          get()),
                                       ThreadCounterSection(get(),
                                                            viewHolderManagers,
                                                            fragment,
                                                            fragment,
                                                            DiscussionsTracker.TrackingScreen.TAG,
                                                            get(),
                                                            get(),
                                                            {}),
                                       ProgressItemDelegate(get()),
                                       ErrorItemDelegate(get(),
                                                         get(),
                                                         presenter.reloadAction()),
                                       EmptyThreadListSection(get(),
                                                              presenter.reloadAction()),
                                       TagArticlePreviewDelegate(get(),
                                                                 get(),
                                                                 get(),
                                                                 { id -> presenter.onArticleOpened(id) }),
                                       GenericItemAdapter(get(),
                                                          setOf(
                                                                  NoConnectionAction { presenter.reloadList() },
                                                                  LoadingErrorAction { presenter.reloadList() },
                                                                  NoItemsDelegate { presenter.refreshView() })),
                                       SpinnerItemDelegate(get())))
        }
    }
}

/**
 * Builds the concrete tag presenter and fixes the avatar limit from the device width at the time
 * the binding is first resolved. That limit is not recomputed when the screen rotates, because the
 * presenter is scoped.
 */
private fun buildTagScreen(context: Context,
                           tagScreenPayload: TagScreenPayload,
                           tagThreadListLoader: ThreadListPager,
                           previewProvider: ArticlePreviewRepository,
                           genericItemFactory: StateItemFactory,
                           themeDecorator: ThemeApplier,
                           schedulerProvider: SchedulerProvider): TagScreenPresenterImpl {
    // Three quarters of the screen width
    val maxAvatarWidthPx = (context.resources.displayMetrics.widthPixels * 0.75).toInt()
    return TagScreenPresenterImpl(tagScreenPayload,
                                  tagThreadListLoader,
                                  previewProvider,
                                  maxAvatarWidthPx,
                                  genericItemFactory,
                                  themeDecorator,
                                  schedulerProvider)
}

/**
 * A shortcut to the holder's discussion data, used where the site id, domain or thread id is
 * needed.
 */
private fun Scope.discussionData(): DiscussionData {
    return tagFragmentDi().discussionData
}

/**
 * This resolves the scoped holder on every call. Each call returns the same instance, so repeated
 * calls within one definition are consistent.
 */
private fun Scope.tagFragmentDi(): TagFragmentDependencies = get<TagFragmentDependencies>()
