/*
 * Wires the post preview screen with Koin. It registers a factory for the categories visibility
 * use case and a set of definitions scoped to `PostPreviewFragment`. Each scoped object is built
 * once per fragment scope, on first request. Several of them read from one shared
 * `PostPreviewScope` holder, so its late-initialised fields must be assigned before the theme
 * applier, tag store, presenter or view holder factory is first resolved. The three tag adapters
 * take their click handling from the presenter or the view holder factory, so resolving an adapter
 * also builds those.
 */
package discussions.postpreview

import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.post.creation.preview.PostPreviewFragment
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import app.list.CategoryListAdapter
import app.postpreview.BadgeProvider
import app.postpreview.DefaultBadgeProvider
import app.postpreview.PostPreviewPresenter
import app.postpreview.SuggestedTagsStore
import com.cydanix.discussions.post.reply.PostCategoriesVisibilityUseCase
import tags.ArticleTagsAdapterDelegate
import discussion.theme.ThemeApplier
import discussion.adapter.ViewHolderManagerFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * `PostPreviewScope` is scoped, so every call within one fragment scope returns the same holder
 * instance.
 */
private fun Scope.findPostPreviewScope(): PostPreviewScope = get()

val postPreviewModule: Module = module {

    // Declared outside the fragment scope as a factory, so each request builds a new use case.
    factory(definition = PostCategoriesVisibilityUseCaseDefinition)

    // Definitions below are created lazily, once per `PostPreviewFragment` scope, and are shared
    // by everything resolved from that scope.
    scope<PostPreviewFragment> {

        scoped(definition = PostPreviewScopeDefinition)

        scoped(definition = ThemeDefinition)

        scoped(definition = BadgeProviderDefinition)

        scoped(definition = SuggestedTagsStoreDefinition)

        scoped(definition = PostPreviewPresenterDefinition)

        // All three adapters have the type `CategoryListAdapter`, so these names keep their
        // definitions apart, and callers must ask for them by the same name.
        scoped(
            qualifier = named("selectedAdapter"),
            definition = SelectedAdapterDefinition
        )

        scoped(
            qualifier = named("suggestedAdapter"),
            definition = SuggestedAdapterDefinition
        )

        scoped(
            qualifier = named("sectionsAdapter"),
            definition = SectionsAdapterDefinition
        )

        scoped(definition = ViewHolderManagerFactoryDefinition)
    }
}

private object PostCategoriesVisibilityUseCaseDefinition : Function2<Scope, ParametersHolder, PostCategoriesVisibilityUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PostCategoriesVisibilityUseCase {
        return PostCategoriesVisibilityUseCase(scope.get())
    }
}

private object PostPreviewScopeDefinition: Function2<Scope, ParametersHolder, PostPreviewScope> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PostPreviewScope {
        // Starts empty: reading any of its `lateinit` fields before they are assigned throws
        // `UninitializedPropertyAccessException`.
        return PostPreviewScope()
    }
}

private object ThemeDefinition : Function2<Scope, ParametersHolder, ThemeApplier> {
    /**
     * The theme is read only once, when the applier is built, so assigning a new theme to the
     * holder afterwards does not reach this applier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ThemeApplier(scope.findPostPreviewScope().theme)
}

private object BadgeProviderDefinition : Function2<Scope, ParametersHolder, BadgeProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            DefaultBadgeProvider(scope.get(), scope.get(), scope.get())
}

private object SuggestedTagsStoreDefinition : Function2<Scope, ParametersHolder, SuggestedTagsStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SuggestedTagsStore =
        SuggestedTagsStore(scope.findPostPreviewScope().discussionData.siteId,
            scope.get(), scope.get())
}

private object PostPreviewPresenterDefinition : Function2<Scope, ParametersHolder, PostPreviewPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PostPreviewPresenter(
            scope.findPostPreviewScope().thread,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.findPostPreviewScope().postCreationViewModel,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}

private object SelectedAdapterDefinition : Function2<Scope, ParametersHolder, CategoryListAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CategoryListAdapter(
            listOf(
                ArticleTagsAdapterDelegate(
                    scope.get<PostPreviewPresenter>().createTagSelectionHandler()
                )
            )
        )
}

private object SuggestedAdapterDefinition : Function2<Scope, ParametersHolder, CategoryListAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CategoryListAdapter(
            listOf(
                ArticleTagsAdapterDelegate(
                    scope.get<PostPreviewPresenter>().createTagClickHandler()
                )
            )
        )
}

private object SectionsAdapterDefinition : Function2<Scope, ParametersHolder, CategoryListAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CategoryListAdapter(scope.get<ViewHolderManagerFactory>().buildViewHolderManagers())
}

private object ViewHolderManagerFactoryDefinition : Function2<Scope, ParametersHolder, ViewHolderManagerFactory> {

    // The view holder callbacks do nothing in the preview.
    private object NoOpReplyCallback : Function4<String, String, Poll, String, Unit> {
        override fun invoke(p1: String, p2: String, p3: Poll, p4: String) = Unit
    }

    private object NoOpStringQuintCallback : Function5<String, String, String, String, Boolean, Unit> {
        override fun invoke(p1: String, p2: String, p3: String, p4: String, p5: Boolean) = Unit
    }

    private object NoOpStringCallback : Function1<String, Unit> {
        override fun invoke(p1: String) = Unit
    }

    private object NoOpStringPairCallback : Function2<String, String, Unit> {
        override fun invoke(p1: String, p2: String) = Unit
    }

    /**
     * Every interaction callback is a no-op and there is no profile listener, so taps in the
     * preview do nothing. Images keep their original aspect ratio, and tracking is tagged with the
     * `POST_PREVIEW` screen.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ViewHolderManagerFactory(
            scope.findPostPreviewScope().discussionData,
            scope.get(),
            scope.get(),
            scope.get(),
            NoOpStringPairCallback,
            NoOpStringCallback,
            NoOpStringQuintCallback,
            NoOpReplyCallback,
            keepImageOriginalAspectRatio = true,
            onUserProfileClickedListener = null,
            trackingBundle = TrackingBundle(DiscussionsTracker.TrackingScreen.POST_PREVIEW)
        )
}
