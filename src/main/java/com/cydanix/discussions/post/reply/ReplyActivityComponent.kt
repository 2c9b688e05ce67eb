/*
 * Dagger subcomponent that wires the reply screen. Its module holds the discussion, the optional
 * post being edited and the tracking screen from construction. It passes them into the presenter,
 * reply creator, result handler and tracker. None of its @Provides methods is scoped, so each
 * injection builds fresh instances, including a separate ImageCreator for the converter and for
 * the creator.
 */
package com.cydanix.discussions.post.reply

import android.content.Context
import app.discussions.tracking.DiscussionsTracker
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
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.mapper.JsonModelParser
import com.cydanix.discussions.data.mapper.LegacyContentConverter
import com.cydanix.discussions.domain.ActionType
import com.cydanix.discussions.domain.ImageCreator
import com.cydanix.discussions.domain.PermissionVerifier
import com.cydanix.discussions.domain.ReplyCreator
import com.cydanix.discussions.domain.ReplyRequestProvider
import com.cydanix.discussions.domain.ReplyResultHandler
import com.cydanix.discussions.helper.ReplyTrackerProvider
import com.cydanix.discussions.session.DiscussionSessionManager
import com.cydanix.discussions.user.DiscussionUserProvider
import com.cydanix.discussions.utils.ImageResizer
import com.cydanix.discussions.utils.PostImageResizer
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(
    modules = [ReplyActivityComponent.ReplyActivityModule::class]
)
interface ReplyActivityComponent : ActivityComponent<ReplyActivity> {
    @Subcomponent.Builder
    interface Builder : ActivityComponentBuilder<ReplyActivityModule, ReplyActivityComponent>

    /**
     * Constructor values are per screen instance, so every object built here shares the same
     * discussionData and post.
     */
    @Module
    class ReplyActivityModule(
        activity: ReplyActivity,
        private val discussionData: DiscussionData,
        private val post: Post?,
        private val trackingContext: DiscussionsTracker.TrackingScreen
    ) : ActivityModule<ReplyActivity>(activity) {

        /**
         * A non-null post makes the presenter work in edit mode.
         */
        @Provides
        fun providePresenter(
            replyCreator: ReplyCreator,
            discussionSessionManager: DiscussionSessionManager,
            schedulerProvider: SchedulerProvider,
            legacyContentConverter: LegacyContentConverter
        ): ReplyPresenter = ReplyPresenter(
            discussionData,
            post,
            replyCreator,
            discussionSessionManager,
            schedulerProvider,
            legacyContentConverter
        )

        /**
         * Legacy posts are converted with an ImageCreator built from the same resizer and
         * MediaWiki request provider the reply creator uses.
         */
        @Provides
        fun provideLegacyContentConverter(
            mediaWikiDiscussionRequestProvider: MediaWikiDiscussionRequestProvider,
            imageResizer: ImageResizer
        ): LegacyContentConverter {
            return LegacyContentConverter(
                ImageCreator(
                    imageResizer,
                    mediaWikiDiscussionRequestProvider
                ),
                HtmlConverter
            )
        }

        /**
         * The request provider is bound to this screen's discussionData, so replies always target
         * the discussion the module was built with.
         */
        @Provides
        fun provideReplyCreator(
            discussionUserProvider: DiscussionUserProvider,
            replyResultHandler: ReplyResultHandler,
            mediaWikiDiscussionRequestProvider: MediaWikiDiscussionRequestProvider,
            servicesDiscussionRequestProvider: ServicesDiscussionRequestProvider,
            imageResizer: ImageResizer,
            networkStateProvider: DiscussionNetworkStateProvider,
            jsonModelParser: JsonModelParser
        ): ReplyCreator = ReplyCreator(
            ReplyRequestProvider(
                discussionData,
                discussionUserProvider,
                mediaWikiDiscussionRequestProvider,
                jsonModelParser
            ),
            replyResultHandler,
            ImageCreator(imageResizer, mediaWikiDiscussionRequestProvider),
            PermissionVerifier(discussionUserProvider, servicesDiscussionRequestProvider),
            networkStateProvider,
            jsonModelParser
        )

        /**
         * Receives discussionData and the category manager, so results are handled against the
         * same discussion the request was built for.
         */
        @Provides
        fun provideResultHandler(
            localBroadcastManager: LocalBroadcastManager,
            discussionUserProvider: DiscussionUserProvider,
            schedulerProvider: SchedulerProvider,
            categoryManager: CategoryManager
        ): ReplyResultHandler = ReplyResultHandler(
            discussionData,
            localBroadcastManager,
            discussionUserProvider,
            schedulerProvider,
            categoryManager
        )

        /**
         * Resizer uses the commons-library Context rather than the activity.
         */
        @Provides
        fun providesImageResizer(@ForCommonsLib context: Context): ImageResizer {
            return PostImageResizer(context)
        }

        @Provides
        fun providesReplyTracker(): ReplyTracker {
            // Mirrors the presenter's rule: a present post means an edit, otherwise a new reply,
            // so tracking and request agree.
            val actionType = if (post != null) ActionType.EDIT_REPLY else ActionType.ADD_REPLY
            return ReplyTrackerProvider(actionType, trackingContext, discussionData.threadId)
        }
    }
}
