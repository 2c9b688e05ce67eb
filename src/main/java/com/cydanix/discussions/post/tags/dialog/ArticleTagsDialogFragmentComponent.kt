/*
 * Declares the Dagger subcomponent that injects ArticleTagsDialogFragment, using a module built
 * from the fragment, its theme and a tag-click callback. Both provisions are scoped to
 * ArticleTagsDialogScope, so one component instance hands out a single decorator and a single
 * adapter.
 */
package com.cydanix.discussions.post.tags.dialog

import com.cydanix.commons.di.FragmentComponentBuilder
import com.cydanix.commons.di.fragment.FragmentComponent
import com.cydanix.commons.di.fragment.FragmentModule
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.theme.DiscussionThemeDecorator

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@ArticleTagsDialogScope
@Subcomponent(
        modules = [
            ArticleTagsDialogFragmentComponent.ArticleTagsDialogFragmentModule::class
        ]
)
internal interface ArticleTagsDialogFragmentComponent : FragmentComponent<ArticleTagsDialogFragment> {

    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<ArticleTagsDialogFragmentModule, ArticleTagsDialogFragmentComponent>

    @Module
    class ArticleTagsDialogFragmentModule(
            fragment: ArticleTagsDialogFragment,
            private val theme: DiscussionTheme,
            private val clickCallback: (ArticleTag) -> Unit) :
            FragmentModule<ArticleTagsDialogFragment>(fragment) {
        @Provides
        @ArticleTagsDialogScope
        fun provideDiscussionThemeDecorator() = DiscussionThemeDecorator(theme)

        @Provides
        @ArticleTagsDialogScope
        fun providesAdapter() = Adapter(listOf(ArticleTagsDialogItemManager(clickCallback)))
    }
}
