/*
 * Declares the scoped Dagger subcomponent that injects ArticleTagSearchFragment, using a module
 * built from the fragment and its arguments. The module passes siteId and selectedTagsIds straight
 * to the presenter. It builds the list adapter around the same scoped presenter, so tag clicks
 * reach the instance the fragment attaches.
 */
package com.cydanix.discussions.post.creation.tags

import android.content.Context
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.di.FragmentComponentBuilder
import com.cydanix.commons.di.fragment.FragmentComponent
import com.cydanix.commons.di.fragment.FragmentModule
import com.cydanix.commons.di.qualifier.ForCommonsLib
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.GenericItemManager
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.discussions.adapter.GenericItemFactory
import com.cydanix.discussions.post.creation.tags.adapter.ArticleTagsSearchResultItemManager
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@ArticleTagsSearchScope
@Subcomponent(modules = [ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule::class])
interface ArticleTagSearchFragmentComponent : FragmentComponent<ArticleTagSearchFragment> {
    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<ArticleTagSearchFragmentModule, ArticleTagSearchFragmentComponent>

    @Module
    class ArticleTagSearchFragmentModule(
        fragment: ArticleTagSearchFragment,
        private val siteId: String,
        private val selectedTagsIds: List<String>
    ) : FragmentModule<ArticleTagSearchFragment>(fragment) {

        /**
         * Scoped, so the presenter injected into the fragment and the one handed to provideAdapter
         * are a single instance within one built component. Without the scope, the adapter would
         * get a presenter that is never attached. Its click callback would then find no view.
         */
        @ArticleTagsSearchScope
        @Provides
        fun providePresenter(
            articleTagsLoader: ArticleTagsLoader,
            durationProvider: DurationProvider,
            genericItemFactory: GenericItemFactory,
            schedulerProvider: SchedulerProvider
        ): ArticleTagSearchPresenter =
                ArticleTagSearchPresenter(
                        siteId,
                        selectedTagsIds,
                        articleTagsLoader,
                        durationProvider,
                        genericItemFactory,
                        schedulerProvider
                )

        /**
         * Not scoped, so each request builds a new Adapter, and the fragment requests one. Tag
         * rows get the presenter's click callback through ArticleTagsSearchResultItemManager, and
         * GenericItemManager is registered next to it.
         */
        @Provides
        fun provideAdapter(
                @ForCommonsLib context: Context,
                @ArticleTagsSearchScope presenter: ArticleTagSearchPresenter,
                durationProvider: DurationProvider
        ): Adapter =
                Adapter(
                        listOf(
                                ArticleTagsSearchResultItemManager(
                                        context,
                                        presenter.articleTagClickCallback(),
                                        durationProvider
                                ),
                                GenericItemManager(durationProvider)
                        )
                )
    }
}
