package com.garrotia.design.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.AvatarBinding
import unnamed.DrawableIds
import androidx.appcompat.content.res.AppCompatResources
import unnamed.KeypadTouchStyleable
import unnamed.MaskTransformation
import unnamed.MaskFactory
import unnamed.ResourceIds

/**
 * A custom [ConstraintLayout] that displays an avatar with an optional availability icon.
 *
 * The [Avatar] can display the avatar as either an image or text, and it supports customizable sizes.
 *
 * @property binding The binding object for the layout, allowing interaction with the view elements.
 */
class Avatar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    // View binding
    private val binding =
        AvatarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The binding property is declared above this block, so the layout is already inflated when
     * the attributes below are applied to its views.
     */
    init {
        // Load attributes
        val ta =
            context.theme.obtainStyledAttributes(attrs, KeypadTouchStyleable.Avatar, 0, 0)
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            // Set size
            setSize(ta.getInt(KeypadTouchStyleable.Avatar_size, AvatarLg))
            // Set visibility of the availability icon
            val showAvailabilityIcon =
                ta.getBoolean(KeypadTouchStyleable.Avatar_showAvailabilityIcon, false)
            binding.availabilityIcon.visibility =
                if (showAvailabilityIcon) VISIBLE else GONE
            // Load image from drawable
            ta.getDrawable(KeypadTouchStyleable.Avatar_image)?.let {
                binding.avatarImage.setImageDrawable(it)
                // Show avatar image
                showAvatarImage()
            }
        } finally {
            // Recycle attributes
            ta.recycle()
        }
    }

    /**
     * Hides the availability icon.
     */
    fun hideAvailabilityIcon() {
        binding.availabilityIcon.visibility = GONE
    }

    /**
     * Shows the availability icon with the specified drawable resource.
     *
     * @param icon The resource ID of the drawable to display as the availability icon.
     */
    fun showAvailabilityIcon(@DrawableRes icon: Int) {
        binding.availabilityIcon.visibility = VISIBLE
        binding.availabilityIcon.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                icon
            )
        )
    }

    /**
     * Shows the avatar image and hides the initial text.
     */
    fun showAvatarImage() {
        binding.avatarImage.visibility = VISIBLE
        binding.avatarInitial.visibility = GONE
    }

    /**
     * Loads the avatar image from a URL or shows initial text based on the provided initials.
     *
     * @param url The URL of the avatar image.
     * @param initials The initials to display if no image is available.
     * @param placeholder Placeholder drawable resource.
     * @param customMaskTransformation Custom transformation for the image mask.
     */
    fun loadAvatar(
        url: String?,
        initials: String?,
        placeholder: Int = DrawableIds.avatarPlaceholder,
        customMaskTransformation: MaskTransformation? = null
    ) {
        val maskTransformation = customMaskTransformation ?: MaskFactory.getMask(context)
        // A non-blank URL takes priority over initials. The initials are still passed on so they
        // can show while the image loads and if it fails.
        when {
            !url.isNullOrBlank() -> showPicture(
                url,
                placeholder,
                maskTransformation,
                initials
            )

            // Initials alone are shown only when the URL is null or blank.
            !initials.isNullOrBlank() -> showInitial(initials)
            else -> showPicture("", placeholder, maskTransformation)
        }
    }

    /** loadAvatar under the name the item views call it by. */
    fun setAvatar(url: String?, initials: String?, placeholder: Int = DrawableIds.avatarPlaceholder) =
        loadAvatar(url, initials, placeholder)

    /** Shows [imageRes] when given, else the picture at [avatarUrl] or the initials. */
    fun updateAvatar(avatarUrl: String?, initials: String?, @DrawableRes imageRes: Int? = null) {
        if (imageRes != null) setIcon(imageRes) else loadAvatar(avatarUrl, initials)
    }

    /** Shows a drawable in place of a picture. */
    fun setIcon(@DrawableRes icon: Int) {
        showAvatarImage()
        binding.avatarImage.setImageResource(icon)
    }

    /**
     * Displays the initials as a text view.
     *
     * @param initials The initials to display.
     */
    fun showInitials(initials: String) {
        // The image view's visibility is not changed here. This lets the initials sit over the
        // image while it loads; showInitial hides the image first.
        binding.avatarInitial.visibility = VISIBLE
        binding.avatarInitial.text = initials
    }

    /**
     * Displays the initial text view instead of the image.
     *
     * @param initial The initial string to display.
     */
    fun showInitial(initial: String) {
        binding.avatarImage.visibility = GONE
        showInitials(initial)
    }

    /**
     * Displays the avatar image from a URL.
     *
     * @param url The URL of the avatar image.
     * @param error Drawable resource shown when the image cannot be loaded.
     * @param maskTransformation Mask transformation for the image.
     * @param initials Optional initials to display while loading and if the image fails to load.
     */
    fun showPicture(
        url: String,
        @DrawableRes error: Int,
        maskTransformation: MaskTransformation,
        initials: String? = null
    ) = with(binding.avatarImage) {
        visibility = VISIBLE
        // Initials present: they are shown during loading, and the placeholder below is null so it
        // does not replace them.
        if (!initials.isNullOrBlank()) {
            showInitials(initials)
        } else if (url.isBlank()) {
            showAvatarImage()
        }
        loadImage(
            url = url,
            placeholder = if (!initials.isNullOrBlank()) null else error,
            error = error,
            maskTransformation = maskTransformation,
            onSuccess = {
                binding.avatarInitial.visibility = GONE
            },
            onFailure = {
                initials?.let {
                    // Blank but non-null initials match neither branch, so the views stay as they
                    // were set before loading.
                    if (it.isNotBlank()) {
                        showInitial(it)
                    }
                } ?: showAvatarImage()
            }
        )
    }

    /**
     * Sets a click listener for the edit photo button.
     *
     * @param clickListener The [View.OnClickListener] to handle click events.
     */
    fun setEditPhotoClickListener(clickListener: View.OnClickListener) =
        with(binding.editPhoto) {
            setOnClickListener(clickListener)
        }

    /**
     * Sets the avatar frame's width and height from the given size attribute value.
     */
    fun setSize(size: Int) {
        // The layout params are changed in place. requestLayout is needed because changing their
        // fields alone does not re-measure the frame.
        binding.avatarFrame.layoutParams.also {
            val resId = when (size) {
                AvatarMd -> ResourceIds.avatarSizeMd
                AvatarSm -> ResourceIds.avatarSizeSm
                AvatarXl -> ResourceIds.avatarSizeXl
                else -> ResourceIds.avatarSizeLg
            }
            // getDimension returns a float that toInt truncates, e.g. 40.75 becomes 40 pixels.
            val sizeInPixel =
                context.resources.getDimension(resId).toInt()
            // Width and height share one value, so the frame is always square.
            it.height = sizeInPixel
            it.width = sizeInPixel
            requestLayout()
        }
    }


    /**
     * The integers read from Avatar_size are compared with these constants.
     */
    companion object {
        private const val AvatarSm = 1
        private const val AvatarMd = 2
        private const val AvatarXl = 3
        private const val AvatarLg = 4
    }
}
