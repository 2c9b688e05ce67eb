/*
 * Lets the user pick categories for one site in a themed dialog and publishes the chosen ids when
 * Done is pressed. The arguments from newInstance supply the site id, domain and theme. The theme
 * is stored in the scoped ThemeHolder before any injected styling object is built. The
 * repository's observable fills the list, and the Done click collects the items flagged
 * isSelected, pushes their id set to the repository, records tracking and dismisses. All
 * subscriptions share one CompositeDisposable, which is cleared when the view is destroyed.
 */
package discussion.category

import app.list.CategoryListAdapter
import app.list.attachToFragment
import app.discussions.tracking.DiscussionsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.discussions.categories.CategoryItem
import com.cydanix.discussions.categories.CategoryManager
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import app.discussions.tracking2.DiscussionsTrackingData
import app.ui.extensions.empty
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import discussion.theme.DiscussionTheme
import discussion.theme.ThemeApplier
import app.discussions.DiscussionsTrackingViewModel

internal class CategoryPickerDialog : DialogFragment(), AndroidScopeComponent {

    private val scopeOwner: Scope by fragmentScope()
    private val repository: CategoryManager by inject()
    private val themeDecorator: ThemeApplier by inject()
    private val themeHolder: ThemeHolder by inject()

    private val adapter: CategoryListAdapter by inject()
    private val viewModel: DiscussionsTrackingViewModel by viewModel()

    /**
     * This is assigned only when the repository's list observable emits. It holds the items given
     * to the adapter, whose check boxes set isSelected on them, and the Done handler reads it.
     */
    private lateinit var categories: List<CategoryItem>
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.category_picker, container, false)

    override fun onStart() {
        super.onStart()
        // Both dimensions wrap content; nothing is sized if the dialog or its window is null.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroyView() {
        // Using clear rather than dispose keeps the container usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    override val scope: Scope
        get() = scopeOwner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing site id fails immediately; a missing domain falls back to String.empty.
        val siteId = arguments?.getString(KEY_SITE_ID) ?: error("Site id can't be null")
        val domain = arguments?.getString(KEY_DOMAIN) ?: String.empty
        // This must run before setupCategoryList and the styling calls, because the scoped
        // ThemeApplier reads the holder's theme once, when it is first injected through the
        // adapter or themeDecorator. A missing theme makes this cast throw.
        themeHolder.theme = arguments?.getParcelable<DiscussionTheme>(KEY_THEME) as DiscussionTheme

        setupCategoryList(view, siteId)

        val cancelDisposable = view.findViewById<View>(R.id.cancel_button).clicks().subscribe { dismiss() }
        val doneDisposable = view.findViewById<View>(R.id.done_button).clicks().subscribe {
            val selectedCategoryList: List<CategoryItem> = categories.filter { it.isSelected }

            // Names of the selected categories joined for tracking, each followed by " | "
            var selectedCategories = ""
            val selectedCategoryIds = mutableListOf<String>()
            selectedCategoryList.forEach {
                // For selected items News and Sports this builds "News | Sports | ", trailing
                // separator included.
                selectedCategories += "${it.category.name} | "
                selectedCategoryIds += it.category.id
            }

            // Duplicate ids collapse here, so the tracked count is the number of distinct selected
            // ids. With nothing selected, an empty set is still published.
            val categoryIds = selectedCategoryIds.toSet()
            repository.changeSelectedCategoryIdsObserver(siteId).onNext(categoryIds)
            DiscussionsTracker.trackFilterCategoriesSelect(
                DiscussionsTracker.TrackingScreen.POST_LIST, categoryIds.size)
            viewModel.trackFilterApplied(DiscussionsTrackingData.DiscussionsTracking(siteId, domain, selectedCategories))
            dismiss()
        }

        disposables.addAll(cancelDisposable, doneDisposable)
        themeDecorator.styleText(view.findViewById<TextView>(R.id.cancel_button))
        themeDecorator.styleText(view.findViewById<TextView>(R.id.done_button))
    }

    private fun setupCategoryList(view: View, siteId: String) {
        val categoryList: RecyclerView = view.findViewById(R.id.category_list)
        categoryList.layoutManager = LinearLayoutManager(requireContext())
        categoryList.adapter = adapter

        // Each emission replaces the list that Done reads and resets the adapter's items.
        val disposable = repository.categoryListWithSelectionObservable(siteId).subscribe { items ->
            categories = items.toMutableList()
            adapter.setItems(categories)
        }

        disposables.add(disposable)
        attachToFragment(categoryList)
    }

    companion object {

        private const val KEY_SITE_ID = "site_id"
        private const val KEY_DOMAIN = "domain"
        private const val KEY_THEME = "theme"

        /**
         * Packs the arguments that onViewCreated reads; a dialog built without them fails there.
         */
        fun newInstance(
            siteId: String, domain: String, theme: DiscussionTheme
        ): CategoryPickerDialog = CategoryPickerDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_SITE_ID, siteId)
                putString(KEY_DOMAIN, domain)
                putParcelable(KEY_THEME, theme)
            }
        }
    }
}
