package app.discussion

import app.core.DurationConverter
import app.core.JavascriptBridge
import app.core.MessageHandler
import app.discussions.post2.PostImageUploader
import app.discussions.requests.OpenGraphRepository
import app.discussions.requests.UserSearchRepository
import app.discussions.util.ContentFormatter
import app.discussions.util.ThumbnailSource
import app.discussions2.JsonModelParser
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.discussions.post.reply.PostEditorParent
import social.api.DiscussionApi
import social.api.NegatableMatcher

// Every definition below is scoped to the post editor fragment
val module = org.koin.dsl.module { module: org.koin.core.module.Module ->
    val editorType = org.koin.core.qualifier.TypeQualifier(PostEditorFragment::class)
    val editorBuilder = org.koin.dsl.ScopeDSL(editorType, module)

    editorBuilder.a().f(
        vy.d_2(

            ty.a_2<PostEditorDataProvider>(
                editorBuilder.b(),
                PostEditorDataProvider::class,
                null,
                { scope, _ -> PostEditorDataProvider() },
                ty.d_2.Scoped,
                emptyList()
            )
        )
    )

    editorBuilder.a().f(

        vy.d_2(

            ty.a_2<PostEditorHost>(
                editorBuilder.b(),
                PostEditorHost::class,
                null,
                { scope, _ ->

                    val editorContext: PostEditorDataProvider =
                        scope.g<PostEditorDataProvider>(PostEditorDataProvider::class, null, null)
                    // The editor type picks the host: a post creator gets PostEditorPresenter over
                    // the view model, and a reply gets PostEditorDelegate over the parent. Because
                    // this when is used as a value, every new PostEditorType needs its own branch
                    // here.
                    when (editorContext.editorType) {
                        PostEditorType.POST_CREATOR -> {
                            PostEditorPresenter(
                                editorContext.viewModel
                            )
                        }
                        // If a reply's parent does not implement PostEditorParent, the cast throws
                        // ClassCastException when the host is first built.
                        PostEditorType.REPLY -> {
                            // Replies are hosted by an activity that implements PostEditorParent
                            val postWrapper = editorContext.parent as PostEditorParent
                            PostEditorDelegate(
                                postWrapper
                            )
                        }
                    }
                },
                ty.d_2.Scoped,
                emptyList()
            )
        )
    )

    // The handler is requested under the PostEditorPresenter2 key but typed as MessageHandler, so
    // that presenter must implement MessageHandler.
    editorBuilder.a().f(
        vy.d_2(
            ty.a_2(
                editorBuilder.b(),
                JavascriptBridge::class,
                null,
                { scope, _ ->
                    JavascriptBridge(
                        scope.g<MessageHandler>(PostEditorPresenter2::class, null, null)
                    )
                },
                ty.d_2.Scoped,
                emptyList()
            )
        )
    )

    editorBuilder.a().f(
        vy.d_2(

            ty.a_2(
                editorBuilder.b(),
                PostImageUploader::class,
                null,
                { scope, _ ->

                    val postImageUploader = PostImageUploader(
                        scope.g<ThumbnailSource>(ThumbnailSource::class, null, null),
                        scope.g<DiscussionApi>(DiscussionApi::class, null) {
                            // The API is parameterized with the domain of the current discussion
                            // data, so building the uploader needs the data provider's discussion
                            // data to be set.
                            yy.b_2.b(
                                scope.g<PostEditorDataProvider>(PostEditorDataProvider::class, null, null)
                                    .discussionData.domain
                            )
                        }
                    )
                    postImageUploader
                },
                ty.d_2.Scoped,
                emptyList()
            )
        )
    )

    // The site id and the editor type both come from the same data provider. The host comes from
    // the definition above, whose branch follows that same editor type.
    editorBuilder.a().f(
        vy.d_2(

            ty.a_2(
                editorBuilder.b(),
                PostEditorPresenter2::class,
                null,
                { scope, _ ->

                    PostEditorPresenter2(
                        scope.g<PostEditorDataProvider>(PostEditorDataProvider::class, null, null).discussionData.siteId,
                        scope.g<so.v_2>(so.v_2::class, null, null),
                        scope.g<PostImageUploader>(PostImageUploader::class, null, null),
                        scope.g<SchedulerProvider>(SchedulerProvider::class, null, null),
                        scope.g<OpenGraphRepository>(OpenGraphRepository::class, null, null),
                        scope.g<JsonModelParser>(JsonModelParser::class, null, null),
                        scope.g<PostEditorHost>(PostEditorHost::class, null, null),
                        scope.g<PostEditorDataProvider>(PostEditorDataProvider::class, null, null).editorType,
                        scope.g<NegatableMatcher>(NegatableMatcher::class, null, null),
                        scope.g<ContentFormatter>(ContentFormatter::class, null, null),
                        scope.g<UserSearchRepository>(UserSearchRepository::class, null, null),
                        scope.g<DurationConverter>(DurationConverter::class, null, null)
                    )
                },
                ty.d_2.Scoped,
                emptyList()
            )
        )
    )
    module.d().add(editorType)
}
