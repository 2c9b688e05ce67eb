/*
 * Builds the tag screen's Dagger subcomponent from a module that holds the activity and an
 * optional theme. The theme is resolved once per component under TagScope, falling back to the
 * provider's default for the activity when none was passed, and the decorator wraps that resolved
 * theme.
 */
package com.cydanix.discussions.post.tags.di

import com.cydanix.commons.di.ActivityComponentBuilder
import com.cydanix.commons.di.activity.ActivityComponent
import com.cydanix.commons.di.activity.ActivityModule
import com.cydanix.discussions.post.tags.TagActivity
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.theme.DiscussionThemeProvider

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@TagScope
@Subcomponent(
        modules = [
            TagActivityComponent.TagActivityModule::class
        ]
)
internal interface TagActivityComponent : ActivityComponent<TagActivity> {
    @Subcomponent.Builder
    interface Builder : ActivityComponentBuilder<TagActivityModule, TagActivityComponent>

    @Module
    class TagActivityModule(
            private val activity: TagActivity,
            private val theme: DiscussionTheme?
    ) : ActivityModule<TagActivity>(activity) {

        /**
         * Scoped, so the fallback default is created at most once per component instance.
         */
        @TagScope
        @Provides
        fun provideDiscussionTheme(themeProvider: DiscussionThemeProvider) = theme
                ?: themeProvider.provideDefaultTheme(activity)

        @Provides
        fun provideDiscussionThemeDecorator(@TagScope theme: DiscussionTheme) =
                DiscussionThemeDecorator(theme)
    }
}
