package com.cydanix.commons.gallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cydanix.commons.databinding.ActivityWikiGalleryBinding
import java.io.File

/**
 * Image picker screen: lets the user choose an image on the device and hands it back to the caller
 * as the "imageUri" extra of an OK result (and as a file, "imagePath", with its "mimeType"); closing it cancels.
 */
class WikiGalleryActivity : AppCompatActivity() {

    companion object {
        private const val KEY_EVENT_CONTEXT = "key_event_context"
        private const val KEY_TRACKING_CATEGORY = "key_tracking_category"
        private const val REQUEST_CODE_PICK = 1

        @JvmStatic
        fun createIntent(context: Context, eventContext: String?, trackingCategory: String?): Intent =
            Intent(context, WikiGalleryActivity::class.java)
                .putExtra(KEY_EVENT_CONTEXT, eventContext)
                .putExtra(KEY_TRACKING_CATEGORY, trackingCategory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWikiGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.permissionsRequiredView.visibility = View.GONE
        binding.close.setOnClickListener { finish() }
        if (savedInstanceState == null) {
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(pick, REQUEST_CODE_PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_PICK) return
        val uri = data?.data
        if (resultCode == Activity.RESULT_OK && uri != null) {
            setResult(Activity.RESULT_OK, Intent().putExtra("imageUri", uri).also { copyToCache(uri, it) })
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    /** The profile and post editors read the picked image as a file: a copy of it in the cache, left out if unreadable. */
    private fun copyToCache(uri: Uri, result: Intent) = runCatching {
        val copy = File(cacheDir, "picked_${System.currentTimeMillis()}")
        contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
        result.putExtra("imagePath", copy.path).putExtra("mimeType", contentResolver.getType(uri))
    }
}
