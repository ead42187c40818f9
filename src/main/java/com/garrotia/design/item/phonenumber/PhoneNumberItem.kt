/*
 * Builds one row for a phone line: it inflates its binding, pads itself, then reads XML attributes
 * in init to set the name, the number and the flag, and to show or hide the check icon, checkbox,
 * kebab menu and line action. The checked state lives in the inner checkbox, which the Checkable
 * methods read and write. Disabling lays a color overlay over the row and disables each direct
 * child, and setEnabled routes through setDisabled. Loading swaps the progress indicator with the
 * kebab menu, as showLineFlagCheckMenu does in reverse.
 */
package com.garrotia.design.item.phonenumber

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.garrotia.design.extensions.setBorderlessBackground
import com.garrotia.design.extensions.setRippleForeground
import com.garrotia.design.navigation.menu.KebabMenu
import unnamed.ColorRes
import unnamed.DrawableRes
import unnamed.KeypadTouchStyleable
import unnamed.PhoneNumberItemBinding
import unnamed.ResourceIds
import unnamed.applyDrawable
import unnamed.preventParentInterceptTouch

/**
 * Special view that describes a phone number in a line.
 */
class PhoneNumberItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    private val binding = PhoneNumberItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * These are declared above init, and Kotlin runs property initializers and init blocks in
     * textual order, so the paddings are already read when init uses them.
     */
    private val verticalPadding = resources.getDimensionPixelSize(ResourceIds.verticalPadding)
    private val lineNumberVerticalPadding = resources.getDimensionPixelSize(ResourceIds.lineNumberVerticalPadding)
    private val horizontalPadding = resources.getDimensionPixelSize(ResourceIds.horizontalPadding)

    enum class CheckBoxStyle { CHECK, RADIO; }

    init {

        // Default padding; setLineNumber replaces the vertical part, so a lineNumber attribute in
        // XML changes it again later in this same init.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setBackgroundColor(ContextCompat.getColor(context, ColorRes.background))

        // Both default style arguments are zero, so the constructor's defStyleAttr has no effect
        // on these values.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            KeypadTouchStyleable.phoneNumberItemStyleable,
            0,
            0
        )

        try {
            // A missing attribute gives null and skips the setter, so lineName and lineNumber keep
            // the visibility the layout gives them.
            typedArray.getString(KeypadTouchStyleable.lineNameAttr)?.let {
                setLineName(name = it)
            }

            typedArray.getString(KeypadTouchStyleable.lineNumberAttr)?.let {
                setLineNumber(number = it)
            }

            typedArray.applyDrawable(::showFlagCountryWithDrawable, KeypadTouchStyleable.countryFlagAttr)

            // Each block picks show or hide from a boolean; the kebab menu defaults to shown
            // (true), while the others default to hidden.
            when {
                typedArray.getBoolean(KeypadTouchStyleable.countryFlagCheckIconAttr, false) -> showCountryFlagCheckIcon()
                else -> hideCountryFlagCheckIcon()
            }

            when {
                typedArray.getBoolean(KeypadTouchStyleable.checkboxAttr, false) -> showCheckboxPhoneNumber()
                else -> hideCheckboxPhoneNumber()
            }

            when {
                typedArray.getBoolean(KeypadTouchStyleable.lineFlagCheckMenuAttr, true) -> showLineFlagCheckMenu()
                else -> hideLineFlagCheckMenu()
            }

            when {
                typedArray.getBoolean(KeypadTouchStyleable.lineActionAttr, false) -> showLineAction()
                else -> hideLineAction()
            }
        } finally {
            // Recycling in finally returns the TypedArray even if one of the setters above throws.
            typedArray.recycle()
        }
    }

    /**
     * Also hides saveProgress, so calling this ends a loading state just as setLoading(false)
     * does.
     */
    fun showLineFlagCheckMenu() {
        binding.saveProgress.visibility = View.GONE
        binding.lineFlagCheckMenu.visibility = View.VISIBLE
    }

    fun hideCountryFlagCheckIcon() {
        binding.countryFlagCheckIcon.visibility = View.GONE
    }

    fun hideCheckboxPhoneNumber() {
        binding.checkboxPhoneNumber.visibility = View.GONE
    }

    fun hideLineFlagCheckMenu() {
        binding.lineFlagCheckMenu.visibility = View.GONE
    }

    fun hideLineAction() {
        binding.lineAction.visibility = View.GONE
    }

    fun showCountryFlagCheckIcon() {
        binding.countryFlagCheckIcon.visibility = View.VISIBLE
    }

    fun showCheckboxPhoneNumber() {
        binding.checkboxPhoneNumber.visibility = View.VISIBLE
    }

    fun setFlagCountryResource(@androidx.annotation.DrawableRes icon: Int) {
        binding.countryFlag.setImageDrawable(AppCompatResources.getDrawable(context, icon))
    }

    fun showFlagCountryWithDrawable(icon: Drawable) {
        binding.countryFlag.setImageDrawable(icon)
    }

    private fun showLineAction() {
        binding.lineAction.visibility = View.VISIBLE
    }

    /**
     * Unlike setLineName, this leaves the visibility of lineName unchanged.
     */
    fun setLineNameResource(@StringRes name: Int) {
        binding.lineName.text = context.getString(name)
    }

    fun setLineName(name: String) {
        binding.lineName.visibility = View.VISIBLE
        binding.lineName.text = name
    }

    fun setLineNumber(number: String) {
        binding.lineNumber.visibility = View.VISIBLE
        binding.lineNumber.text = number
        // Switches to the line-number vertical padding; no method here puts verticalPadding back.
        setPadding(horizontalPadding, lineNumberVerticalPadding, horizontalPadding, lineNumberVerticalPadding)
    }

    fun setDisabled(disabled: Boolean) {
        val disabledColor = ContextCompat.getColor(context, ColorRes.disabled)
        val disabledColorDrawable = ColorDrawable(disabledColor)

        // The overlay covers every child; re-enabling sets foreground to null, which also removes
        // a ripple installed by setOnClickListener.
        foreground = if (disabled) disabledColorDrawable else null

        // Only direct children change; views nested inside them keep their own enabled state.
        children.forEach { view ->
            view.isEnabled = !disabled
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // The row's own state is set first by super, then the overlay and children follow it.
        setDisabled(disabled = !enabled)
    }

    /**
     * Checked state is held only by the checkbox, so setChecked, isChecked and toggle agree with
     * it even while the checkbox is hidden.
     */
    override fun setChecked(checked: Boolean) {
        binding.checkboxPhoneNumber.isChecked = checked
    }

    override fun isChecked(): Boolean = binding.checkboxPhoneNumber.isChecked

    fun setCheckBoxStyle(checkBoxStyle: CheckBoxStyle) {
        // Any style other than RADIO, which here means CHECK, gets the checkbox drawable.
        if (checkBoxStyle == CheckBoxStyle.RADIO) {
            binding.checkboxPhoneNumber.buttonDrawable = ResourcesCompat.getDrawable(resources, DrawableRes.radioButton, context.theme)
        } else {
            binding.checkboxPhoneNumber.buttonDrawable = ResourcesCompat.getDrawable(resources, DrawableRes.checkbox, context.theme)
        }
    }

    override fun toggle() {
        with(binding.checkboxPhoneNumber) {
            isChecked = !isChecked
        }
    }

    fun setIconSize(size: Int) {
        binding.countryFlag.apply {
            // Width and height get the same pixel value, so the flag is always square.
            layoutParams.height = size
            layoutParams.width = size
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setLineActionOnClickListener(onClick: () -> Unit) {
        // Keeps the parent from intercepting touches on the action, then adds a borderless ripple;
        // onClick is wrapped because it takes no View argument.
        binding.lineAction.preventParentInterceptTouch(true)
        binding.lineAction.setBorderlessBackground()
        binding.lineAction.setOnClickListener { onClick() }
    }

    fun setOnCheckboxClickListener(listener: OnClickListener?) {
        binding.checkboxPhoneNumber.setOnClickListener(listener)
    }

    @Deprecated("Margin between the tag and the checkbox is now automaticaly set, so this method is now useless")
    fun setMarginBetweenTagAndAction(margin: Int) { }

    /**
     * True shows progress and hides the menu; false does the reverse, showing the menu even after
     * hideLineFlagCheckMenu.
     */
    fun setLoading(isLoading: Boolean) {
        binding.saveProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.lineFlagCheckMenu.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    fun setupKebabDropdownMenu(setup: KebabMenu.() -> Unit) {
        binding.lineFlagCheckMenu.setDropdownMenu(setup)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The row becomes clickable and gets its ripple only here, and this happens for a null
        // listener too.
        isClickable = true
        setRippleForeground()
    }
}
