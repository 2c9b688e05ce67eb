package links

import android.net.Uri

/**
 * Names the site a followed link in a post leads to, for the link-click event: links inside the
 * community count as internal, others by their host.
 */
object NullSink {

    fun linkType(url: String, isInternalLink: Boolean): String =
        if (isInternalLink) "internal" else Uri.parse(url).host ?: "external"
}
