/*
 * A vertical call-action section with a title, a button and a wrap area of coloured tag chips. The
 * button has two texts read from XML, a default one and an active one, and populateTags switches
 * between them depending on whether any tags are present. Each call to populateTags clears and
 * rebuilds the chips.
 */
package com.garrotia.design.call.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import unnamed.CallActionTagsBinding
import unnamed.KeypadTouchStyleable
import unnamed.ResourceIds
import unnamed.TagView

class CallActionTags @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = CallActionTagsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Label used when there are no tags; stays null if the attribute is absent.
     */
    private var defaultButtonText: String? = null
    /**
     * Label used while tags are shown; null if the attribute is absent.
     */
    private var activeButtonText: String? = null

    init {
        orientation = VERTICAL

        context.theme.obtainStyledAttributes(
            attrs,
            KeypadTouchStyleable.callActionTags,
            0, 0
        ).apply {
            try {
                binding.title.text = getString(KeypadTouchStyleable.callActionTagsTitle)

                getString(KeypadTouchStyleable.callActionTagsDefaultButtonText)?.let {
                    binding.button.label = it
                    defaultButtonText = it
                }

                // Runs after the default text, so if both attributes are given the button starts
                // out with the active text.
                getString(KeypadTouchStyleable.callActionTagsActiveButtonText)?.let {
                    binding.button.label = it
                    activeButtonText = it
                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * Backed directly by the button's label; there is no separate stored field.
     */
    var buttonText: String
        set(value) {
            binding.button.label = value
        }
        get() = binding.button.label

    data class TagViewState(val name: String, val color: String)

    fun populateTags(tagList: List<TagViewState>?, onClick: () -> Unit) {
        if (!tagList.isNullOrEmpty()) {
            binding.tagWrapper.visibility = View.VISIBLE
            // Falls back to the default text when no active text was given, and to an empty string
            // when neither was.
            buttonText = activeButtonText ?: defaultButtonText.orEmpty()
            binding.tagWrapper.removeAllViews()
            // The whole tag area, not each chip, gets the click handler.
            binding.tagWrapper.setOnClickListener { onClick() }
            val tagMargin = context.resources.getDimensionPixelSize(ResourceIds.tagSpacing)
            tagList.forEach {
                binding.tagWrapper.addView(
                    TagView(context).apply {
                        setText(it.name)
                        setColor(it.color)
                        // Only end and bottom margins, so chips are spaced from their right and
                        // lower neighbours without leading space.
                        setMarginsPx(end = tagMargin, bottom = tagMargin)
                    }
                )
            }
        } else {
            // A null list and an empty list are handled the same way here.
            binding.tagWrapper.visibility = View.GONE
            binding.tagWrapper.removeAllViews()
            buttonText = defaultButtonText.orEmpty()
        }
    }

    fun setOnActionClick(onClick: () -> Unit) {
        binding.button.setOnClickListener { onClick() }
    }
}
