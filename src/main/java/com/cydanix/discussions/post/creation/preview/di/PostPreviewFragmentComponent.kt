/*
 * Wires the dependencies of the post-preview screen through a Dagger subcomponent whose module is
 * built from the fragment, the discussion data, an optional thread, an optional draft index and a
 * theme. The module turns those values into the presenter, the tags manager and the badge
 * provider, plus three list adapters told apart by name. The theme decorator and the presenter are
 * scoped, so the tag adapters and the section managers built in one component share a single
 * instance of each. Post data comes from a view model obtained through the host activity, not the
 * fragment.
 */
package com.cydanix.discussions.post.creation.preview.di

import androidx.lifecycle.ViewModelProvider
import app.discussions.tracking.DiscussionsTracker
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.di.FragmentComponentBuilder
import com.cydanix.commons.di.fragment.FragmentComponent
import com.cydanix.commons.di.fragment.FragmentModule
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.api.ServicesDiscussionRequestProvider
import com.cydanix.discussions.avatar.AvatarResourceProvider
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.mapper.LegacySectionsParser
import com.cydanix.discussions.data.mapper.SectionsParser
import com.cydanix.discussions.image.ImageOptimizer
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.creation.preview.BadgeProvider
import com.cydanix.discussions.post.creation.preview.BadgeProviderImpl
import com.cydanix.discussions.post.creation.preview.PostPreviewFragment
import com.cydanix.discussions.post.creation.preview.PostPreviewPresenter
import com.cydanix.discussions.post.creation.preview.TagsManager
import com.cydanix.discussions.post.creation.preview.adapter.TagSelectedViewHolderManager
import com.cydanix.discussions.post.creation.preview.adapter.TagSuggestedViewHolderManager
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModelFactory
import com.cydanix.discussions.post.postlist.PostListTitleProvider
import com.cydanix.discussions.post.reply.PostCategoriesVisibilityUseCase
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.tracker.TrackingBundle
import com.cydanix.discussions.user.UserStateAdapter
import dagger.Provides
import dagger.Subcomponent
import javax.inject.Named

/**
 * Binds this subcomponent to PreviewScope, so providers marked with it yield one instance per
 * component.
 */
@PreviewScope
@Subcomponent(
    modules = [
        PostPreviewFragmentComponent.PostPreviewFragmentModule::class
    ]
)
interface PostPreviewFragmentComponent : FragmentComponent<PostPreviewFragment> {

    /**
     * The builder is typed with the module class, so the module and its constructor values must be
     * supplied when the component is built.
     */
    @Subcomponent.Builder
    interface Builder :
        FragmentComponentBuilder<PostPreviewFragmentModule, PostPreviewFragmentComponent>

    /**
     * Constructor values are captured once and read lazily by the providers below, so each
     * component sees only the values it was built with.
     */
    @dagger.Module
    class PostPreviewFragmentModule(
        private val fragment: PostPreviewFragment,
        private val discussionData: DiscussionData,
        private val thread: Thread?,
        private val draftIndex: Long?,
        private val theme: DiscussionTheme
    ) : FragmentModule<PostPreviewFragment>(fragment) {
        /**
         * Dagger keys bindings by type, and all three adapters are Adapter, so these names are
         * what keep the bindings apart; an injection point must use the same string to receive the
         * matching adapter.
         */
        companion object {
            const val SELECTED_ADAPTER = "selectedAdapter"
            const val SUGGESTED_ADAPTER = "suggestedAdapter"
            const val SECTIONS_ADAPTER = "sectionsAdapter"
        }

        /**
         * Scoped so the same decorator instance is shared, including with the section managers.
         */
        @Provides
        @PreviewScope
        fun provideThemeDecorator() = DiscussionThemeDecorator(theme)

        /**
         * Unscoped: each injection point gets a new BadgeProviderImpl.
         */
        @Provides
        fun providesBadgeProvider(
            discussionRequestProvider: ServicesDiscussionRequestProvider,
            avatarResourceProvider: AvatarResourceProvider,
            schedulerProvider: SchedulerProvider
        ): BadgeProvider = BadgeProviderImpl(
            discussionRequestProvider,
            avatarResourceProvider,
            schedulerProvider
        )

        /**
         * The tags manager is tied to the site of the discussion data passed in, and, being
         * unscoped, is rebuilt per injection.
         */
        @Provides
        fun provideTagsManager(
            mediaWikiDiscussionRequestProvider: MediaWikiDiscussionRequestProvider,
            schedulerProvider: SchedulerProvider
        ) = TagsManager(discussionData.siteId, mediaWikiDiscussionRequestProvider, schedulerProvider)

        /**
         * Scoped, so the tag adapters below and any other injectee in this component share one
         * presenter and its state.
         */
        @Provides
        @PreviewScope
        fun providesPresenter(
            userStateAdapter: UserStateAdapter,
            badgeProvider: BadgeProvider,
            tagsManager: TagsManager,
            postCreationViewModel: PostCreationViewModel,
            schedulerProvider: SchedulerProvider,
            categoryManager: CategoryManager,
            postCategoriesVisibilityUseCase: PostCategoriesVisibilityUseCase,
            postListTitleProvider: PostListTitleProvider,
            durationProvider: DurationProvider,
            sectionsParser: SectionsParser,
            legacySectionsParser: LegacySectionsParser
        ) =
            PostPreviewPresenter(
                thread,
                userStateAdapter,
                badgeProvider,
                tagsManager,
                postCreationViewModel,
                schedulerProvider,
                categoryManager,
                postCategoriesVisibilityUseCase,
                postListTitleProvider,
                durationProvider,
                sectionsParser,
                legacySectionsParser
            )


        @Provides
        fun providesPostCreationViewModel(): PostCreationViewModel {
            // The store belongs to the activity, so an existing PostCreationViewModel is returned
            // if one is already there; the factory, and with it this module's discussion data,
            // thread and draft index, is used only when none exists yet. requireActivity throws if
            // the fragment is not attached.
            return ViewModelProvider(
                fragment.requireActivity(),
                PostCreationViewModelFactory(discussionData, thread, draftIndex)
            ).get(PostCreationViewModel::class.java)
        }

        /**
         * One manager type per adapter; selected-tag clicks are routed to the shared presenter's
         * selectedClicked handler.
         */
        @Provides
        @Named(SELECTED_ADAPTER)
        fun providesSelectedAdapter(
            @PreviewScope
            presenter: PostPreviewPresenter,
            durationProvider: DurationProvider
        ) =
            Adapter(
                listOf(
                    TagSelectedViewHolderManager(
                        presenter.selectedClicked(),
                        durationProvider
                    )
                )
            )

        /**
         * Same shape as the selected adapter, but the manager reports to the presenter's
         * suggestedClicked handler.
         */
        @Provides
        @Named(SUGGESTED_ADAPTER)
        fun providesSuggestedAdapter(
            @PreviewScope
            presenter: PostPreviewPresenter,
            durationProvider: DurationProvider
        ) =
            Adapter(
                listOf(
                    TagSuggestedViewHolderManager(
                        presenter.suggestedClicked(),
                        durationProvider
                    )
                )
            )

        /**
         * The sections adapter takes whatever manager list the provider exposes, in its order.
         */
        @Provides
        @Named(SECTIONS_ADAPTER)
        fun providesSectionsAdapter(sectionManagerProvider: SectionManagerProvider) =
            Adapter(sectionManagerProvider.sectionManagers)

        /**
         * Sections are drawn with the scoped theme decorator, with no post list presenter and
         * tracking tagged as the post preview screen.
         */
        @Provides
        fun provideSectionManagersProvider(
            imageLoader: ImageLoader,
            imageOptimizer: ImageOptimizer,
            @PreviewScope
            themeDecorator: DiscussionThemeDecorator
        ) =
            // Section interactions are no-ops in the preview.
            SectionManagerProvider(
                discussionData = discussionData,
                imageLoader = imageLoader,
                imageOptimizer = imageOptimizer,
                themeDecorator = themeDecorator,
                onImageExpanded = { _, _ -> },
                onImageEdited = {},
                onPollModified = { _, _, _, _, _ -> },
                onPollOptionConfirmed = { _, _, _, _ -> },
                isMarginAdjustmentEnabled = true,
                postListPresenter = null,
                trackingBundle = TrackingBundle(DiscussionsTracker.TrackingScreen.POST_PREVIEW)
            )
    }
}
