/*
 * A horizontal small button whose label, optional start icon and enabled styling come from a
 * SmallButtonBinding. Init reads the SmallButton attributes for the label, font, letter spacing,
 * start icon and enabled state, and recycles the array in finally. The enabled state picks one of
 * two SmallButtonStyle instances shared by all buttons, which is bound to the view, and setEnabled
 * applies it again on every change.
 */
package com.garrotia.design.button

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import unnamed.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import unnamed.R
import androidx.core.content.res.ResourcesCompat
import unnamed.bind
import unnamed.SmallButtonBinding
import unnamed.SmallButtonStyle
import unnamed.setTintColorRes
import unnamed.textProperty
import unnamed.withDrawable

@Suppress("VisibilityModifier")
class SmallButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

  val binding = SmallButtonBinding.inflate(LayoutInflater.from(context), this)
  /**
   * Reads and writes the label view's text through the delegate.
   */
  var label: String by binding.smallButtonLabel.textProperty()

  init {
    orientation = HORIZONTAL

    // This block also runs in edit mode, because nothing here checks isInEditMode.
    context.theme.obtainStyledAttributes(attrs, R.styleable.SmallButton, 0, 0).apply {
      try {
        getString(R.styleable.SmallButton_smallButtonLabel)?.let {
          label = it
        }
        // The -1 default marks a font that was not given as a resource reference.
        getResourceId(R.styleable.SmallButton_smallButtonLabelFont, -1)
          .let { fontRes: Int ->
            if (fontRes == -1) {
              getString(R.styleable.SmallButton_smallButtonLabelFont)?.let {
                // Only this family name is used; any other string leaves the typeface unchanged.
                if (it == "sans-serif-medium") {
                  binding.smallButtonLabel.typeface = Typeface.create(
                    "sans-serif-medium",
                    Typeface.NORMAL
                  )
                }
              }
            } else {
              ResourcesCompat.getFont(context, fontRes).let { tf ->
                binding.smallButtonLabel.typeface = tf
              }
            }
          }

        // The default of 0 adds no extra letter spacing.
        getFloat(R.styleable.SmallButton_smallButtonLabelLetterSpacing, 0F).let {
          binding.smallButtonLabel.letterSpacing = it
        }

        withDrawable(
          this@SmallButton::showIconWithDrawable,
          R.styleable.SmallButton_smallButtonLabelStartIcon
        )

        // This assignment goes through the overridden setEnabled, which already applies the
        // matching style.
        isEnabled = getBoolean(R.styleable.SmallButton_enabled, true)
        applyEnabledStyle(isEnabled)
      } finally {
        recycle()
      }
    }
  }

  /**
   * Returns the result of bind, and lets callers apply a style without changing the enabled state.
   */
  fun applyEnabledStyle(isEnabled: Boolean) =
    when (isEnabled) {
      true -> enabledStyle.bind(this)
      false -> disabledStyle.bind(this)
    }

  /**
   * icon is a drawable resource id loaded through AppCompatResources; this method only shows the
   * icon and never hides it.
   */
  fun setIconResource(icon: Int) {
    binding.smallButtonIcon.run {
      visibility = View.VISIBLE
      setImageDrawable(AppCompatResources.getDrawable(this@SmallButton.context, icon))
    }
  }

  fun setButtonTextColor(color: Int) {
    // color is a color resource id, resolved without a theme to a single color int.
    val textColorStateList = ResourcesCompat.getColor(binding.smallButtonLabel.resources, color, null)

    binding.smallButtonLabel.setTextColor(textColorStateList)
    // The icon is tinted from the same resource id as the text.
    binding.smallButtonIcon.setTintColorRes(color)
  }

  private fun showIconWithDrawable(icon: Drawable) {
    binding.smallButtonIcon.apply {
      visibility = View.VISIBLE
      setImageDrawable(icon)
    }
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    applyEnabledStyle(enabled)
  }

  internal companion object {
    /**
     * These styles are shared by every SmallButton instance.
     */
    private val enabledStyle = SmallButtonStyle(ColorRes.smallButtonText, true)
    private val disabledStyle = SmallButtonStyle(ColorRes.smallButtonTextDisabled)

    /** The secondary small button that list rows put on their right. */
    fun createSecondarySmall(context: Context) = SmallButton(context)
  }
}
