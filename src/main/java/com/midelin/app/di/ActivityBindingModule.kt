/*
 * Registers the discussion activities' Dagger subcomponents and binds each one's Builder into a
 * multibound map. The map is keyed by the activity class named in @ActivityKey, and its values are
 * typed as ActivityComponentBuilder<*, *>. A component that installs this module can look up a
 * builder by activity class and create that activity's subcomponent. The subcomponents array and
 * the @Binds methods must stay in step: each listed subcomponent has one binding here, and each
 * binding's Builder comes from that list.
 */
package com.midelin.app.di

import com.cydanix.commons.di.ActivityComponentBuilder
import com.cydanix.commons.di.activity.ActivityKey
import com.cydanix.discussions.draft.di.DraftsActivityComponent
import com.cydanix.discussions.draft.ui.DraftsActivity
import com.cydanix.discussions.post.DiscussionsActivity
import com.cydanix.discussions.post.creation.PostCreationActivity
import com.cydanix.discussions.post.creation.di.PostCreationActivityComponent
import com.cydanix.discussions.post.reply.ReplyActivity
import com.cydanix.discussions.post.reply.ReplyActivityComponent
import com.cydanix.discussions.post.tags.TagActivity
import com.cydanix.discussions.post.tags.di.TagActivityComponent
import com.cydanix.discussions.post.threadlist.di.DiscussionsActivityComponent

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Listing a subcomponent here is what makes its Builder available for injection in the component
 * that installs this module.
 */
@Module(
    subcomponents = [
        DiscussionsActivityComponent::class,
        PostCreationActivityComponent::class,
        DraftsActivityComponent::class,
        ReplyActivityComponent::class,
        TagActivityComponent::class
    ]
)
abstract class ActivityBindingModule {

    @Binds
    @IntoMap
    @ActivityKey(DiscussionsActivity::class)
    abstract fun discussionsActivityComponentBuilder(
        builder: DiscussionsActivityComponent.Builder
    ): ActivityComponentBuilder<*, *>

    @Binds
    @IntoMap
    @ActivityKey(PostCreationActivity::class)
    abstract fun postCreationActivityComponentBuilder(
        builder: PostCreationActivityComponent.Builder
    ): ActivityComponentBuilder<*, *>

    @Binds
    @IntoMap
    @ActivityKey(DraftsActivity::class)
    abstract fun draftActivityComponentBuilder(
        builder: DraftsActivityComponent.Builder
    ): ActivityComponentBuilder<*, *>

    @Binds
    @IntoMap
    @ActivityKey(ReplyActivity::class)
    abstract fun replyActivityComponentBuilder(
        builder: ReplyActivityComponent.Builder
    ): ActivityComponentBuilder<*, *>

    @Binds
    @IntoMap
    @ActivityKey(TagActivity::class)
    abstract fun tagActivityComponentBuilder(
        builder: TagActivityComponent.Builder
    ): ActivityComponentBuilder<*, *>
}
