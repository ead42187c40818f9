/*
 * A titled card container that lets layouts nest child views inside it as if it were a plain
 * FrameLayout. The title comes from an XML attribute or from setTitle and hideTitle. Overriding
 * addView redirects every child after the card's own layout into the inner content container.
 */
package com.garrotia.design.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.BoxCardBinding
import unnamed.KeypadTouchStyleable

class BoxCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = BoxCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            KeypadTouchStyleable.boxCard,
            0,
            0,
        ).apply {
            try {
                val title = getString(
                    KeypadTouchStyleable.boxCardTitle,
                )
                // Both a missing and an empty title attribute hide the title view instead of
                // showing a blank line.
                if (!title.isNullOrEmpty()) {
                    setTitle(title)
                } else {
                    hideTitle()
                }
            } finally {
                recycle()
            }
        }
    }

    // The first child is the inflated card layout; later children go into its content container.
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // The check relies on child count rather than on the binding, because the binding's own
        // inflation calls this method before the binding field is assigned.
        if (childCount == 0) {
            super.addView(child, index, params)
        } else {
            // The requested index is not used, so redirected children are always appended in the
            // order they arrive.
            binding.content.addView(child, params)
        }
    }

    fun setTitle(title: String) {
        binding.boxCardTitle.visibility = View.VISIBLE
        binding.boxCardTitle.text = title
    }

    fun hideTitle() {
        binding.boxCardTitle.visibility = View.GONE
    }
}
