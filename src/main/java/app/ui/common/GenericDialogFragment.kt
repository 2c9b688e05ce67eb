/*
 * Shows a small dialog built from an icon, a title and a content string resource. newInstance puts
 * the three ids in the arguments, and onViewCreated reads them back to fill the layout. A zero id
 * hides the icon or blanks and hides that text. The close button's click subscription lives in a
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package app.ui.common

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
import app.ui.extensions.addTo
import app.ui.extensions.setVisibleOrGone
import io.reactivex.disposables.CompositeDisposable
import com.midelin.app.R
import com.jakewharton.rxbinding3.view.clicks

class GenericDialogFragment : DialogFragment() {
    private val disposable = CompositeDisposable()
    
    companion object {
        val TAG: String = GenericDialogFragment::class.java.name
        
        // Only resource ids are stored, so the arguments survive recreation; pass 0 to leave a
        // part out.
        fun newInstance(@DrawableRes iconResId: Int, @StringRes titleResId: Int, @StringRes contentResId: Int) = GenericDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("icon", iconResId)
                putInt("title", titleResId)
                putInt("content", contentResId)
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the dialog's own title area and keeps the default theme, since the layout draws
        // its own title.
        setStyle(STYLE_NO_TITLE, 0)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_generic_dialog, container, false)
    
    override fun onDestroyView() {
        // clear disposes the close-button subscription but keeps the container usable, so a
        // recreated view can add to it again.
        disposable.clear()
        super.onDestroyView()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments and absent keys both read as 0, which is the "not set" value
        // throughout.
        val iconRes = arguments?.getInt("icon") ?: 0
        val titleRes = arguments?.getInt("title") ?: 0
        val contentRes = arguments?.getInt("content") ?: 0
        // Nothing to show: close the dialog
        if (iconRes.plus(titleRes).plus(contentRes) == 0) dismiss()
        val itemIcon = view.findViewById<ImageView>(R.id.genericItemIcon)
        val itemLabel = view.findViewById<TextView>(R.id.genericItemLabel)
        val itemContent = view.findViewById<TextView>(R.id.genericItemContent)
        val itemClose = view.findViewById<ImageView>(R.id.genericItemClose)
        // ContextCompat resolves the drawable against the current theme; a zero id hides the icon.
        if (iconRes != 0) {
            itemIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconRes))
            itemIcon.setVisibleOrGone(true)
        } else {
            itemIcon.setVisibleOrGone(false)
        }
        itemLabel.setTextOrEmpty(titleRes)
        itemContent.setTextOrEmpty(contentRes)
        // Each click on close dismisses the dialog until the subscription is cleared.
        itemClose.clicks()
            .subscribe { dismiss() }
            .addTo(disposable)
    }
}
