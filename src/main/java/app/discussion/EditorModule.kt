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
        org.koin.core.instance.ScopedInstanceFactory(

            org.koin.core.definition.BeanDefinition<PostEditorDataProvider>(
                editorBuilder.b(),
                PostEditorDataProvider::class,
                null,
                { scope, _ -> PostEditorDataProvider() },
                org.koin.core.definition.Kind.Scoped,
                emptyList()
            )
        )
    )

    editorBuilder.a().f(

        org.koin.core.instance.ScopedInstanceFactory(

            org.koin.core.definition.BeanDefinition<PostEditorHost>(
                editorBuilder.b(),
                PostEditorHost::class,
                null,
                { scope, _ ->

                    val editorContext: PostEditorDataProvider =
                        scope.get<PostEditorDataProvider>(PostEditorDataProvider::class, null, null)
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
                org.koin.core.definition.Kind.Scoped,
                emptyList()
            )
        )
    )

    // The handler is requested under the PostEditorPresenter2 key but typed as MessageHandler, so
    // that presenter must implement MessageHandler.
    editorBuilder.a().f(
        org.koin.core.instance.ScopedInstanceFactory(
            org.koin.core.definition.BeanDefinition(
                editorBuilder.b(),
                JavascriptBridge::class,
                null,
                { scope, _ ->
                    JavascriptBridge(
                        scope.get<MessageHandler>(PostEditorPresenter2::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Scoped,
                emptyList()
            )
        )
    )

    editorBuilder.a().f(
        org.koin.core.instance.ScopedInstanceFactory(

            org.koin.core.definition.BeanDefinition(
                editorBuilder.b(),
                PostImageUploader::class,
                null,
                { scope, _ ->

                    val postImageUploader = PostImageUploader(
                        scope.get<ThumbnailSource>(ThumbnailSource::class, null, null),
                        scope.get<DiscussionApi>(DiscussionApi::class, null) {
                            // The API is parameterized with the domain of the current discussion
                            // data, so building the uploader needs the data provider's discussion
                            // data to be set.
                            yy.b_2.b(
                                scope.get<PostEditorDataProvider>(PostEditorDataProvider::class, null, null)
                                    .discussionData.domain
                            )
                        }
                    )
                    postImageUploader
                },
                org.koin.core.definition.Kind.Scoped,
                emptyList()
            )
        )
    )

    // The site id and the editor type both come from the same data provider. The host comes from
    // the definition above, whose branch follows that same editor type.
    editorBuilder.a().f(
        org.koin.core.instance.ScopedInstanceFactory(

            org.koin.core.definition.BeanDefinition(
                editorBuilder.b(),
                PostEditorPresenter2::class,
                null,
                { scope, _ ->

                    PostEditorPresenter2(
                        scope.get<PostEditorDataProvider>(PostEditorDataProvider::class, null, null).discussionData.siteId,
                        scope.get<com.squareup.moshi.Moshi>(com.squareup.moshi.Moshi::class, null, null),
                        scope.get<PostImageUploader>(PostImageUploader::class, null, null),
                        scope.get<SchedulerProvider>(SchedulerProvider::class, null, null),
                        scope.get<OpenGraphRepository>(OpenGraphRepository::class, null, null),
                        scope.get<JsonModelParser>(JsonModelParser::class, null, null),
                        scope.get<PostEditorHost>(PostEditorHost::class, null, null),
                        scope.get<PostEditorDataProvider>(PostEditorDataProvider::class, null, null).editorType,
                        scope.get<NegatableMatcher>(NegatableMatcher::class, null, null),
                        scope.get<ContentFormatter>(ContentFormatter::class, null, null),
                        scope.get<UserSearchRepository>(UserSearchRepository::class, null, null),
                        scope.get<DurationConverter>(DurationConverter::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Scoped,
                emptyList()
            )
        )
    )
    module.d().add(editorType)
}
