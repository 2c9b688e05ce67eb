/*
 * Dagger subcomponent for the drafts screen. Its module is built with the activity and the
 * DiscussionData. It provides a presenter and an Adapter whose single DraftItemManager reports
 * clicks to that same presenter. Both bindings carry DraftScope, so within one component the
 * adapter's click listener and the injected presenter are the same instance.
 */
package com.cydanix.discussions.draft.di

import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.di.ActivityComponentBuilder
import com.cydanix.commons.di.activity.ActivityComponent
import com.cydanix.commons.di.activity.ActivityModule
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.draft.DraftManager
import com.cydanix.discussions.draft.adapter.DraftItemManager
import com.cydanix.discussions.draft.ui.DraftsActivity
import com.cydanix.discussions.draft.ui.DraftsPresenter

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@DraftScope
@Subcomponent(
    modules = [
        DraftsActivityComponent.DraftsActivityModule::class
    ])
interface DraftsActivityComponent : ActivityComponent<DraftsActivity> {

    @Subcomponent.Builder
    interface Builder : ActivityComponentBuilder<DraftsActivityModule, DraftsActivityComponent>

    @Module
    class DraftsActivityModule(activity: DraftsActivity, private val discussionData: DiscussionData) : ActivityModule<DraftsActivity>(activity) {

        @DraftScope
        @Provides
        internal fun providePresenter(
            schedulerProvider: SchedulerProvider,
            draftManager: DraftManager
        ) = DraftsPresenter(schedulerProvider, draftManager, discussionData)

        @DraftScope
        @Provides
        fun provideAdapter(@DraftScope presenter: DraftsPresenter) = Adapter(listOf(DraftItemManager(presenter)))
    }
}
