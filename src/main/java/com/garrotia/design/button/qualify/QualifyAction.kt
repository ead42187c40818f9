/*
 * Builds a clickable, raised action with a text and an optional icon. The icon and the text share
 * one tint, chosen by the enabled flag at inflation. It reads the enabled flag, the text and the
 * icon from XML attributes, then picks enable or disable to tint a mutated icon and color the
 * text, and it loads a state list animator last. Later calls to setEnabled or setIconResource
 * apply no tint, so the colors reflect only the state read from XML.
 */
package com.garrotia.design.button.qualify

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.ContextCompat
import unnamed.DesignAnimators
import unnamed.DesignColors
import unnamed.DesignDrawables
import unnamed.DesignStyleables
import unnamed.DisplayUtils
import androidx.appcompat.content.res.AppCompatResources
import unnamed.QualifyActionBinding
import unnamed.TypedArrayDrawables

/**
 * Clickable qualify action with an optional text and icon.
 */
class QualifyAction @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init so the binding exists when text and the tint methods write to the bound
     * views.
     */
    private val binding = QualifyActionBinding.inflate(LayoutInflater.from(context), this)

    init {
        isClickable = true
        setBackgroundResource(DesignDrawables.qualifyActionBackground)
        elevation = DisplayUtils.dpToPx(resources, 6f)
        // Custom shadow colors need API 28, so older devices keep the default shadow color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineSpotShadowColor = ContextCompat.getColor(context, DesignColors.qualifyActionShadow)
            outlineAmbientShadowColor = ContextCompat.getColor(context, DesignColors.qualifyActionShadow)
        }

        // Horizontal padding is 8dp on both sides, and the top and bottom padding are zero.
        val padding = DisplayUtils.dpToPx(resources, 8f).toInt()
        val paddingTop = 0
        val paddingEnd = padding
        val paddingBottom = 0

        setPadding(padding, paddingTop, paddingEnd, paddingBottom)

        context.theme.obtainStyledAttributes(
            attrs,
            DesignStyleables.QualifyAction,
            0, 0
        ).apply {
            try {
                // android:enabled defaults to true, so the action is enabled unless the XML says
                // otherwise.
                isEnabled = getBoolean(DesignStyleables.QualifyAction_android_enabled, true)

                getString(DesignStyleables.QualifyAction_text)?.let {
                    text = it
                }

                // Without an icon attribute neither tint method runs, so the text keeps its layout
                // color even when the action is disabled.
                if (getDrawable(DesignStyleables.QualifyAction_icon) != null) {
                    // Tints the icon and the text according to the enabled state
                    if (isEnabled) {
                        TypedArrayDrawables.useDrawable(
                            this,
                            this@QualifyAction::enable,
                            DesignStyleables.QualifyAction_icon
                        )
                    } else {
                        TypedArrayDrawables.useDrawable(
                            this,
                            this@QualifyAction::disable,
                            DesignStyleables.QualifyAction_icon
                        )
                    }
                }
            } finally {
                // Runs in finally, so the TypedArray is recycled even if reading an attribute
                // throws.
                recycle()
            }
        }

        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            DesignAnimators.qualifyActionStateAnimator
        )
    }

    /**
     * mutate keeps the tint from reaching other drawables loaded from the same resource, which
     * would otherwise share state with this one.
     */
    private fun disable(drawable: Drawable) {
        drawable.mutate().let {
            val color = ContextCompat.getColor(context, DesignColors.qualifyActionDisabled)
            DrawableCompat.setTint(it, color)
            binding.actionText.setTextColor(color)
            binding.actionIcon.setImageDrawable(it)
        }
    }

    /**
     * Matches disable except for the color resource it applies to both the icon and the text.
     */
    private fun enable(drawable: Drawable) {
        drawable.mutate().let {
            val color = ContextCompat.getColor(context, DesignColors.qualifyActionEnabled)
            DrawableCompat.setTint(it, color)
            binding.actionText.setTextColor(color)
            binding.actionIcon.setImageDrawable(it)
        }
    }

    /**
     * The icon is mutated but not tinted, so it shows its own colors whatever the enabled state.
     */
    fun setIconResource(drawable: Int) {
        AppCompatResources.getDrawable(context, drawable)?.let {
            val icon = it.mutate()
            binding.actionIcon.setImageDrawable(icon)
        }
    }

    var text: String
        get() = binding.actionText.text?.toString().orEmpty()
        set(value) {
            binding.actionText.text = value
        }
}
