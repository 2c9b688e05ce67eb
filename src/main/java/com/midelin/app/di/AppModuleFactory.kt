/*
 * Builds the Dagger modules for the topic, global search and bookmarks fragments by calling each
 * module's constructor with the caller's arguments unchanged.
 */
package com.midelin.app.di

import android.content.Context

import com.midelin.app.bookmark.di.BookmarksFragmentComponent
import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.search.di.GlobalSearchFragmentComponent
import com.midelin.app.topic.di.TopicFragmentModule

/**
 * Holds no state, so one instance can serve any number of calls, and each call returns a new
 * module.
 */
class AppModuleFactory : ModuleFactory {

    override fun createTopicFragmentModule(topicSlug: String, hasLessSpace: Boolean, theme: InterestTheme): TopicFragmentModule {
        // A slug or theme is passed on as given; nothing here checks it, including an empty slug.
        return TopicFragmentModule(topicSlug, hasLessSpace, theme)
    }

    override fun createGlobalSearchFragmentModule(context: Context): GlobalSearchFragmentComponent.GlobalSearchFragmentModule {
        return GlobalSearchFragmentComponent.GlobalSearchFragmentModule(context)
    }

    override fun createBookmarksFragmentModule(context: Context): BookmarksFragmentComponent.BookmarksFragmentModule {
        return BookmarksFragmentComponent.BookmarksFragmentModule(context)
    }
}
