/*
 * Builds a vertical button from an inflated layout that holds an icon, a text label and a loading
 * indicator. The init block sets centring, clickability and a themed touch-feedback foreground,
 * then reads an optional icon from the SwipeButton styled attributes. Afterwards, showLoading and
 * hideLoading switch the visible content between the indicator and the icon with its text.
 */
package com.garrotia.design.button.swipeaction

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import unnamed.R
import unnamed.SwipeButtonBinding
import androidx.core.content.ContextCompat as ThemeDrawables
import unnamed.TypedArrayUtils

class SwipeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent attaches the inflated children directly to this layout.
     */
    private val binding = SwipeButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        isClickable = true
        gravity = Gravity.CENTER
        // Resolves the theme's selectableItemBackground to a resource id, whose drawable becomes
        // the foreground for press feedback.
        TypedValue().apply {
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
            foreground = ThemeDrawables.getDrawable(context, resourceId)
        }

        // Styled attributes are skipped in the layout editor preview.
        if (!isInEditMode) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.SwipeButton, 0, 0).apply {
                try {
                    val iconDrawable = getDrawable(R.styleable.SwipeButton_icon)
                    // The icon view is only changed when the attribute holds a drawable; otherwise
                    // it keeps the visibility from the layout.
                    if (iconDrawable != null) {
                        TypedArrayUtils.useDrawable(
                            this,
                            this@SwipeButton::showIconWithDrawable,
                            R.styleable.SwipeButton_icon
                        )
                    }
                } finally {
                    // Recycling in finally frees the TypedArray even if reading throws, and it
                    // must not be used afterwards.
                    recycle()
                }
            }
        }
    }

    fun showIconWithDrawable(icon: Drawable) {
        binding.actionIcon.apply {
            isVisible = true
            setImageDrawable(icon)
        }
    }

    fun showLoading() {
        binding.actionLoading.isVisible = true
        binding.actionIcon.isGone = true
        binding.actionText.isGone = true
    }

    /**
     * The icon and text are both set visible again, whether or not an icon was set before.
     */
    fun hideLoading() {
        binding.actionLoading.isVisible = false
        binding.actionIcon.isGone = false
        binding.actionText.isGone = false
    }

    /**
     * A null label reads back as an empty string.
     */
    var text: String
        get() = binding.actionText.text?.toString().orEmpty()
        set(value) {
            binding.actionText.text = value
        }

    fun setLabel(label: String) {
        text = label
    }
}
