/*
 * Implements a dropdown row as a ConstraintLayout that inflates its children into itself and
 * exposes setters for title, description, country flag, tag and empty-state message. The
 * constructor applies initial values from XML attributes; callers then change text and visibility
 * at runtime. enable and disable switch the row between having a chevron, click listener and
 * background, and having none.
 */
package com.garrotia.design.dropdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import unnamed.Dimens
import unnamed.DropdownPhoneNumberButtonBinding
import unnamed.Styleable

class DropdownPhoneNumberButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as root and declared before init, so the child views exist when init
     * reads attributes and calls the setters.
     */
    private val binding = DropdownPhoneNumberButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        isClickable = true
        isFocusable = true

        // Attribute reading is skipped in the layout editor preview.
        if (!isInEditMode) {
            context.theme.obtainStyledAttributes(attrs, Styleable.DropdownPhoneNumberButton, 0, 0).apply {
                try {
                    // When showCountryFlag is true, only the image is set and visibility stays as
                    // the layout defines it; otherwise the flag is hidden.
                    val hasCountryIcon = getBoolean(Styleable.DropdownPhoneNumberButton_showCountryFlag, false)
                    if (hasCountryIcon) {
                        setCountryFlagIconResource(getResourceId(Styleable.DropdownPhoneNumberButton_countryFlag, -1))
                    } else {
                        hideCountryFlagIcon()
                    }

                    val hasDescription = getBoolean(Styleable.DropdownPhoneNumberButton_showDescription, false)
                    // The description text is read only when shown, but visibility is set either
                    // way, so it is GONE unless showDescription is true.
                    if (hasDescription) setDescription(getString(Styleable.DropdownPhoneNumberButton_description))
                    setDescriptionVisible(hasDescription)

                    setTitle(getString(Styleable.DropdownPhoneNumberButton_title))

                    // hasValue checks only that the attribute is defined, so any emptyMessage,
                    // even an empty one, makes the message visible.
                    if (hasValue(Styleable.DropdownPhoneNumberButton_emptyMessage)) showEmptyMessage(getString(Styleable.DropdownPhoneNumberButton_emptyMessage))
                    else hideEmptyMessage()
                } finally {
                    // Runs even if a setter throws, so the TypedArray is always recycled.
                    recycle()
                }
            }
        }
    }

    fun setTitleVisible(value: Boolean) {
        binding.dropdownName.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setTitle(title: String?) {
        binding.dropdownName.text = title
    }

    fun setCountryFlagIconVisible(value: Boolean) {
        binding.countryFlagIcon.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setCountryFlagIconResource(@DrawableRes resourceId: Int) {
        binding.countryFlagIcon.setImageResource(resourceId)
    }

    fun showTag(@StringRes text: Int, @DrawableRes background: Int) {
        binding.tag.visibility = View.VISIBLE
        binding.tag.text = context.getString(text)
        binding.tag.setBackgroundResource(background)
    }

    fun setDescriptionVisible(value: Boolean) {
        binding.dropdownDescription.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setDescription(description: String?) {
        binding.dropdownDescription.text = description
    }

    fun setEmptyMessageVisible(value: Boolean) {
        binding.dropdownEmptyStateMessage.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setEmptyMessage(emptyMessage: String) {
        binding.dropdownEmptyStateMessage.text = emptyMessage
    }

    fun hideTag() {
        binding.tag.visibility = View.GONE
    }

    /**
     * Unlike setEmptyMessage, this also makes the message visible.
     */
    fun showEmptyMessage(emptyMessage: String?) {
        binding.dropdownEmptyStateMessage.visibility = View.VISIBLE
        binding.dropdownEmptyStateMessage.text = emptyMessage
    }

    fun enable(listener: OnClickListener) {
        binding.iconLineChevron.visibility = View.VISIBLE
        setOnClickListener(listener)
        setBackgroundResource(Dimens.t6)
    }

    /**
     * Clearing the background removes the one set by enable, along with any set elsewhere.
     */
    fun disable() {
        binding.iconLineChevron.visibility = View.GONE
        setOnClickListener(null)
        background = null
    }

    fun hideEmptyMessage() {
        binding.dropdownEmptyStateMessage.visibility = View.GONE
    }

    fun hideCountryFlagIcon() {
        binding.countryFlagIcon.visibility = View.GONE
    }
}
