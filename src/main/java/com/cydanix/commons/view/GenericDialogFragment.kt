/*
 * Dialog that shows an optional icon, title and text, each given as a resource id. newInstance
 * stores the ids in the fragment arguments, which the framework keeps across recreation.
 * onViewCreated reads the ids back, binds them to the dialog_generic views and wires the close
 * button to dismiss. The click subscription is held in a CompositeDisposable that onDestroy
 * clears.
 */
package com.cydanix.commons.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.R
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.setVisible
import io.reactivex.disposables.CompositeDisposable

class GenericDialogFragment : DialogFragment() {

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style without a title bar; theme 0 lets DialogFragment pick the default theme for that
        // style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_generic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or keys read as 0, the same value newInstance uses for an absent
        // resource.
        val icon = arguments?.getInt(KEY_ICON) ?: 0
        val title = arguments?.getInt(KEY_TITLE) ?: 0
        val content = arguments?.getInt(KEY_CONTENT) ?: 0
        // With all default ids the sum is 0, and the dialog dismisses itself.
        if (icon + title + content == 0) dismiss()
        val iconView = view.findViewById<ImageView>(R.id.genericItemIcon)
        val labelView = view.findViewById<TextView>(R.id.genericItemLabel)
        val contentView = view.findViewById<TextView>(R.id.genericItemContent)
        val closeView = view.findViewById<ImageView>(R.id.genericItemClose)
        when {
            // A non-zero icon id is resolved into a drawable and shown; 0 hides the icon view.
            icon != 0 -> {
                iconView.setImageDrawable(ContextCompat.getDrawable(requireContext(), icon))
                iconView.setVisible(true)
            }
            else -> iconView.setVisible(false)
        }
        // Title and content go through the resource-id overload of setVisibleText in
        // GenericDialogFragmentKt.
        labelView.setVisibleText(title)
        contentView.setVisibleText(content)
        closeView
            .clicks()
            .subscribe { dismiss() }
            .addTo(disposable)
    }

    override fun onDestroy() {
        // Clearing before super disposes the close-button subscription, so it no longer calls
        // dismiss.
        disposable.clear()
        super.onDestroy()
    }

    companion object {

        val TAG: String = GenericDialogFragment::class.java.name

        fun newInstance(@DrawableRes iconResId: Int = 0,
                        @StringRes titleResId: Int = 0,
                        @StringRes contentResId: Int = 0): GenericDialogFragment {
            val fragment = GenericDialogFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_ICON, iconResId)
            bundle.putInt(KEY_TITLE, titleResId)
            bundle.putInt(KEY_CONTENT, contentResId)
            fragment.arguments = bundle
            return fragment
        }

        private const val KEY_ICON = "icon"

        private const val KEY_TITLE = "title"

        private const val KEY_CONTENT = "content"
    }
}
