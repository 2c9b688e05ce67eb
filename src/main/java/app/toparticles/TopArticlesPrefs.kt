/*
 * Stores one string per site in a private SharedPreferences file named after the site id. Reads
 * return an empty string when nothing is stored, and writes are committed asynchronously through
 * apply().
 */
package app.toparticles

import android.content.Context
import com.cydanix.commons.extensions.EMPTY

class TopArticlesPrefs(context: Context, siteId: String) {
  private val prefs = context.getSharedPreferences("$siteId-top-articles-storage", Context.MODE_PRIVATE)
  private val key = "$siteId-top-wiki-articles"

  fun readContent(): String {
    return prefs.getString(key, String.EMPTY) ?: String.EMPTY
  }

  fun writeContent(content: String) {
    prefs.edit()
        .putString(key, content)
        .apply()
  }
}
