/*
 * Declares the subcomponent that injects the selection fragment and keeps one presenter for each
 * built component. The module takes the values the fragment read from its arguments and provides
 * the presenter and the adapter. The adapter's row manager is wired to that same presenter's
 * selection subject, so row clicks and checked states share one source.
 */
package com.cydanix.discussions.post.creation.preview.category

import com.cydanix.commons.di.FragmentComponentBuilder
import com.cydanix.commons.di.fragment.FragmentComponent
import com.cydanix.commons.di.fragment.FragmentModule
import com.cydanix.commons.di.scope.PresenterScope
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.discussions.data.Category
import dagger.Provides
import dagger.Subcomponent

@PresenterScope
@Subcomponent(modules = [CategorySelectionFragmentComponent.CategorySelectionFragmentModule::class])
interface CategorySelectionFragmentComponent :
    FragmentComponent<CategorySelectionFragment> {

    @Subcomponent.Builder
    interface Builder :
        FragmentComponentBuilder<CategorySelectionFragmentModule, CategorySelectionFragmentComponent>

    @dagger.Module
    class CategorySelectionFragmentModule(
        fragment: CategorySelectionFragment,
        private val categories: List<Category>,
        private val selectedCategoryId: String
    ) : FragmentModule<CategorySelectionFragment>(fragment) {

        @PresenterScope
        @Provides
        fun provideSelectionPresenter() = CategorySelectionPresenter(categories, selectedCategoryId)

        /**
         * Not scoped, so each injection builds a new Adapter, but the presenter it receives is the
         * scoped instance from the provider above.
         */
        @Provides
        fun providesAdapter(
            @PresenterScope presenter: CategorySelectionPresenter
        ) = Adapter(
            listOf(
                CategorySelectionItemManager(presenter.itemSelectionObserver(), presenter.itemSelectionObservable())
            )
        )
    }

}
