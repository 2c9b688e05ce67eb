/*
 * Shows a user's bio as formatted HTML under a toolbar titled with the username, and routes taps
 * on its links to openDeepLink. Both values come from intent extras set by createIntent and are
 * required. If either is missing, an IllegalArgumentException is thrown when onCreate reads it.
 */
package com.midelin.app.profile.bio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.text.toSpannable
import com.midelin.app.extensions.bindView
import com.midelin.app.R
import com.midelin.app.deeplink.DeepLinkActivity
import app.core.ClickableLinkMovement
import app.core.HtmlConverter
import app.ui.extensions.empty
import app.ui.extensions.replaceUrlSpans

class BioDetailsActivity : AppCompatActivity() {

    private val toolbar: Toolbar by bindView(R.id.toolbar)

    private val toolbarTitle: TextView by bindView(R.id.toolbar_title)

    private val username: String
        get() = intent.getStringExtra(KEY_USERNAME) ?: throw IllegalArgumentException("Username is required")

    private val bio: String
        get() = intent.getStringExtra(KEY_BIO) ?: throw IllegalArgumentException("bio is required")

    private val bioField: TextView by bindView(R.id.bio)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bio_details)

        // The action bar title is cleared so that only the custom toolbarTitle view shows the
        // username.
        toolbar.title = String.empty
        setSupportActionBar(toolbar)
        with(toolbar) {
            setNavigationIcon(R.drawable.ic_back_button)
            setNavigationOnClickListener { finish() }
        }

        toolbarTitle.text = username

        // The bio HTML is converted to a spannable, and its URL spans are replaced with ones whose
        // url is passed to openDeepLink, which starts DeepLinkActivity.
        bioField.text = HtmlConverter.fromHtml(bio).toSpannable().replaceUrlSpans { openDeepLink(it) }
        bioField.movementMethod = ClickableLinkMovement
        // These lines follow the movementMethod assignment because setting a movement method on a
        // TextView turns clicking and long-clicking back on.
        bioField.isClickable = false
        bioField.isLongClickable = false
    }

    private fun openDeepLink(url: String) {
        startActivity(DeepLinkActivity.buildIntent(this, url))
    }

    companion object {

        fun createIntent(context: Context, username: String, bio: String): Intent =
                Intent(context, BioDetailsActivity::class.java)
                        .putExtra(KEY_USERNAME, username)
                        .putExtra(KEY_BIO, bio)

        private const val KEY_USERNAME = "username"

        private const val KEY_BIO = "bio"
    }
}
