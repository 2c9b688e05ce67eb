/*
 * Shows a grid of device images loaded through MediaImageRepository, lets the user select one, and
 * hands it back to the host activity as a RESULT_OK intent carrying path, URI, MIME type and EXIF
 * dimensions. Adapter rows of view type 0 are PickerAction entries, launched with a freshly
 * created temporary image file, and rows of type 1 are media items selected through
 * updateSelection. selectedPosition holds a data index (adapter position minus extraCount). It is
 * saved with photoPath and imageUri across instance state, so a restored selection or pending
 * capture can still finish. Loading runs on the io scheduler and switches the ViewAnimator between
 * children 0, 1 and 2.
 */
package app.photopicker

import actions.PermissionCallback
import actions.PickerAction
import analytics.dummy.EventTracker
import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ViewAnimator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import io.reactivex.android.schedulers.AndroidSchedulers
import app.core.FileUris
import app.core.ImageUtils
import app.core.picturesDirectory
import app.ui.common.GridSpacingItemDecoration
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import injection.KoinContext
import picker.R
import recycler.BaseRecyclerFragment
import schedulers.Schedulers
import java.io.File
import kotlin.math.min

class PhotoPickerFragment : BaseRecyclerFragment<GalleryAdapter>() {

    /**
     * Both values are read from the arguments in onCreate and embedded in every tracked click
     * event.
     */
    private var eventContext: String? = null
    private var trackingCategory: String? = null
    /**
     * Set by requestCameraPermission, invoked from the permission launcher's result and cleared in
     * onDestroy.
     */
    private var permissionCallback: PermissionCallback? = null

    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Starts as an empty CompositeDisposable so cancelLoading works before the first load; each
     * loadImages call replaces it with the new subscription.
     */
    private var loadDisposable: Disposable = CompositeDisposable()

    /**
     * Set per picker action launch and read when request code 1 returns; both are saved and
     * restored through instance state.
     */
    private var photoPath: String? = null
    /**
     * Holds either the capture target URI or the confirmed gallery item's URI; returnResult puts
     * it in the result and reads dimensions from it.
     */
    private var imageUri: Uri? = null

    /**
     * Resolved from KoinContext on first access, which happens in createAdapter.
     */
    private val viewModel: ImageLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinContext.get(this).getOrCreate(ImageLoader::class, null, null)
    }

    private val photoDir: File by picturesDirectory()

    /**
     * Index into the adapter's data, excluding the extraCount leading rows; NO_POSITION means
     * nothing is selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Assigned in onCreate, which must run before loadImages touches it.
     */
    private lateinit var imagesLoader: MediaImageRepository

    private var viewAnimator: ViewAnimator? = null
    private var sessionId: String? = null
    private var confirmButton: Button? = null

    companion object {
        @JvmStatic
        fun newInstance(eventContext: String?, trackingCategory: String?): PhotoPickerFragment {
            val frag = PhotoPickerFragment()
            Bundle(1).apply {
                putString("key_event_context", eventContext)
                putString("key_tracking_category", trackingCategory)
            }.also { frag.arguments = it }

            return frag
        }
    }

    /**
     * Sets the result on the activity and finishes it; the width and height extras are null when
     * imageUri is null.
     */
    private fun returnResult(imagePath: String?, mimeType: String) {
        val returnIntent = Intent()
        returnIntent.putExtra("imagePath", imagePath)
        returnIntent.putExtra("imageUri", imageUri)
        returnIntent.putExtra("mimeType", mimeType)
        val imageSize: Pair<Int, Int>? = imageUri?.let { getImageSize(it) }
        returnIntent.putExtra("imageWidth", imageSize?.first)
        returnIntent.putExtra("imageHeight", imageSize?.second)
        requireActivity().setResult(RESULT_OK, returnIntent)
        requireActivity().finish()
        requireActivity().overridePendingTransition(R.anim.b, R.anim.a)
    }

    /**
     * Reads TAG_IMAGE_WIDTH and TAG_IMAGE_LENGTH from EXIF, giving 0 for a missing tag and (0, 0)
     * when the resolver returns no stream; the stream is closed by use.
     */
    private fun getImageSize(uri: Uri): Pair<Int, Int> {
        val inputStream = requireContext().contentResolver.openInputStream(uri) ?: return Pair(0, 0)
        inputStream.use {
            val exif = ExifInterface(it)
            val imageWidth = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
            val imageHeight = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)

            return Pair(imageWidth, imageHeight)
        }
    }

    /**
     * Only checks that the file at the item's path still exists; the confirm button uses this to
     * drop entries deleted since loading.
     */
    private fun isValidItem(galleryItem: MediaItem): Boolean {
        val file = File(galleryItem.path)
        return file.exists()
    }

    /**
     * Shows child 0 while loading, child 2 after items arrive and child 1 on any error.
     */
    private fun loadImages() {
        viewAnimator!!.displayedChild = 0

        // Disposing the previous subscription first keeps an older load from overwriting a newer
        // list.
        cancelLoading()

        loadDisposable = imagesLoader.loadMediaItems(300)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribe(
                { items ->
                    adapter!!.setItems(items)

                    if (selectedPosition != RecyclerView.NO_POSITION) {
                        // Reapplies a restored selection. For example, index 5 with extraCount 2
                        // gives adapter position 7, clamped to items.size - 1 + extraCount when
                        // the list shrank.
                        val adjustedPos = selectedPosition + adapter!!.extraCount
                        updateSelection(min(adjustedPos, items.size - 1 + adapter!!.extraCount))
                        // Scrolls to the unclamped position, unlike the selection above.
                        recyclerView.scrollToPosition(adjustedPos)
                    }

                    viewAnimator!!.displayedChild = 2
                },
                { viewAnimator!!.displayedChild = 1 }
            )
    }

    /**
     * createTempFile gives a unique name inside photoDir and throws IOException if the file cannot
     * be created.
     */
    private fun createImageFile(): File {
        return File.createTempFile("image_", ".jpg", photoDir)
    }

    /**
     * Clears only the index and the confirm button; it is called after the selected item was
     * removed, so no item flag needs clearing.
     */
    private fun resetSelection() {
        selectedPosition = RecyclerView.NO_POSITION
        confirmButton!!.isEnabled = false
    }

    /**
     * Takes an adapter position. With extraCount 2, newPosition 7 stores selectedPosition 5 and
     * refreshes row 7. Reselecting the same row clears and then sets its flag, so it stays
     * selected.
     */
    private fun updateSelection(newPosition: Int) {
        if (selectedPosition != RecyclerView.NO_POSITION) {
            adapter!!.getItem(selectedPosition).isSelected = false
            // notifyItemChanged needs the adapter position, so extraCount is added back to the
            // data index.
            adapter!!.notifyItemChanged(selectedPosition + adapter!!.extraCount)
        }

        var hasSelection = false

        if (newPosition != RecyclerView.NO_POSITION) {
            selectedPosition = newPosition - adapter!!.extraCount
            adapter!!.getItem(selectedPosition).isSelected = true
            adapter!!.notifyItemChanged(newPosition)
            hasSelection = true
        }

        confirmButton!!.isEnabled = hasSelection
    }

    /**
     * Creates the file and its URI before launching so the action has a target, and remembers
     * photoPath for onActivityResult; the row at position must be a PickerAction or the cast
     * throws.
     */
    private fun launchAction(position: Int) {
        val photoFile = createImageFile()
        photoPath = photoFile.absolutePath
        imageUri = FileUris.getUriForFile(context, photoFile)

        adapter!!.getItems()[position].let {
            it as PickerAction
            trackAction(it)
            it.launch(this@PhotoPickerFragment, imageUri)
        }
    }

    private fun trackAction(action: PickerAction) {
        val value = "action=${action.name}-@@@-context=$eventContext"
        EventTracker.get().trackEvent(trackingCategory, "click", value)
    }

    private fun trackPhotoTapped() {
        val value = "action=PhotoTapped-@@@-context=$eventContext"
        EventTracker.get().trackEvent(trackingCategory, "click", value)
    }

    /**
     * Replaces any earlier callback; permissionLauncher is registered in onCreate, so calling this
     * earlier throws.
     */
    fun requestCameraPermission(callback: PermissionCallback?) {
        permissionCallback = callback
        permissionLauncher!!.launch(Manifest.permission.CAMERA)
    }

    override fun getLayoutRes(): Int {
        return R.layout.f
    }

    override fun getRecyclerViewId(): Int {
        return R.id.r
    }

    /**
     * Positions here are adapter positions: type 0 rows launch a picker action and type 1 rows
     * become the selection.
     */
    override fun onItemClick(view: View, position: Int) {
        when (adapter!!.getItemViewType(position)) {
            0 -> launchAction(position)
            1 -> updateSelection(position)
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    override fun getSpanCount(): Int {
        return resources.getInteger(R.integer.a)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            // photo taken by a picker action
            1 -> {
                trackPhotoTapped()
                val path = photoPath
                val mimeType = ImageUtils.getMimeTypeOrDefault(path, "image/*")
                returnResult(path, mimeType)

            }
            else -> throw IllegalStateException("Unknown request code")
        }
    }

    /**
     * Cells are screen width divided by the same span integer getSpanCount uses; for example 1080
     * px over 3 columns gives 360 px cells.
     */
    override fun createAdapter(): GalleryAdapter {
        val itemSize = resources.displayMetrics.widthPixels / resources.getInteger(R.integer.a)
        return GalleryAdapter(activity, itemSize, viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sessionId = System.currentTimeMillis().toString()

        // Created here so loadImages, first called from onViewCreated, finds it set.
        imagesLoader = MediaImageRepository(requireContext().contentResolver)

        eventContext = requireArguments().getString("key_event_context")
        trackingCategory = requireArguments().getString("key_tracking_category")

        // Restores the values written in onSaveInstanceState, so a capture started before
        // recreation can still return its path.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selected_item", RecyclerView.NO_POSITION)
            photoPath = savedInstanceState.getString("photoPath")
            imageUri = savedInstanceState.getParcelable("imageUri")
        }

        // Registered during onCreate, as the Activity Result API requires registration before the
        // fragment is started.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            permissionCallback?.onPermissionResult(result)
        }
    }

    /**
     * Unregisters the launcher, drops the callback and disposes any load still running.
     */
    override fun onDestroy() {
        super.onDestroy()
        permissionLauncher?.unregister()
        permissionCallback = null
        cancelLoading()
    }

    protected fun cancelLoading() {
        if (!loadDisposable.isDisposed) {
            loadDisposable.dispose()
        }
    }

    /**
     * Writes the three keys that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selected_item", selectedPosition)
        outState.putString("photoPath", photoPath)
        outState.putParcelable("imageUri", imageUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Turning off change animations lets notifyItemChanged from updateSelection rebind rows in
        // place.
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        viewAnimator = view.findViewById(R.id.j)

        val spacing = resources.getDimensionPixelSize(R.dimen.b)
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(spanCount, spacing)
        )

        // Closes the activity without setting a result.
        view.findViewById<View>(R.id.g).setOnClickListener { v ->
            requireActivity().finish()
            requireActivity().overridePendingTransition(R.anim.b, R.anim.a)
        }

        confirmButton = view.findViewById(R.id.b)
        // Only enabled while a selection exists. A file that has vanished is removed from the list
        // and the selection is cleared instead of being returned.
        confirmButton?.setOnClickListener { v ->
            val galleryItem = adapter!!.getItem(selectedPosition)

            if (isValidItem(galleryItem)) {
                imageUri = galleryItem.uri
                returnResult(galleryItem.path, galleryItem.mimeType)
            } else {
                adapter!!.removeItem(selectedPosition)
                adapter!!.notifyDataSetChanged()
                resetSelection()
            }
        }
        // Retry hook: reloads the whole list from scratch.
        view.findViewById<View>(R.id.s).setOnClickListener { v ->
            loadImages()
        }

        // Initial load, run once the view and the confirm button are bound.
        loadImages()
    }
}
