/*
 * Shows a single-choice dialog of night modes with the stored theme preselected, and passes the
 * picked mode to a callback before dismissing.
 */
package settings

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import androidx.appcompat.app.AlertDialog
import app.theme2.ThemeStorage
import app.theme3.NightMode
import com.midelin.app.R

class ThemeChooser(private val themePreferences: ThemeStorage) {
  fun showThemePicker(context: Context, callback: (NightMode) -> Unit) {
    val builder = AlertDialog.Builder(context, R.style.AlertDialogStyle)
    builder.setTitle(R.string.dark_mode)
    val items = NightMode.values()
        // AUTOMATIC mode is only offered above API P
        .filter { it != NightMode.AUTOMATIC || Build.VERSION.SDK_INT > Build.VERSION_CODES.P }
    // indexOf gives -1 when the stored theme is not in the filtered list, e.g. AUTOMATIC on API P
    // or lower, and -1 leaves no item checked.
    val checked = items.indexOf(themePreferences.theme)
    val labels = items.map { context.getString(it.labelResource) }.toTypedArray()
    builder.setSingleChoiceItems(labels, checked) { di, item ->
      onThemeSelected(items, callback, di, item)
    }
    builder.create().show()
  }

  private fun onThemeSelected(
    items: List<NightMode>,
    callback: (NightMode) -> Unit,
    di: DialogInterface,
    item: Int
  ) {
    // The index points into the filtered list, so it matches the labels shown.
    callback(items[item])
    di.dismiss()
  }
}
