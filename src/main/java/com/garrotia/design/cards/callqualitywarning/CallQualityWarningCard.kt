/*
 * A card that shows a call-quality warning with a title, a multi-paragraph body and a
 * call-to-action button, all set from code.
 */
package com.garrotia.design.cards.callqualitywarning

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrotia.design.extensions.setRippleForeground
import unnamed.CallQualityWarningCardBinding
import unnamed.ColorRes
import androidx.core.content.ContextCompat

class CallQualityWarningCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CallQualityWarningCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The background colour is resolved through the theme-aware ContextCompat lookup.
        setBackgroundColor(ContextCompat.getColor(context, ColorRes.cardBackground))
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    fun setBody(vararg paragraphs: String) {
        // Paragraphs are separated by a blank line, for example "A" and "B" become "A\n\nB"; with
        // no arguments the body becomes empty.
        binding.body.text = paragraphs.joinToString(separator = "\n\n")
    }

    fun setCtaContent(content: String) {
        binding.ctaButton.label = content
    }

    fun setActionClickListener(action: () -> Unit) {
        // The ripple is applied to the whole card, but the click listener is attached only to the
        // CTA button.
        setRippleForeground()
        binding.ctaButton.setOnClickListener { action() }
    }
}
