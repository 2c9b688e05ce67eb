/*
 * Holds the category list and the currently selected id, which starts at the initial one. Row
 * clicks write ids into one BehaviorSubject that is exposed both as an observer and as an
 * observable. doneClicked looks up the latest id, and if no category matches it, Done does
 * nothing.
 */
package com.cydanix.discussions.post.creation.preview.category

import com.cydanix.discussions.data.Category
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

class CategorySelectionPresenter(
    private val categories: List<Category>,
    selectedCategoryId: String
) {

    private val itemSelectionSubject = BehaviorSubject.createDefault(selectedCategoryId)

    private var view: CategorySelectionView? = null

    fun attachView(view: CategorySelectionView) {
        this.view = view

        view.displayCategories(categories)
    }

    fun detachView() {
        view = null
    }

    fun doneClicked() {
        categories.firstOrNull { it.id == itemSelectionSubject.value }?.also {
            view?.finishWithSelection(it)
        }
    }

    fun itemSelectionObservable(): Observable<String> = itemSelectionSubject

    fun itemSelectionObserver(): Observer<String> = itemSelectionSubject
}
