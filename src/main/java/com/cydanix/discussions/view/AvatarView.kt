/*
 * Displays a circular-style avatar image with an optional badge inside a frame, sized from an
 * AvatarSize and loaded through an ImageLoader. Construction inflates the layout and reads the
 * placeholder and mask attributes. applySize, or setAvatar on its first call, must run before
 * loadAvatar, clearImage or setBadgeResource, because it stores the loader and size those methods
 * require. The placeholder passed to the loader is built on each load, tinted when masking is
 * enabled.
 */
package com.cydanix.discussions.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.cydanix.discussions.post.ImageLoader
import com.midelin.app.R

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These view references are filled in by init right after inflation and are then dereferenced
     * with !! throughout.
     */
    private var avatarImage: ImageView? = null
    private var avatarFrame: FrameLayout? = null
    private var badgeImage: ImageView? = null
    private var placeholder: Drawable? = null
    private var useMask: Boolean = false
    private var hasForeground: Boolean = false
    /**
     * Stays null until applySize runs, and setAvatar and setBadgeResource use it to tell whether
     * sizing has happened.
     */
    private var avatarSize: AvatarSize? = null
    private var imageLoader: ImageLoader? = null

    /**
     * Built fresh on every read: it uses the XML placeholder, or the default avatar drawable when
     * none was given.
     */
    private val maskedAvatarPlaceholder: Drawable
        get() {
            val attachedPlaceholder = placeholder ?: ContextCompat.getDrawable(
                context,
                R.drawable.avatar_placeholder
            )!!
            if (useMask) {
                val maskedColor =
                    ContextCompat.getColor(context, R.color.avatar_placeholder_mask)
                // The drawable is copied and mutated before tinting, so that the multiply filter
                // does not spread to other users of the same drawable state. If there is no
                // constant state, the untinted original is returned instead.
                val newPlaceholder =
                    attachedPlaceholder.constantState?.newDrawable()?.mutate()
                newPlaceholder?.setColorFilter(maskedColor, PorterDuff.Mode.MULTIPLY)
                return if (newPlaceholder != null)
                    newPlaceholder
                else
                    attachedPlaceholder
            } else {
                return attachedPlaceholder
            }
        }

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.view_avatar, this)

        avatarFrame = findViewById(R.id.avatar_frame)
        avatarImage = findViewById(R.id.avatar_image)
        badgeImage = findViewById(R.id.avatar_badge)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AvatarView
        )

        try {
            // If the attribute cannot be read as a drawable, placeholder stays null and the getter
            // above uses the default drawable.
            placeholder = typedArray.getDrawable(
                R.styleable.AvatarView_placeholder
            )
        } catch (exception: Exception) {
            // falls back to the default placeholder
        }
        // Masking is on unless the layout turns it off.
        useMask = typedArray.getBoolean(
            R.styleable.AvatarView_maskPlaceholder,
            true
        )
        // The TypedArray has to be recycled after reading, or the styled-attribute buffer is never
        // released.
        typedArray.recycle()
    }

    fun hideBadge() {
        badgeImage!!.visibility = View.GONE
    }

    fun loadAvatar(url: String?, masked: Boolean) {

        // A null, empty or whitespace-only URL turns into a null Uri, so the loader gets only the
        // placeholder to show.
        val urlIsNotEmptyAndItIsNotJustWhitespace = url != null && url.trim { it <= ' ' }.isNotEmpty()
        val uri = if (urlIsNotEmptyAndItIsNotJustWhitespace) Uri.parse(url) else null
        // Throws if no ImageLoader has been stored yet through applySize.
        imageLoader!!.loadRemoteAvatar(avatarImage!!, uri, maskedAvatarPlaceholder, masked)
    }

    fun clearImage() {
        imageLoader!!.clearImage(avatarImage!!)
        // Both drawables are dropped after the loader is cleared, so a recycled view shows no
        // stale avatar or badge.
        avatarImage!!.setImageDrawable(null)
        badgeImage!!.setImageDrawable(null)
    }

    fun applyForeground() {
        hasForeground = true
        val foregroundDrawable = ContextCompat.getDrawable(context, R.drawable.avatar_foreground)
        avatarFrame!!.foreground = foregroundDrawable
    }

    fun setAvatar(
        url: String?, avatarSize: AvatarSize,
        imageLoader: ImageLoader?, masked: Boolean
    ) {
        checkNotNull(avatarSize)
        // Sizing and the loader are applied only on the first call. Later calls with a different
        // size or loader keep the first ones and only reload the image.
        if (this.avatarSize == null) {
            applySize(avatarSize, imageLoader)
        }
        loadAvatar(url, masked)
    }

    /**
     * The loader is stored before the NO_CHANGE check, so NO_CHANGE still makes the view usable
     * but leaves its layout sizes as inflated.
     */
    fun applySize(avatarSize: AvatarSize, imageLoader: ImageLoader?) {
        checkNotNull(avatarSize)
        this.avatarSize = avatarSize
        this.imageLoader = imageLoader

        if (avatarSize == AvatarSize.NO_CHANGE) {
            return
        }

        // The image gets a square size from outsideSize, and the frame gets an equal badge margin
        // on all four sides.
        val avatarLayoutParams = avatarImage!!.layoutParams as LayoutParams
        val pxSize = resources.getDimensionPixelSize(avatarSize.outsideSize)
        avatarLayoutParams.height = pxSize
        avatarLayoutParams.width = pxSize

        val frameLayoutParams = avatarFrame!!.layoutParams as LayoutParams
        val pxBadgeMargin = resources.getDimensionPixelSize(avatarSize.badgeMargin)
        frameLayoutParams.setMargins(pxBadgeMargin, pxBadgeMargin, pxBadgeMargin, pxBadgeMargin)
    }

    fun setBadgeResource(@DrawableRes resId: Int) {
        // Throws IllegalStateException unless a size has been applied first.
        checkNotNull(avatarSize)
        badgeImage!!.setImageResource(resId)
        badgeImage!!.visibility = View.VISIBLE
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)

        // Apply the foreground lazily, once a click listener is set.
        if (!hasForeground) {
            applyForeground()
        }
    }


    /**
     * Both values are dimension resource ids. NO_CHANGE holds 0 for each, and these are never
     * resolved because applySize returns before reading them.
     */
    enum class AvatarSize constructor(
        val outsideSize: Int,
        val badgeMargin: Int
    ) {
        SMALL_30(R.dimen.avatar_size_30, R.dimen.avatar_badge_margin_30),
        SMALL_30_NO_BADGE(R.dimen.avatar_size_30, R.dimen.avatar_no_badge_margin_30),
        NO_CHANGE(0, 0)
    }
}
