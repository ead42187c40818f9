/*
 * A button that can show a loading state, built as a ConstraintLayout around an inflated binding
 * that holds a label, an icon and a progress view. The init block sets padding and then reads the
 * XML attributes in a fixed order: the type picks a LoadingStyle from stylesByType and applies it
 * through LoadingViewStyler, then the text, icon, enabled state and loading state follow. The
 * iconShown flag is set when an icon drawable is shown, and setLoading uses it to hide and restore
 * the icon, so the icon has to be set before loading is toggled. The enabled state is pushed down
 * to all three child views.
 */
package com.garrotia.design.button

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import unnamed.ColorRes
import unnamed.DisplayUtils
import unnamed.DrawableRes
import unnamed.LoadingBinding
import unnamed.LoadingStyle
import unnamed.LoadingViewStyler
import unnamed.R
import androidx.core.content.res.ResourcesCompat
import unnamed.RippleColorRes
import unnamed.withDrawable

class Button @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as parent, so the label, icon and progress views become direct
     * children that the ConstraintSet below can address.
     */
    private val binding = LoadingBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Only ever becomes true; nothing in this class resets it once an icon has been shown.
     */
    private var iconShown = false

    init {
        // Sets 16 on every side first; for most types the top and bottom are replaced below.
        val buttonPadding = resources.getDimensionPixelSize(R.dimen.acd_space_16)
        setPaddingRelative(buttonPadding, buttonPadding, buttonPadding, buttonPadding)
        // In edit mode no attributes are read, so a layout preview shows only the padding and the
        // inflated layout.
        if (!isInEditMode) {
            val attributes =
                context.theme.obtainStyledAttributes(attrs, R.styleable.Button, 0, 0)
            try {
                // The default of 0 selects PRIMARY in stylesByType.
                val type = attributes.getInt(R.styleable.Button_inputFieldType, 0)
                // A value missing from stylesByType matches no style, so the binding is left
                // unstyled.
                setInputFieldType(type)
                // For example, type 0 ends with 16 at start and end and 12 at top and bottom,
                // while type 2 keeps 16 on all sides.
                if (type != 2) {
                    val iconButtonPadding =
                        resources.getDimensionPixelSize(R.dimen.acd_space_12)
                    setPaddingRelative(
                        paddingStart,
                        iconButtonPadding,
                        paddingEnd,
                        iconButtonPadding
                    )
                }
                attributes.getString(R.styleable.Button_text)?.let {
                    text = it
                }
                // Hands showIconWithDrawable to withDrawable as the callback for the iconButton
                // attribute.
                attributes.withDrawable(this::showIconWithDrawable, R.styleable.Button_iconButton)
                // This assignment runs the overridden setEnabled, so the child views get the same
                // state.
                isEnabled = attributes.getBoolean(R.styleable.Button_enabled, true)
                // Comes after the icon step because setLoading checks iconShown.
                setLoading(attributes.getBoolean(R.styleable.Button_isLoading, false))
            } finally {
                // Runs in finally so the typed array is recycled even when a step above throws.
                attributes.recycle()
            }
        }
    }

    var text: String
        get() {
            // A null label text is returned as an empty string.
            return binding.labelButton.text?.toString() ?: ""
        }
        set(value) {
            binding.labelButton.text = value
        }

    var typeface: Typeface?
        get() = binding.labelButton.typeface
        set(value) {
            binding.labelButton.typeface = value
        }

    private fun setInputFieldType(type: Int) {
        stylesByType[type]?.let {
            LoadingViewStyler.apply(it, binding)
            // 4 is the icon type
            if (type == 4) {
                applyIconConstraints()
            }
        }
    }

    /**
     * Public and can run more than once; clone copies the current constraints from this layout, so
     * only the four connections below change.
     */
    fun applyIconConstraints() {
        ConstraintSet().apply {
            clone(this@Button)
            // Place the icon button above the label
            connect(
                binding.iconButton.id, ConstraintSet.BOTTOM,
                binding.labelButton.id, ConstraintSet.TOP, 0
            )
            connect(
                binding.iconButton.id, ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END, 0
            )
            // Place the label button below the icon
            connect(
                binding.labelButton.id, ConstraintSet.START,
                ConstraintSet.PARENT_ID, ConstraintSet.START, 0
            )
            connect(
                binding.labelButton.id, ConstraintSet.TOP,
                binding.iconButton.id, ConstraintSet.BOTTOM, 0
            )
            // Writes the constraints back to the children, which needs both child views to have
            // ids.
            applyTo(this@Button)
        }
    }

    fun showIconWithDrawable(icon: Drawable) {
        binding.iconButton.apply {
            visibility = VISIBLE
            setImageDrawable(icon)
        }
        // Records the icon so that setLoading knows to hide and restore it.
        iconShown = true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.progressButton.isEnabled = enabled
        binding.labelButton.isEnabled = enabled
        binding.iconButton.isEnabled = enabled
    }

    fun setLoading(value: Boolean) {
        // INVISIBLE rather than GONE keeps the label's space, so the button does not change size
        // while loading; for example, setLoading(true) leaves the progress VISIBLE, the label
        // INVISIBLE and a shown icon GONE.
        binding.progressButton.visibility = if (value) View.VISIBLE else View.INVISIBLE
        binding.labelButton.visibility = if (value) View.INVISIBLE else View.VISIBLE
        // Without a shown icon, the icon view's visibility is left as it is.
        if (iconShown) binding.iconButton.visibility = if (value) View.GONE else View.VISIBLE
    }

    fun setTypeface(font: Int) {
        // font is a font resource id, and the result of getFont is assigned directly to the label.
        binding.labelButton.typeface = ResourcesCompat.getFont(context, font)
    }

    companion object {
        /**
         * All six styles share the ripple, the radius of 16 and a zero stroke, and differ in their
         * color references.
         */
        @Suppress("MagicNumber")
        private val PRIMARY = LoadingStyle(
            buttonBackgroundColor = DrawableRes.c,
            rippleColor = RippleColorRes.e,
            cornerRadius = 16f,
            strokeWidth = 0f,
            backgroundColor = DrawableRes.m,
            strokeColor = DrawableRes.m
        )
        private val SECONDARY = LoadingStyle(
            buttonBackgroundColor = DrawableRes.d,
            rippleColor = RippleColorRes.e,
            cornerRadius = 16f,
            strokeWidth = 0f,
            backgroundColor = DrawableRes.n,
            strokeColor = DrawableRes.n
        )
        private val TERTIARY = LoadingStyle(
            buttonBackgroundColor = DrawableRes.e,
            rippleColor = RippleColorRes.e,
            cornerRadius = 16f,
            strokeWidth = 0f,
            backgroundColor = DrawableRes.o,
            strokeColor = DrawableRes.o
        )
        private val LINK = LoadingStyle(
            buttonBackgroundColor = DrawableRes.f,
            rippleColor = RippleColorRes.e,
            cornerRadius = 16f,
            strokeWidth = 0f,
            backgroundColor = DrawableRes.p,
            strokeColor = DrawableRes.p
        )
        private val GHOST = LoadingStyle(
            buttonBackgroundColor = DrawableRes.b,
            rippleColor = RippleColorRes.e,
            cornerRadius = 16f,
            strokeWidth = 0f,
            backgroundColor = DrawableRes.l,
            strokeColor = DrawableRes.l
        )
        /**
         * ICON also sets a container size of 24dp, converted with the system display metrics when
         * the companion is initialized, and turns autoScale off.
         */
        private val ICON = LoadingStyle(
            buttonBackgroundColor = DrawableRes.E6,
            rippleColor = RippleColorRes.e,
            cornerRadius = 16f,
            strokeWidth = 0f,
            backgroundColor = ColorRes.G,
            strokeColor = ColorRes.G,
            defaultContainerSize = DisplayUtils.dpToPx(Resources.getSystem(), 24f).toInt(),
            autoScale = false
        )

        // Keyed by the inputFieldType attribute value
        private val stylesByType = mapOf(
            0 to PRIMARY,
            1 to SECONDARY,
            2 to TERTIARY,
            3 to GHOST,
            4 to ICON,
            5 to LINK
        )
    }
}
