/*
 * Gives each CategoryPickerDialog scope its own CategoryState, CategoryPresenter and
 * CategoryListAdapter.
 */
package discussions.category

import app.list.CategoryListAdapter
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module (dependency injection wrapper) for CategoryPickerDialog and its dependencies.
 */
val module: Module = module(createdAtStart = false) {
    scope<CategoryPickerDialog> {
        scoped { CategoryState() }

        // The presenter copies the state's values when first resolved, so both lateinit fields
        // must already be set by then.
        scoped { get<CategoryState>().run { CategoryPresenter(categories, selectedCategoryId) } }

        scoped {
            get<CategoryPresenter>().run {
                CategoryListAdapter(listOf(CategoryAdapter(getSelectionObserver(), getSelectionObservable())))
            }
        }
    }
}
