package app.discussions.di

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import discussions.badges.BadgeMapper
import app.category2.CategoryManager
import com.cydanix.discussions.data.Poll
import discussions.thread.CounterBinder
import org.koin.dsl.module
import extensions.empty
import imageloading.ImageLoader
import app.discussions.navigation.DiscussionNavigator
import app.discussions.navigation.ProfileNavigator
import app.discussions.navigation.ThreadActionLauncher
import discussion.image.ImageOptimizer
import app.discussions.postlist.PostListAdapter
import discussion.theme.ThemeApplier
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import user.UserStateAdapter
import discussion.adapter.ViewHolderManagerFactory

// State object registered first in the post detail scope
private val bz.a_2.diData: ThreadViewState
	get() = g<ThreadViewState>(ThreadViewState::class, null, null)

/**
 * Called inside the click lambdas, so the activity is looked up when a click happens, not when the
 * factory runs; requireActivity throws if the fragment is detached by then.
 */
private fun requireActivity(diData: ThreadViewState): FragmentActivity {
	return diData.fragment.requireActivity()
}

// Definitions scoped to ThreadDetailFragment
val discussionsModule: org.koin.core.module.Module = module {
	val scopeQualifier = org.koin.core.qualifier.TypeQualifier(ThreadDetailFragment::class)
	val scopeDsl = org.koin.dsl.ScopeDSL(scopeQualifier, this)

	// ThreadViewState is built with no arguments, and the other factories here read its fields
	// through diData when they run, so the values they need must be set on this scoped instance
	// before they are first resolved.
	val definitionDsl = vy.d_2(
		ty.a_2(
			scopeDsl.b(),
			ThreadViewState::class,
			null,
			PostDetailScopeFactory,
			ty.d_2.Scoped,
			emptyList()
		)
	)
	scopeDsl.a().f(definitionDsl)
	Pair(scopeDsl.a(), definitionDsl)

	val definitionDsl1 = vy.d_2(
		ty.a_2(
			scopeDsl.b(),
			ThemeApplier::class,
			null,
			ThreadRepositoryFactory,
			ty.d_2.Scoped,
			emptyList()
		)
	)
	scopeDsl.a().f(definitionDsl1)
	Pair(scopeDsl.a(), definitionDsl1)

	// The adapter factory pulls ThemeApplier, RecyclerView.v_2 and ViewHolderManagerFactory from
	// this same scope, so those definitions must stay inside this scope.
	val definitionDsl2 = vy.d_2(
		ty.a_2(
			scopeDsl.b(),
			PostListAdapter::class,
			null,
			PostDetailPresenterFactory,
			ty.d_2.Scoped,
			emptyList()
		)
	)
	scopeDsl.a().f(definitionDsl2)
	Pair(scopeDsl.a(), definitionDsl2)

	val definitionDsl3 = vy.d_2(
		ty.a_2(
			scopeDsl.b(),
			ViewHolderManagerFactory::class,
			null,
			PostDetailControllerFactory,
			ty.d_2.Scoped,
			emptyList()
		)
	)
	scopeDsl.a().f(definitionDsl3)
	Pair(scopeDsl.a(), definitionDsl3)

	val definitionDsl4 = vy.d_2(
		ty.a_2(
			scopeDsl.b(),
			RecyclerView.v_2::class,
			null,
			RecycledViewPoolFactory,
			ty.d_2.Scoped,
			emptyList()
		)
	)
	scopeDsl.a().f(definitionDsl4)
	Pair(scopeDsl.a(), definitionDsl4)

	d().add(scopeQualifier)
}

private object PostDetailScopeFactory : Function2<bz.a_2, yy.a_2, ThreadViewState> {
	override fun invoke(scope: bz.a_2, params: yy.a_2): ThreadViewState {
		return ThreadViewState()
	}
}

private object ThreadRepositoryFactory : Function2<bz.a_2, yy.a_2, ThemeApplier> {
	override fun invoke(scope: bz.a_2, params: yy.a_2): ThemeApplier {
		return ThemeApplier(scope.diData.theme)
	}
}

private object PostDetailPresenterFactory : Function2<bz.a_2, yy.a_2, PostListAdapter> {
	override fun invoke(scope: bz.a_2, params: yy.a_2): PostListAdapter {
		val diData = scope.diData
		return PostListAdapter(requireActivity(diData), diData.loadMore, diData.threadOptionListener, scope.g<CategoryManager>(CategoryManager::class, null, null), diData.moderationStateProvider, scope.g<UserStateAdapter>(UserStateAdapter::class, null, null), scope.g<ImageLoader>(ImageLoader::class, null, null), scope.g<ThemeApplier>(ThemeApplier::class, null, null), scope.g<CounterBinder>(CounterBinder::class, null, null), diData.countdownEndCallback, diData.isDisplayed, scope.g<RecyclerView.v_2>(RecyclerView.v_2::class, null, null), scope.g<ViewHolderManagerFactory>(ViewHolderManagerFactory::class, null, null).buildViewHolderManagers(), DiscussionsTracker.TrackingScreen.POST_DETAIL, scope.g<BadgeMapper>(BadgeMapper::class, null, null)
		)
	}
}

/**
 * Only the post editor callback passes the thread's siteId; the plain url callback sends empty
 * image and title and a false flag.
 */
private object PostDetailControllerFactory : Function2<bz.a_2, yy.a_2, ViewHolderManagerFactory> {
	override fun invoke(scope: bz.a_2, params: yy.a_2): ViewHolderManagerFactory {
		val diData = scope.diData
		return ViewHolderManagerFactory(diData.discussionData, scope.g<ImageLoader>(ImageLoader::class, null, null), scope.g<ImageOptimizer>(ImageOptimizer::class, null, null), scope.g<ThemeApplier>(ThemeApplier::class, null, null), { postId: String, imageUrl: String ->
			scope.g<DiscussionNavigator>(DiscussionNavigator::class, null, null).openPostEditor(requireActivity(diData), diData.discussionData.siteId, postId, imageUrl)
		}, { url: String ->
			scope.g<ThreadActionLauncher>(ThreadActionLauncher::class, null, null).openAction(requireActivity(diData), url, String.empty, String.empty, false)
		}, { postId: String, url: String, imageUrl: String, title: String, isDark: Boolean ->
			diData.postTracking.onOptionChanged(postId, url, isDark)
			// Tracking runs before the launch, so the option change is recorded even if
			// requireActivity then throws.
			scope.g<ThreadActionLauncher>(ThreadActionLauncher::class, null, null).openAction(requireActivity(diData), url, imageUrl, title, isDark)
		}, { threadId: String, postId: String, poll: Poll, id: String ->
			diData.onThreadPollVoted(threadId, postId, poll, id)
		}, true, scope.g<ProfileNavigator>(ProfileNavigator::class, null, null), TrackingBundle(DiscussionsTracker.TrackingScreen.POST_DETAIL))
	}
}

/**
 * A new instance is made per scope, so each ThreadDetailFragment scope gets its own instance
 * rather than a shared one.
 */
private object RecycledViewPoolFactory : Function2<bz.a_2, yy.a_2, RecyclerView.v_2> {
	override fun invoke(scope: bz.a_2, params: yy.a_2): RecyclerView.v_2 {
		return RecyclerView.v_2()
	}
}
