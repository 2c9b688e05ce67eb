/*
 * Builds the object graph for the post-creation screen from values passed into the module's
 * constructor: the activity, the discussion data, the funnel, an optional thread, an optional
 * draft index, the tracking screen and an optional preselected tag. Each value goes only where it
 * is needed. The funnel, tracking screen and tag go to the presenter. The discussion data, thread
 * and draft index go to the view model factory, and the discussion data also goes to the reply
 * request provider and the result handler. The presenter is the top of the graph: it needs the
 * view model and the reply creator, and the reply creator needs the request provider, result
 * handler, image creator and permission verifier.
 */
package com.cydanix.discussions.post.creation.di

import android.content.Context
import app.discussions.tracking.DiscussionsTracker

import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.di.ActivityComponentBuilder
import com.cydanix.commons.di.activity.ActivityComponent
import com.cydanix.commons.di.activity.ActivityModule
import com.cydanix.commons.di.qualifier.ForCommonsLib
import app.core.HtmlConverter
import com.cydanix.discussions.api.DiscussionNetworkStateProvider
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.api.ServicesDiscussionRequestProvider
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.mapper.JsonModelParser
import com.cydanix.discussions.data.mapper.LegacyContentConverter
import com.cydanix.discussions.data.mapper.SectionsParser
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.domain.ImageCreator
import com.cydanix.discussions.domain.PermissionVerifier
import com.cydanix.discussions.domain.ReplyCreator
import com.cydanix.discussions.domain.ReplyRequestProvider
import com.cydanix.discussions.domain.ReplyResultHandler
import com.cydanix.discussions.draft.DraftManager
import com.cydanix.discussions.post.creation.PostCreationActivity
import com.cydanix.discussions.post.creation.PostCreationPresenter
import com.cydanix.discussions.post.creation.helper.PostValidator
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModelFactory
import com.cydanix.discussions.user.DiscussionUserProvider
import com.cydanix.discussions.utils.HtmlUtils
import com.cydanix.discussions.utils.ImageResizer
import com.cydanix.discussions.utils.PostImageResizer
import com.cydanix.discussions.utils.TimeProvider

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * Installs only the nested module, so every binding provided below comes from that module's
 * methods or from the enclosing graph.
 */
@Subcomponent(modules = [PostCreationActivityComponent.PostCreationActivityModule::class])
interface PostCreationActivityComponent : ActivityComponent<PostCreationActivity> {

    /**
     * Takes a module instance, so a caller must first construct PostCreationActivityModule with
     * the screen's arguments and only then build the component.
     */
    @Subcomponent.Builder
    interface Builder :
        ActivityComponentBuilder<PostCreationActivityModule, PostCreationActivityComponent>

    /**
     * Holds the per-screen values as fields. The nullable thread, draft index and tag are passed
     * through unchanged, with no null check at this point.
     */
    @Module
    class PostCreationActivityModule(
        private val activity: PostCreationActivity,
        private val discussionData: DiscussionData,
        private val funnel: Funnel,
        private val thread: Thread?,
        private val draftIndex: Long?,
        private val trackingContext: DiscussionsTracker.TrackingScreen,
        private val preselectedTag: ArticleTag?
    ) : ActivityModule<PostCreationActivity>(
        activity
    ) {

        /**
         * Dagger supplies the parameters, and the module fills in funnel, trackingContext and
         * preselectedTag itself. The arguments are positional, so their order must match the
         * presenter constructor: funnel and tracking first, the tag last.
         */
        @Provides
        fun providePresenter(
            replyCreator: ReplyCreator,
            schedulerProvider: SchedulerProvider,
            postCreationViewModel: PostCreationViewModel,
            postValidator: PostValidator,
            draftManager: DraftManager,
            categoryManager: CategoryManager,
            htmlUtils: HtmlUtils,
            timeProvider: TimeProvider,
            jsonModelParser: JsonModelParser,
            legacyContentConverter: LegacyContentConverter,
            sectionsParser: SectionsParser
        ): PostCreationPresenter {
            return PostCreationPresenter(
                funnel,
                trackingContext,
                replyCreator,
                schedulerProvider,
                postCreationViewModel,
                postValidator,
                draftManager,
                categoryManager,
                htmlUtils,
                timeProvider,
                jsonModelParser,
                legacyContentConverter,
                sectionsParser,
                preselectedTag
            )
        }

        @Provides
        fun providesPostCreationViewModel(): PostCreationViewModel {
            // The provider is tied to the activity, so it returns any PostCreationViewModel
            // already stored for that activity, for example after a configuration change. In that
            // case the factory, and the discussionData, thread and draftIndex it carries, are used
            // only when the view model is first created.
            return ViewModelProvider(
                activity,
                PostCreationViewModelFactory(discussionData, thread, draftIndex)
            )[PostCreationViewModel::class.java]
        }

        @Provides
        fun providesImageResizer(@ForCommonsLib context: Context): ImageResizer = PostImageResizer(context)

        @Provides
        fun provideReplyCreator(
            discussionUserProvider: DiscussionUserProvider,
            replyResultHandler: ReplyResultHandler,
            mediaWikiDiscussionRequestProvider: MediaWikiDiscussionRequestProvider,
            servicesDiscussionRequestProvider: ServicesDiscussionRequestProvider,
            imageResizer: ImageResizer,
            networkStateProvider: DiscussionNetworkStateProvider,
            jsonModelParser: JsonModelParser
        ): ReplyCreator {
            // Shares the module's discussionData, the same instance that provideResultHandler
            // passes to ReplyResultHandler.
            val replyRequestProvider = ReplyRequestProvider(
                discussionData,
                discussionUserProvider,
                mediaWikiDiscussionRequestProvider,
                jsonModelParser
            )
            // Builds an ImageCreator just for the reply path. provideLegacyContentConverter builds
            // its own separate instance from the same two inputs.
            val imageCreator = ImageCreator(imageResizer, mediaWikiDiscussionRequestProvider)
            val permissionVerifier = PermissionVerifier(discussionUserProvider, servicesDiscussionRequestProvider)
            return ReplyCreator(
                replyRequestProvider,
                replyResultHandler,
                imageCreator,
                permissionVerifier,
                networkStateProvider,
                jsonModelParser
            )
        }

        /**
         * Binds the handler to the module's discussionData, so reply results are processed against
         * the same discussion the request was built for.
         */
        @Provides
        fun provideResultHandler(
            localBroadcastManager: LocalBroadcastManager,
            discussionUserProvider: DiscussionUserProvider,
            schedulerProvider: SchedulerProvider,
            categoryManager: CategoryManager
        ): ReplyResultHandler {
            return ReplyResultHandler(
                discussionData,
                localBroadcastManager,
                discussionUserProvider,
                schedulerProvider,
                categoryManager
            )
        }

        @Provides
        fun provideLegacyContentConverter(
            mediaWikiDiscussionRequestProvider: MediaWikiDiscussionRequestProvider,
            imageResizer: ImageResizer
        ): LegacyContentConverter {
            // A second ImageCreator, separate from the one inside provideReplyCreator.
            val imageCreator = ImageCreator(imageResizer, mediaWikiDiscussionRequestProvider)
            // HtmlConverter is passed as the object itself, not as an instance built here.
            return LegacyContentConverter(imageCreator, HtmlConverter)
        }
    }
}
