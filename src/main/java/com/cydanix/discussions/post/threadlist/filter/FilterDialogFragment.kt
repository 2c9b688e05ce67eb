/*
 * Shows a dialog that lists a site's categories as checkboxes. On Done it publishes the set of
 * selected category ids for that site and records a tracking event. onViewCreated reads the site
 * id and theme placed in the arguments by newInstance, injects the fields, fills the list, then
 * wires the two buttons. The items held in categories are the objects the adapter binds, so
 * checkbox toggles change their isSelected flags and Done reads those flags. All subscriptions
 * share one CompositeDisposable, which is cleared in onDestroy.
 */
package com.cydanix.discussions.post.threadlist.filter

import android.os.Bundle
import app.discussions.tracking.DiscussionsTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.di.SubcomponentBuilders
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.discussions.R
import com.cydanix.discussions.categories.CategoryItem
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class FilterDialogFragment : DialogFragment() {

    @Inject
    lateinit var adapter: Adapter

    @Inject
    lateinit var categoryManager: CategoryManager

    @Inject
    lateinit var themeDecorator: DiscussionThemeDecorator

    /**
     * Set only when the category observable emits; the Done handler reads it.
     */
    private lateinit var categories: List<CategoryItem>

    private val disposable = CompositeDisposable()

    override fun onStart() {
        super.onStart()

        // Both dimensions are WRAP_CONTENT, so the dialog window sizes itself to its content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException with this message if the fragment was built without the
        // site id argument.
        val siteId = checkNotNull(arguments?.getString(KEY_SITE_ID)) { "Site id can't be null" }
        // The cast to a non-null DiscussionTheme fails if the theme argument is absent.
        val theme = arguments?.getSerializable(KEY_THEME) as DiscussionTheme

        // Must run before setupCategoryList, because adapter and categoryManager are lateinit
        // fields filled by injection.
        onCreateComponents(theme)
        setupCategoryList(view, siteId)

        disposable.addAll(
            view.findViewById<View>(R.id.cancel_button)
                .clicks()
                .subscribe { dismiss() },
            view.findViewById<View>(R.id.done_button)
                .clicks()
                .subscribe {
                    // For example, items with ids "1" (selected), "2" (not selected) and "3"
                    // (selected) give {"1", "3"}, and the tracker receives 2.
                    val categoryIds = categories
                        .filter { it.isSelected }
                        .map { it.category.id }
                        .toSet()
                    // Pushes the selection to the per-site observer, so subscribers to that site's
                    // selection get the new id set.
                    categoryManager.changeSelectedCategoryIdsObserver(siteId).onNext(categoryIds)
                    DiscussionsTrackerUtil.filtersSelected(DiscussionsTracker.TrackingScreen.POST_LIST, categoryIds.size)
                    dismiss()
                }
        )
        themeDecorator.decorateDialogButton(view.findViewById(R.id.cancel_button))
        themeDecorator.decorateDialogButton(view.findViewById(R.id.done_button))
    }

    private fun onCreateComponents(theme: DiscussionTheme) {
        (requireContext().applicationContext as SubcomponentBuilders)
            .getFragmentComponentBuilder(FilterDialogFragment::class.java)
            .let { it as FilterDialogFragmentComponent.Builder }
            .module(FilterDialogFragmentComponent.FilterDialogFragmentModule(this, theme))
            .build()
            .let { it as FilterDialogFragmentComponent }
            .injectMembers(this)
    }

    override fun onDestroy() {
        disposable.clear()

        super.onDestroy()
    }

    private fun setupCategoryList(view: View, siteId: String) {
        view.findViewById<RecyclerView>(R.id.category_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified reference is needed because inside apply, a bare adapter would name
            // the RecyclerView's own adapter property.
            adapter = this@FilterDialogFragment.adapter
        }

        disposable.add(
            categoryManager.categoryListWithSelectionObservable(siteId)
                .subscribe {
                    // The list is copied, but the CategoryItem objects stay shared, so selections
                    // made through the checkboxes show up in categories. Each emission replaces
                    // the list and reloads the adapter.
                    categories = it.toMutableList()
                    adapter.call(categories)
                }
        )
    }

    companion object {
        private const val KEY_SITE_ID = "site_id"
        private const val KEY_THEME = "theme"

        /**
         * Build the fragment only through this factory, because onViewCreated requires both
         * arguments.
         */
        fun newInstance(siteId: String, theme: DiscussionTheme) = FilterDialogFragment()
            .apply {
                val args = Bundle()
                args.putString(KEY_SITE_ID, siteId)
                args.putSerializable(KEY_THEME, theme)
                arguments = args
            }
    }
}
