/*
 * Declares how the app obtains the topic, global search and bookmarks fragment modules, whose
 * constructor arguments come from the caller.
 */
package com.midelin.app.di

import android.content.Context

import com.midelin.app.bookmark.di.BookmarksFragmentComponent
import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.search.di.GlobalSearchFragmentComponent
import com.midelin.app.topic.di.TopicFragmentModule

/**
 * These modules take constructor arguments, so Dagger cannot create them itself, and the caller
 * must build them and hand them to the component.
 */
interface ModuleFactory {

    fun createTopicFragmentModule(
        topicSlug: String,
        hasLessSpace: Boolean,
        theme: InterestTheme
    ): TopicFragmentModule

    fun createGlobalSearchFragmentModule(context: Context): GlobalSearchFragmentComponent.GlobalSearchFragmentModule

    fun createBookmarksFragmentModule(context: Context): BookmarksFragmentComponent.BookmarksFragmentModule
}
