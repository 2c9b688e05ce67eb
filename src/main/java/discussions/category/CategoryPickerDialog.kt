/*
 * A dialog that lets the user pick one category and sends it back to its target fragment.
 * newInstance packs the list and the preselected id into arguments. onViewCreated copies them into
 * the scoped CategoryState before it first touches the presenter, because the presenter is built
 * from that state on first injection. The presenter then pushes the list through showCategories,
 * and the adapter's radio buttons feed the presenter's selection subject. Done asks the presenter
 * to resolve the chosen id, and the presenter calls returnSelectedCategory back.
 */
package discussions.category

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.CategoryListAdapter
import app.list.attachToFragment
import com.midelin.app.R
import com.midelin.app.extensions.bindView
import app.ui.extensions.addTo
import app.ui.extensions.withArguments
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.discussions.data.Category
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope

class CategoryPickerDialog : DialogFragment(), CategoryView, AndroidScopeComponent {

    companion object {
        val TAG = CategoryPickerDialog::class.java.name

        /**
         * The list is copied into an ArrayList so that readArguments can read it back with
         * getSerializable and cast it to ArrayList.
         */
        fun newInstance(
                categories: List<Category>,
                selectedCategoryId: String
        ) =
                CategoryPickerDialog().withArguments(
                        "categories" to ArrayList(categories),
                        "selected_category_id" to selectedCategoryId
                )
    }

    /**
     * Scoped instances from the module live as long as this fragment's scope, so each dialog gets
     * its own presenter and state.
     */
    override val scope: Scope by fragmentScope()

    private val categoryList: RecyclerView by bindView(R.id.category_list)

    private val cancelButton: View by bindView(R.id.cancel_button)

    private val doneButton: View by bindView(R.id.done_button)

    private val disposables = CompositeDisposable()
    /**
     * All three are resolved lazily on first access. That lets readArguments fill categoryState
     * before presenter is created.
     */
    private val adapter: CategoryListAdapter by inject()
    private val presenter: CategoryPresenter by inject()
    private val categoryState: CategoryState by inject()

    private fun readArguments() {
        // Throws if the arguments or this entry are missing, because null cannot be cast to a
        // non-null ArrayList.
        val categories = arguments?.getSerializable("categories") as ArrayList<Category>
        val selectedCategoryId = arguments?.getString("selected_category_id")
                ?: throw IllegalStateException("Selected category id required")
        // This must happen before the first access to presenter. Otherwise the presenter's factory
        // reads uninitialized lateinit fields and throws.
        categoryState.categories = categories
        categoryState.selectedCategoryId = selectedCategoryId
    }

    override fun showCategories(categories: List<Category>) {
        adapter.setItems(categories)
    }

    override fun returnSelectedCategory(category: Category) {
        val intent = Intent().apply {
            putExtra("category", category)
        }
        // The category goes out as the "category" extra through the target fragment's
        // onActivityResult. With no target fragment the result is dropped, but the dialog still
        // dismisses.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.category_picker, container, false)

    override fun onDestroyView() {
        // Detaching stops later presenter calls from reaching a destroyed view. Clearing
        // disposables ends the button click subscriptions.
        presenter.detachView()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.run {
            // This runs in onStart because the dialog's window is available by then. It shrinks
            // the window to fit its content.
            setLayout(WRAP_CONTENT, WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the state is filled first, then the first presenter access creates
        // the presenter and shows the list through the adapter.
        readArguments()
        presenter.attachView(this)
        categoryList.layoutManager = LinearLayoutManager(requireContext())
        categoryList.adapter = adapter

        cancelButton.clicks()
                .subscribe { dismiss() }
                .addTo(disposables)

        doneButton.clicks()
                .subscribe { presenter.confirmSelection() }
                .addTo(disposables)

        attachToFragment(categoryList)
    }
}
