/*
 * Declares five Koin definitions in one module, all tied to ThreadDetailFragment's scope: a
 * ThreadViewState, a ThemeApplier, a PostListAdapter, a ViewHolderManagerFactory and a
 * RecycledViewPool. Koin calls a private Function2 object with the scope to build each one.
 * Because each is Scoped, it is created on first request and reused for the life of that scope.
 * ThreadViewState is built with no arguments, and the other factories read the fragment, theme,
 * data and callbacks from that one shared instance.
 */
package app.discussions.di

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import discussions.badges.BadgeMapper
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.data.Poll
import discussions.thread.CounterBinder
import org.koin.dsl.module
import app.ui.extensions.empty
import com.cydanix.discussions.post.ImageLoader
import app.discussions.navigation.DiscussionNavigator
import app.discussions.navigation.ProfileNavigator
import app.discussions.navigation.ThreadActionLauncher
import com.cydanix.discussions.image.ImageOptimizer
import app.discussions.postlist.PostListAdapter
import discussion.theme.ThemeApplier
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import com.cydanix.discussions.user.UserStateAdapter
import discussion.adapter.ViewHolderManagerFactory

// State object registered first in the post detail scope
private val org.koin.core.scope.Scope.diData: ThreadViewState
	get() = get<ThreadViewState>(ThreadViewState::class, null, null)

/**
 * Fragment.requireActivity throws if the fragment is not attached, so every caller fails when
 * invoked after detach, including the click callbacks built below.
 */
private fun requireActivity(diData: ThreadViewState): FragmentActivity {
	return diData.fragment.requireActivity()
}

// Definitions scoped to ThreadDetailFragment
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
val discussionsModule: org.koin.core.module.Module = module {
	// Definitions keyed by this type qualifier resolve only inside a scope created for
	// ThreadDetailFragment, not from the root scope.
	val scopeQualifier = org.koin.core.qualifier.TypeQualifier(ThreadDetailFragment::class)
	val scopeDsl = org.koin.dsl.ScopeDSL(scopeQualifier, this)

	// Each definition is built by hand as a BeanDefinition with no name qualifier and no secondary
	// types, wrapped in a ScopedInstanceFactory so that one instance is kept per scope.
	val definitionDsl = org.koin.core.instance.ScopedInstanceFactory(
		org.koin.core.definition.BeanDefinition(
			scopeDsl.scopeQualifier,
			ThreadViewState::class,
			null,
			ThreadViewStateFactory,
			org.koin.core.definition.Kind.Scoped,
			emptyList()
		)
	)
	// Indexing by the primary class is what lets scope.get<ThreadViewState>() find this factory.
	scopeDsl.module.indexPrimaryType(definitionDsl)
	Pair(scopeDsl.module, definitionDsl)

	val definitionDsl1 = org.koin.core.instance.ScopedInstanceFactory(
		org.koin.core.definition.BeanDefinition(
			scopeDsl.scopeQualifier,
			ThemeApplier::class,
			null,
			ThemeApplierFactory,
			org.koin.core.definition.Kind.Scoped,
			emptyList()
		)
	)
	scopeDsl.module.indexPrimaryType(definitionDsl1)
	Pair(scopeDsl.module, definitionDsl1)

	// The adapter factory pulls ThemeApplier, RecyclerView.RecycledViewPool and ViewHolderManagerFactory from
	// this same scope, so those definitions must stay inside this scope.
	val definitionDsl2 = org.koin.core.instance.ScopedInstanceFactory(
		org.koin.core.definition.BeanDefinition(
			scopeDsl.scopeQualifier,
			PostListAdapter::class,
			null,
			PostListAdapterFactory,
			org.koin.core.definition.Kind.Scoped,
			emptyList()
		)
	)
	scopeDsl.module.indexPrimaryType(definitionDsl2)
	Pair(scopeDsl.module, definitionDsl2)

	// It is registered under ViewHolderManagerFactory but produced by PostDetailControllerFactory,
	// and the adapter factory asks for it by that class.
	val definitionDsl3 = org.koin.core.instance.ScopedInstanceFactory(
		org.koin.core.definition.BeanDefinition(
			scopeDsl.scopeQualifier,
			ViewHolderManagerFactory::class,
			null,
			PostDetailControllerFactory,
			org.koin.core.definition.Kind.Scoped,
			emptyList()
		)
	)
	scopeDsl.module.indexPrimaryType(definitionDsl3)
	Pair(scopeDsl.module, definitionDsl3)

	val definitionDsl4 = org.koin.core.instance.ScopedInstanceFactory(
		org.koin.core.definition.BeanDefinition(
			scopeDsl.scopeQualifier,
			RecyclerView.RecycledViewPool::class,
			null,
			RecycledViewPoolFactory,
			org.koin.core.definition.Kind.Scoped,
			emptyList()
		)
	)
	scopeDsl.module.indexPrimaryType(definitionDsl4)
	Pair(scopeDsl.module, definitionDsl4)

	// The block is empty because every definition for this qualifier was indexed directly above,
	// so the call only declares the scope on the module.
	scope(scopeQualifier) {}
}

/**
 * Parameters are ignored and an empty state is returned, yet the other factories read its fields,
 * so those fields must hold the fragment and callbacks before those factories first run.
 */
private object ThreadViewStateFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ThreadViewState> {
	override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ThreadViewState {
		return ThreadViewState()
	}
}

private object ThemeApplierFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ThemeApplier> {
	override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ThemeApplier {
		// The theme is read once, when ThemeApplier is first resolved, and the scoped instance
		// keeps that value for the rest of the scope.
		return ThemeApplier(scope.diData.theme)
	}
}

private object PostListAdapterFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PostListAdapter> {
	override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): PostListAdapter {
		val diData = scope.diData
		// buildViewHolderManagers is called once, when the adapter is created, on the scoped
		// ViewHolderManagerFactory, and the ThemeApplier passed here is the same instance that
		// factory received. POST_DETAIL tags the adapter with this screen for tracking.
		return PostListAdapter(requireActivity(diData), diData.loadMore, diData.threadOptionListener, scope.get<CategoryManager>(CategoryManager::class, null, null), diData.moderationStateProvider, scope.get<UserStateAdapter>(UserStateAdapter::class, null, null), scope.get<ImageLoader>(ImageLoader::class, null, null), scope.get<ThemeApplier>(ThemeApplier::class, null, null), scope.get<CounterBinder>(CounterBinder::class, null, null), diData.countdownEndCallback, diData.isDisplayed, scope.get<RecyclerView.RecycledViewPool>(RecyclerView.RecycledViewPool::class, null, null), scope.get<ViewHolderManagerFactory>(ViewHolderManagerFactory::class, null, null).buildViewHolderManagers(), DiscussionsTracker.TrackingScreen.POST_DETAIL, scope.get<BadgeMapper>(BadgeMapper::class, null, null)
		)
	}
}

/**
 * Only the post editor callback passes the thread's domain; the plain url callback sends empty
 * image and title and a false flag.
 */
private object PostDetailControllerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ViewHolderManagerFactory> {
	override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ViewHolderManagerFactory {
		val diData = scope.diData
		// The navigator and launcher are resolved from the scope each time a callback fires, not
		// when this factory runs, and requireActivity is also called at that moment.
		return ViewHolderManagerFactory(diData.discussionData, scope.get<ImageLoader>(ImageLoader::class, null, null), scope.get<ImageOptimizer>(ImageOptimizer::class, null, null), scope.get<ThemeApplier>(ThemeApplier::class, null, null), { postId: String, imageUrl: String ->
			scope.get<DiscussionNavigator>(DiscussionNavigator::class, null, null).openPostEditor(requireActivity(diData), diData.discussionData.discussionDomain, postId, imageUrl)
		}, { url: String ->
			scope.get<ThreadActionLauncher>(ThreadActionLauncher::class, null, null).openAction(requireActivity(diData), url, String.empty, String.empty, false)
		}, { postId: String, url: String, imageUrl: String, title: String, isDark: Boolean ->
			diData.postTracking.onOptionChanged(postId, url, isDark)
			// The option change is tracked before the action opens, so it is recorded even if
			// requireActivity then throws.
			scope.get<ThreadActionLauncher>(ThreadActionLauncher::class, null, null).openAction(requireActivity(diData), url, imageUrl, title, isDark)
		}, { threadId: String, postId: String, poll: Poll, id: String ->
			diData.onThreadPollVoted(threadId, postId, poll, id)
		}, true, scope.get<ProfileNavigator>(ProfileNavigator::class, null, null), TrackingBundle(DiscussionsTracker.TrackingScreen.POST_DETAIL))
	}
}

private object RecycledViewPoolFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, RecyclerView.RecycledViewPool> {
	/**
	 * A fresh pool with default settings, and the Scoped kind makes it the single instance the
	 * adapter receives.
	 */
	override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): RecyclerView.RecycledViewPool {
		return RecyclerView.RecycledViewPool()
	}
}
