/*
 * A ConstraintLayout row inflates a title layout into itself and sets a fixed background colour.
 * At construction it fills the subtitle and button text from the ItemTitle XML attributes. The
 * setters return the view, so calls can be chained. Click listeners go to the inner button, not to
 * the row.
 */
package com.garrotia.design.item.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import unnamed.R.color as DesignColors
import unnamed.R.styleable as DesignStyleable
import unnamed.VTitleItem
import unnamed.setTouchDelegate

internal class TitleItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = VTitleItem.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(ContextCompat.getColor(context, DesignColors.titleItemBackground))
        context.theme
            .obtainStyledAttributes(
                attrs,
                DesignStyleable.ItemTitle,
                0,
                0,
            ).apply {
                // The finally block recycles the typed array even if reading a string throws. An
                // attribute left unset returns null and keeps the layout's own text.
                try {
                    getString(DesignStyleable.ItemTitle_subtitle)?.let {
                        setSubtitle(it)
                    }
                    getString(DesignStyleable.ItemTitle_buttonText)?.let {
                        setButtonText(it)
                    }
                } finally {
                    recycle()
                }
            }
    }

    fun setSubtitle(name: String) = apply { binding.tvSubtitle.text = name }

    fun setButtonText(name: String) = apply { binding.titleItemButton.text = name }

    /**
     * A listener set this way never attaches to the row itself. The button is also marked
     * clickable, and setTouchDelegate is called on it.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.titleItemButton.setOnClickListener(listener)
        binding.titleItemButton.isClickable = true
        binding.titleItemButton.setTouchDelegate()
    }
}
