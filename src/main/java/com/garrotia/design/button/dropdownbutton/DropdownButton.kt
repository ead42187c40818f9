/*
 * Draws a horizontal, clickable drop-down button with a text label and a badge, styled with a
 * fixed background and padding. Outside the layout editor it reads the text, the badge and the
 * badge visibility from XML attributes. The badge starts hidden unless isBadgeVisible is true. The
 * text, spannable and badge properties have no backing fields and read and write the bound views
 * directly.
 */
package com.garrotia.design.button.dropdownbutton

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import unnamed.DesignDrawables
import unnamed.DesignStyleables
import unnamed.DisplayUtils
import androidx.appcompat.content.res.AppCompatResources
import unnamed.DropdownButtonBinding

/**
 * Custom view component style drop-down button with optional text and badge
 */
class DropdownButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Must come before init, which writes to the bound views through text, badge and
     * setBadgeVisible.
     */
    private val binding = DropdownButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        isClickable = true
        background = AppCompatResources.getDrawable(context, DesignDrawables.dropdownButtonBackground)

        // Padding is 14dp at the start and end and 9dp at the top and bottom, cut to whole pixels
        // by toInt.
        val paddingStart = DisplayUtils.dpToPx(resources, 14f).toInt()
        val paddingTop = DisplayUtils.dpToPx(resources, 9f).toInt()
        val paddingEnd = DisplayUtils.dpToPx(resources, 14f).toInt()
        val paddingBottom = DisplayUtils.dpToPx(resources, 9f).toInt()

        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)

        // The layout editor skips reading attributes, so previews show the inflated defaults.
        if (!isInEditMode) {
            context.theme
                .obtainStyledAttributes(attrs, DesignStyleables.DropdownButton, 0, 0).apply {
                    try {
                        // A missing text or badge attribute leaves the current value in place
                        // instead of clearing it.
                        getString(DesignStyleables.DropdownButton_text)?.let {
                            text = it
                        }
                        getString(DesignStyleables.DropdownButton_badge)?.let {
                            badge = it
                        }
                        setBadgeVisible(getBoolean(DesignStyleables.DropdownButton_isBadgeVisible, false))
                    } finally {
                        // Runs in finally, so the TypedArray is recycled even if reading an
                        // attribute throws.
                        recycle()
                    }
                }
        }
    }


    var badge: String
        get() = binding.dropdownBadge.text?.toString().orEmpty()
        set(value) {
            binding.dropdownBadge.text = value
        }

    fun setBadgeVisible(value: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden badge takes no space in the row.
        binding.dropdownBadge.visibility = if (value) VISIBLE else GONE
    }

    var spannable: Spannable
        get() = SpannableString(binding.dropdownText.text?.toString())
        set(value) {
            binding.dropdownText.text = value
        }

    var text: String
        get() = binding.dropdownText.text?.toString().orEmpty()
        set(value) {
            binding.dropdownText.text = value
        }

    companion object {
        /** The secondary small drop-down that list rows put on their right. */
        fun createSecondarySmall(context: Context) = DropdownButton(context)
    }
}
