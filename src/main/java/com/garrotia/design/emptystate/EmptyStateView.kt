/*
 * A ConstraintLayout that inflates an empty-state layout (illustration, title, description and
 * action button) into itself, fills it from XML attributes while constructing, and lets callers
 * change each part later. The init block reads the styled attributes and routes each one present
 * through the same public setters callers use. Setting an illustration, description or action
 * label also makes that part visible. Of these three parts, only the illustration has a method
 * here that hides it again.
 */
package com.garrotia.design.emptystate

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.EmptyStateViewBinding
import unnamed.KeypadTouchStyleable
import unnamed.observeDrawable

class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers run in declaration order before the init block, so binding already
     * exists when init calls the setters.
     */
    val binding: EmptyStateViewBinding =
        EmptyStateViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Both default style arguments are 0, so the defStyleAttr given to the constructor is not
        // used in this lookup; only the XML attributes and theme apply.
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, KeypadTouchStyleable.EmptyStateView, 0, 0)
        try {
            // The illustration is only applied when the attribute resolves to a drawable.
            if (typedArray.getDrawable(KeypadTouchStyleable.Illustration) != null) {
                typedArray.observeDrawable(::setIllustrationWithDrawable, KeypadTouchStyleable.Illustration)
            }
            // getString returns null for an absent attribute, so that part keeps its layout
            // default; setTitle leaves visibility unchanged, unlike description and action.
            typedArray.getString(KeypadTouchStyleable.Title)?.let(::setTitle)
            typedArray.getString(KeypadTouchStyleable.Description)?.let(::setDescription)
            typedArray.getString(KeypadTouchStyleable.ActionLabel)?.let(::setActionLabel)
        } finally {
            // In finally, so the TypedArray is recycled even if a setter throws.
            typedArray.recycle()
        }
    }

    fun setIllustration(@DrawableRes illustration: Int) {
        // AppCompatResources.getDrawable returns a nullable Drawable; a null result clears the
        // image while the view is still made visible.
        binding.emptyStateIllustration.setImageDrawable(AppCompatResources.getDrawable(context, illustration))
        binding.emptyStateIllustration.visibility = VISIBLE
    }

    fun hideIllustration() {
        binding.emptyStateIllustration.visibility = GONE
    }

    fun setIllustrationWithDrawable(illustration: Drawable) {
        binding.emptyStateIllustration.setImageDrawable(illustration)
        binding.emptyStateIllustration.visibility = VISIBLE
    }

    fun setTitle(title: String) {
        binding.emptyStateTitle.text = title
    }

    fun setTitle(@StringRes title: Int) {
        binding.emptyStateTitle.setText(title)
    }

    fun setDescription(description: String) {
        binding.emptyStateDescription.visibility = VISIBLE
        binding.emptyStateDescription.text = description
    }

    fun setDescription(@StringRes description: Int) {
        binding.emptyStateDescription.visibility = VISIBLE
        binding.emptyStateDescription.setText(description)
    }

    fun setActionLabel(label: String) {
        binding.emptyStateAction.visibility = VISIBLE
        binding.emptyStateAction.text = label
    }

    fun setActionLabel(@StringRes label: Int) {
        binding.emptyStateAction.visibility = VISIBLE
        binding.emptyStateAction.text = context.getString(label)
    }

    fun setOnActionClickListener(listener: OnClickListener) {
        binding.emptyStateAction.setOnClickListener(listener)
    }
}
