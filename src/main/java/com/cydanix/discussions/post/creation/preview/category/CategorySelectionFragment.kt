/*
 * Shows a dialog of categories as radio rows and hands the chosen one to its target fragment.
 * newInstance packs the list and the initially selected id into arguments. onViewCreated reads
 * them back, builds the injection subcomponent, attaches the presenter and wires the list and
 * buttons. The presenter pushes the categories back through displayCategories, and on Done it
 * calls finishWithSelection, which delivers the result and closes the dialog. onDestroyView
 * detaches the presenter and clears the click subscriptions.
 */
package com.cydanix.discussions.post.creation.preview.category

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.di.SubcomponentBuilders
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.withArgs
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.discussions.R
import com.cydanix.discussions.data.Category
import com.midelin.app.extensions.bindView
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable
import java.util.ArrayList
import javax.inject.Inject

class CategorySelectionFragment : DialogFragment(), CategorySelectionView {

    @Inject
    lateinit var adapter: Adapter

    @Inject
    lateinit var presenter: CategorySelectionPresenter

    private val categoryList by bindView<RecyclerView>(R.id.category_list)

    private val cancelButton by bindView<View>(R.id.cancel_button)

    private val doneButton by bindView<View>(R.id.done_button)

    private val disposables = CompositeDisposable()

    override fun onStart() {
        super.onStart()
        // The null-safe calls skip the resize when there is no dialog or window.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the title bar; a theme of 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.dialog_category_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because it fills the lateinit presenter and adapter that the next lines
        // use, and reading them earlier would throw.
        onCreateComponent()
        // attachView calls displayCategories at once, so the adapter already has to be injected.
        presenter.attachView(this)
        categoryList.layoutManager = LinearLayoutManager(requireContext())
        categoryList.adapter = adapter
        // Cancel closes the dialog without calling the target, so no result is sent.
        cancelButton.clicks()
            .subscribe { dismissAllowingStateLoss() }
            .addTo(disposables)
        doneButton.clicks()
            .subscribe { presenter.doneClicked() }
            .addTo(disposables)
    }

    override fun onDestroyView() {
        // Detaching clears the presenter's reference, so it stops calling into a view that is
        // being torn down.
        presenter.detachView()
        disposables.clear()
        super.onDestroyView()
    }

    override fun finishWithSelection(category: Category) {
        val intent = Intent()
        // The cast picks the Serializable overload of putExtra, and it throws if Category is not
        // Serializable.
        intent.putExtra(EXTRA_CATEGORY, category as Serializable)
        // Calls the target fragment directly; if none is set, the result is dropped but the dialog
        // still closes.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)

        dismissAllowingStateLoss()
    }

    override fun displayCategories(categories: List<Category>) {
        adapter.call(categories)
    }

    private fun onCreateComponent() {
        // A missing categories argument makes this cast throw, since null cannot be cast to a
        // non-null ArrayList; a missing selected id throws IllegalStateException.
        @Suppress("UNCHECKED_CAST")
        val categories = arguments?.getSerializable(KEY_CATEGORIES) as ArrayList<Category>
        val initiallySelectedCategory = arguments?.getString(KEY_SELECTED_CATEGORY_ID)
            ?: throw IllegalStateException("Selected category id required")
        ((requireContext()
            .applicationContext as SubcomponentBuilders)
            .getFragmentComponentBuilder(CategorySelectionFragment::class.java) as CategorySelectionFragmentComponent.Builder)
            .module(
                CategorySelectionFragmentComponent.CategorySelectionFragmentModule(
                    this,
                    categories,
                    initiallySelectedCategory
                )
            )
            .build()
            .injectMembers(this)
    }

    companion object {
        val TAG: String = CategorySelectionFragment::class.java.name

        private const val KEY_CATEGORIES = "categories"

        private const val KEY_SELECTED_CATEGORY_ID = "selected_category_id"

        private const val EXTRA_CATEGORY = "category"

        /**
         * Copies the list into an ArrayList so it can be stored as a Serializable argument.
         */
        fun newInstance(categories: List<Category>, selectedCategoryId: String) =
            CategorySelectionFragment().withArgs(
                KEY_CATEGORIES to ArrayList(categories),
                KEY_SELECTED_CATEGORY_ID to selectedCategoryId
            )
    }

}
