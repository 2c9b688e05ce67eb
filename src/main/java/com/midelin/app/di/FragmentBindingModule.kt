/*
 * Registers the discussion and gallery fragments' Dagger subcomponents and binds each one's
 * Builder into a multibound map. The map is keyed by the fragment class in @FragmentKey, and its
 * values are typed as FragmentComponentBuilder<*, *>. A component that installs this module can
 * look up the builder for a fragment's class and build that fragment's subcomponent. Dialog
 * fragments, such as the filter and article tags dialogs, go into the same map as ordinary
 * fragments. The eleven listed subcomponents and the eleven @Binds methods pair one to one.
 */
package com.midelin.app.di

import com.cydanix.commons.di.FragmentComponentBuilder
import com.cydanix.commons.di.fragment.FragmentKey
import com.cydanix.commons.gallery.WikiGalleryFragment
import com.cydanix.commons.gallery.WikiGalleryFragmentComponent
import com.cydanix.discussions.post.creation.poll.PostPollFragment
import com.cydanix.discussions.post.creation.poll.PostPollFragmentComponent
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragment
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent
import com.cydanix.discussions.post.creation.preview.PostPreviewFragment
import com.cydanix.discussions.post.creation.preview.category.CategorySelectionFragment
import com.cydanix.discussions.post.creation.preview.category.CategorySelectionFragmentComponent
import com.cydanix.discussions.post.creation.preview.di.PostPreviewFragmentComponent
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchFragment
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchFragmentComponent
import com.cydanix.discussions.post.postlist.PostListFragment
import com.cydanix.discussions.post.postlist.PostListFragmentComponent
import com.cydanix.discussions.post.tags.TagFragment
import com.cydanix.discussions.post.tags.di.TagFragmentComponent
import com.cydanix.discussions.post.tags.dialog.ArticleTagsDialogFragment
import com.cydanix.discussions.post.tags.dialog.ArticleTagsDialogFragmentComponent
import com.cydanix.discussions.post.threadlist.ThreadListFragment
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent
import com.cydanix.discussions.post.threadlist.filter.FilterDialogFragment
import com.cydanix.discussions.post.threadlist.filter.FilterDialogFragmentComponent

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(
    subcomponents = [
        CategorySelectionFragmentComponent::class,
        FilterDialogFragmentComponent::class,
        ThreadListFragmentComponent::class,
        PostListFragmentComponent::class,
        WikiGalleryFragmentComponent::class,
        PostPreviewFragmentComponent::class,
        PostPollFragmentComponent::class,
        ArticleTagsDialogFragmentComponent::class,
        ArticleTagSearchFragmentComponent::class,
        TagFragmentComponent::class,
        PostEditorFragmentComponent::class
    ]
)
abstract class FragmentBindingModule {

    /**
     * The method name plays no part in the binding: this one is keyed by CategorySelectionFragment
     * even though its name starts with selection.
     */
    @Binds
    @IntoMap
    @FragmentKey(CategorySelectionFragment::class)
    abstract fun selectionFragmentComponentBuilder(
        builder: CategorySelectionFragmentComponent.Builder
    ): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(FilterDialogFragment::class)
    abstract fun filterDialogFragmentComponentBuilder(
        builder: FilterDialogFragmentComponent.Builder
    ): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(ThreadListFragment::class)
    abstract fun threadListFragmentComponentBuilder(
        builder: ThreadListFragmentComponent.Builder
    ): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(PostListFragment::class)
    abstract fun postListFragmentComponentBuilder(
        builder: PostListFragmentComponent.Builder
    ): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(WikiGalleryFragment::class)
    abstract fun wikiGalleryFragmentComponentBuilder(
        builder: WikiGalleryFragmentComponent.Builder
    ): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(PostPreviewFragment::class)
    abstract fun postPreviewFragmentComponentBuilder(
        builder: PostPreviewFragmentComponent.Builder
    ): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(PostPollFragment::class)
    abstract fun postPollFragmentComponentBuilder(
        builder: PostPollFragmentComponent.Builder
    ): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(ArticleTagsDialogFragment::class)
    abstract fun postArticleTagsDialogFragmentComponentBuilder(
        builder: ArticleTagsDialogFragmentComponent.Builder
    ): FragmentComponentBuilder<*, *>

    @Binds
    @IntoMap
    @FragmentKey(ArticleTagSearchFragment::class)
    abstract fun articleTagSearchFragmentComponentBuilder(
        builder: ArticleTagSearchFragmentComponent.Builder
    ): FragmentComponentBuilder<*, *>

    /**
     * TagFragment is keyed separately from TagActivity: the two live in different maps, so the
     * shared name causes no clash.
     */
    @Binds
    @IntoMap
    @FragmentKey(TagFragment::class)
    abstract fun tagFragmentComponentBuilder(
        builder: TagFragmentComponent.Builder
    ): FragmentComponentBuilder<*, *>

    /**
     * Adding a fragment needs both a new entry in the subcomponents array and a new method like
     * this one. Without the entry, its Builder is unbound; without the method, the map has no
     * builder for that fragment.
     */
    @Binds
    @IntoMap
    @FragmentKey(PostEditorFragment::class)
    abstract fun postEditorFragmentComponentBuilder(
        builder: PostEditorFragmentComponent.Builder
    ): FragmentComponentBuilder<*, *>
}
