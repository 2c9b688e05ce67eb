/*
 * Keeps the category list and the current selection, held in a BehaviorSubject seeded with the
 * initial id. The adapter writes clicks into that subject and reads it back to check buttons.
 * confirmSelection looks up the latest id.
 */
package discussions.category

import com.cydanix.discussions.data.Category
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

class CategoryPresenter(private val categories: List<Category>, selectedCategoryId: String) {
    private val selectedCategorySubject = BehaviorSubject.createDefault(selectedCategoryId)
    private var view: CategoryView? = null

    /**
     * Shows the categories when presenter's view is being bound.
     */
    fun attachView(view: CategoryView) {
        this.view = view
        view.showCategories(categories)
    }

    /**
     * Removes the view from presenter when it is detached.
     */
    fun detachView() {
        view = null
    }

    fun confirmSelection() {
        // If no category has the selected id, or no view is attached, nothing is returned and the
        // dialog stays open.
        categories.find { selectedCategorySubject.value == it.id }?.let {
            view?.returnSelectedCategory(it)
        }
    }

    fun getSelectionObservable(): Observable<String> = selectedCategorySubject

    fun getSelectionObserver(): Observer<String> = selectedCategorySubject
}
