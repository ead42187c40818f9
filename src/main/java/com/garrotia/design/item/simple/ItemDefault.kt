/*
 * ItemDefault is a ConstraintLayout list row that inflates its binding and, in init, reads styled
 * attributes to set up a title, description, left icon and badge, caption and one right-side
 * control. The right slot (binding.rightAction) holds one control at a time. Each getOrCreate
 * factory first looks for an existing child of its type; otherwise it clears the slot and adds a
 * new one, so showing a button removes a toggle, icon or spinner. The theme field moves from a
 * single-line to a double-line variant when a description is set, and setTheme applies the
 * matching text appearances. The Checkable calls and the right-button label and listener are kept
 * so that reapplyRightButton can rebuild the button after the slot has been replaced.
 */
package com.garrotia.design.item.simple

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.garrotia.design.button.SmallButton
import com.garrotia.design.extensions.setBorderlessBackground
import com.garrotia.design.extensions.setRippleForeground
import com.garrotia.design.item.simple.ItemDefault.ItemTheme.DOUBLE_LINE_DESTRUCTIVE
import com.garrotia.design.item.simple.ItemDefault.ItemTheme.DOUBLE_LINE_REGULAR
import com.garrotia.design.item.simple.ItemDefault.ItemTheme.SINGLE_LINE_DESTRUCTIVE
import com.garrotia.design.item.simple.ItemDefault.ItemTheme.SINGLE_LINE_REGULAR
import com.garrotia.design.item.simple.ItemDefault.ItemTheme.SINGLE_LINE_STRONG
import unnamed.ColorRes
import androidx.core.content.ContextCompat
import unnamed.CustomCheckBox
import unnamed.Dropdown
import unnamed.ItemDefaultBinding
import unnamed.KeypadTouchStyleable
import unnamed.LayoutRes
import unnamed.ResourceIds
import unnamed.getDrawable
import unnamed.setTintColorRes

class ItemDefault @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    /**
     * Current style variant; setDescription reads it to choose the double-line counterpart before
     * calling setTheme.
     */
    private var theme = ItemTheme.SINGLE_LINE_REGULAR
    /**
     * Last right-button label, kept so reapplyRightButton can rebuild the button after another
     * control has taken the slot.
     */
    private var label = ""
    /**
     * Stored even when no button exists yet, so reapplyRightButton can attach it later.
     */
    private var rightButtonClickListener: OnClickListener? = null

    /**
     * Declared before init so the inflated children, attached to this layout, already exist when
     * the attribute setters run.
     */
    private val binding = ItemDefaultBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attr = context.theme.obtainStyledAttributes(attrs, KeypadTouchStyleable.ItemDefault, 0, 0)
        // A default background and ripple are applied only when XML or a style has not already
        // supplied a background.
        if (this.background == null) {
            setBackgroundColor(ContextCompat.getColor(context, ColorRes.itemBackground))
            setRippleForeground()
        }
        try {
            // setTheme runs before setDescription on purpose: a description promotes the theme,
            // e.g. theme=1 (SINGLE_LINE_STRONG) plus a description ends as DOUBLE_LINE_REGULAR.
            theme = toItemTheme(attr.getInteger(KeypadTouchStyleable.ItemDefault_theme, 0))
            setTheme(theme)

            attr.getString(KeypadTouchStyleable.ItemDefault_title)?.let {
                setTitle(name = it)
            }

            attr.getString(KeypadTouchStyleable.ItemDefault_description)?.let {
                setDescription(description = it)
            }
            // showLeftIcon defaults to true; the leftIcon drawable is handed to
            // showLeftIconWithDrawable, and the false branch also hides the badge.
            if (attr.getBoolean(KeypadTouchStyleable.ItemDefault_showLeftIcon, true)) {
                attr.getDrawable(::showLeftIconWithDrawable, KeypadTouchStyleable.ItemDefault_leftIcon)
            } else {
                hideLeftIconAndBadge()
            }
            attr.getDrawable(::showRightIconWithDrawable, KeypadTouchStyleable.ItemDefault_rightIcon)

            // The order of the next steps decides which right control is shown, because each
            // replaces the slot content. For example, rightIcon, then showToggle=true, then
            // rightButtonLabel, then dropdownLabel leaves only the dropdown.
            if (attr.getBoolean(KeypadTouchStyleable.ItemDefault_showToggle, false)) {
                showToggle()
            } else {
                hideToggle()
            }

            attr.getString(KeypadTouchStyleable.ItemDefault_caption)?.let {
                setCaption(it)
            } ?: run {
                hideCaption()
            }

            attr.getString(KeypadTouchStyleable.ItemDefault_rightButtonLabel)?.let {
                label = it
                setRightButtonLabel(label = it)
            }

            attr.getString(KeypadTouchStyleable.ItemDefault_dropdownLabel)?.let {
                setDropdownLabel(it)
            }
        } finally {
            // Recycling sits in finally so the TypedArray is released even if one of the setters
            // throws.
            attr.recycle()
        }
    }

    // region Input properties & methods
    fun showToggle() = apply {
        // Creates the toggle when it is missing, which clears any button, dropdown, icon or
        // spinner from the right slot.
        getOrCreateToggle().visibility = View.VISIBLE
    }

    fun hideToggle() = apply {
        // Only hides an existing toggle; it never creates one.
        getToggle()?.visibility = View.GONE
    }

    fun isToggleChecked(): Boolean {
        // Reports false when no toggle exists.
        return getToggle()?.isChecked == true
    }

    fun setToggleChecked(value: Boolean) {
        // Like the two setters below, it does nothing while no toggle is present.
        getToggle()?.isChecked = value
    }

    fun setToggleClickable(value: Boolean) {
        getToggle()?.isClickable = value
    }

    fun setToggleEnabled(value: Boolean) {
        getToggle()?.isEnabled = value
    }
    // endregion

    // region Input initializers
    fun setTitle(name: String) = apply {
        binding.title.text = name
    }

    fun setDescription(description: String) = apply {
        // Showing a description also switches to the double-line style. Themes that are already
        // double-line are kept as they are.
        binding.itemDescription.visibility = View.VISIBLE
        binding.itemDescription.text = description

        theme = when (theme) {
            SINGLE_LINE_DESTRUCTIVE -> DOUBLE_LINE_DESTRUCTIVE
            SINGLE_LINE_REGULAR, SINGLE_LINE_STRONG -> DOUBLE_LINE_REGULAR
            else -> theme
        }
        setTheme(theme)
    }

    /**
     * Returns Unit, unlike most setters here, so it cannot be chained.
     */
    fun setCaption(caption: String) {
        binding.itemTitleIndication.visibility = View.VISIBLE
        binding.itemTitleIndication.text = caption
    }

    fun hideCaption() {
        binding.itemTitleIndication.visibility = View.GONE
    }

    fun showLeftIcon(
        @DrawableRes drawableId: Int,
        @androidx.annotation.ColorRes tintColorRes: Int? = null,
        shouldShowBadge: Boolean = false
    ) {
        // Reuses the existing left ImageView or creates one. The tint is applied only when given.
        // The badge follows shouldShowBadge, so a call without it hides a badge shown earlier.
        getOrCreateLeftImage().apply {
            visibility = View.VISIBLE
            setImageDrawable(AppCompatResources.getDrawable(context, drawableId))
            tintColorRes?.let { setTintColorRes(it) }

            if (shouldShowBadge) {
                binding.badge.visibility = View.VISIBLE
            } else {
                binding.badge.visibility = View.GONE
            }
        }
    }

    /** Shows the drawable labelRes right after the title, tinted with labelColor when one is given. */
    fun setLabel(@DrawableRes labelRes: Int, @androidx.annotation.ColorRes labelColor: Int? = null) = apply {
        // mutate() gives this drawable its own state, so tinting it does not change other users of
        // the same resource.
        val label = AppCompatResources.getDrawable(context, labelRes)?.mutate()
        labelColor?.let { label?.setTint(ContextCompat.getColor(context, it)) }
        binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, label, null)
    }

    /**
     * Leaves the badge visibility untouched, unlike showLeftIcon.
     */
    fun showLeftIconWithDrawable(icon: Drawable) {
        getOrCreateLeftImage().apply {
            visibility = View.VISIBLE
            setImageDrawable(icon)
        }
    }

    fun hideLeftIconAndBadge() = apply {
        // Only the container and badge are hidden; the ImageView stays inside the container for
        // later lookups.
        binding.leftImage.visibility = View.GONE
        binding.badge.visibility = View.GONE
    }

    fun showRightIconWithDrawable(icon: Drawable) {
        getOrCreatePrimaryActionImage().apply {
            visibility = View.VISIBLE
            setImageDrawable(icon)
        }
    }

    fun setRightButtonLabel(label: String): ItemDefault {
        getOrCreateRightButton().apply {
            // Inside apply, the first assignment targets the SmallButton's label; the second
            // updates this row's stored label.
            this.label = label
            this@ItemDefault.label = label
            visibility = View.VISIBLE
        }
        return this
    }

    fun setDropdownLabel(label: String) = apply {
        getOrCreateDropdown().apply {
            text = label
            visibility = View.VISIBLE
        }
    }

    fun showLoading() {
        // Always empties the right slot and adds a fresh ProgressBar, so any toggle, button or
        // dropdown is removed, and repeated calls do not stack spinners.
        binding.rightAction.apply {
            visibility = View.VISIBLE
            removeAllViews()
            addView(
                ProgressBar(context).apply {
                    val sizePx = resources.getDimensionPixelSize(ResourceIds.progressSize)
                    val colorAccent = ContextCompat.getColor(context, ColorRes.accent)
                    // Creates layout params with the selected sizePx for width and height.
                    layoutParams = LayoutParams(sizePx, sizePx)
                    indeterminateTintList = ColorStateList.valueOf(colorAccent)
                    // The accent colour is used for both the indeterminate and the background
                    // tint.
                    progressBackgroundTintList = ColorStateList.valueOf(colorAccent)
                }
            )
        }
    }

    /**
     * Alias that behaves exactly like showLoading.
     */
    fun setLoading() = showLoading()
    // endregion

    // region Styles
    fun setTheme(theme: ItemTheme) {
        // Single-line themes restyle only the title. Switching from a double-line theme back to a
        // single-line one leaves the description's appearance unchanged.
        when (theme) {
            SINGLE_LINE_REGULAR -> binding.title.setTextAppearance(singleLineRegularStyle)
            SINGLE_LINE_STRONG -> binding.title.setTextAppearance(singleLineStrongStyle)
            SINGLE_LINE_DESTRUCTIVE -> binding.title.setTextAppearance(singleLineDestructiveStyle)
            DOUBLE_LINE_REGULAR -> {
                binding.title.setTextAppearance(doubleLineRegularStyles.first)
                binding.itemDescription.setTextAppearance(doubleLineRegularStyles.second)
            }
            DOUBLE_LINE_DESTRUCTIVE -> {
                binding.title.setTextAppearance(doubleLineDestructiveStyles.first)
                binding.itemDescription.setTextAppearance(doubleLineDestructiveStyles.second)
            }
        }
    }
    // endregion

    fun setOnRightDropdownClickListener(action: OnClickListener) {
        // Attaches only to a dropdown that already exists, so it has no effect before
        // setDropdownLabel.
        binding.rightAction.children.firstOrNull { it is Dropdown }?.apply {
            setOnClickListener(action)
        }
    }

    fun setOnRightButtonClickListener(action: OnClickListener) {
        // Has no effect on the view when no SmallButton is present, but the listener is still
        // stored below.
        binding.rightAction.children.firstOrNull { it is SmallButton }?.apply {
            isClickable = true
            setBorderlessBackground()
            setOnClickListener(action)
        }

        rightButtonClickListener = action
    }

    fun reapplyRightButton() {
        // Recreates the button from the stored label if the slot now holds something else (for
        // example after showLoading), then reattaches the stored listener.
        setRightButtonLabel(label)
        rightButtonClickListener?.let {
            setOnRightButtonClickListener(it)
        }
    }

    fun setClickable(action: () -> Unit) {
        // Adds a ripple unconditionally, then the setOnClickListener override makes the row
        // clickable.
        setRippleForeground()
        setOnClickListener { action() }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Any listener, including null, leaves the row clickable; a ripple is added only when
        // there is no background.
        super.setOnClickListener(listener)
        isClickable = true
        if (background == null) {
            setRippleForeground()
        }
    }

    // region internals
    fun toItemTheme(theme: Int): ItemTheme {
        // The integers follow the enum order 0–4; any other value falls back, e.g. 7 gives
        // SINGLE_LINE_REGULAR.
        return when (theme) {
            0 -> SINGLE_LINE_REGULAR
            1 -> SINGLE_LINE_STRONG
            2 -> SINGLE_LINE_DESTRUCTIVE
            3 -> DOUBLE_LINE_REGULAR
            4 -> DOUBLE_LINE_DESTRUCTIVE
            else -> SINGLE_LINE_REGULAR
        }
    }
    // endregion

    // region Actions as tags
    fun setTaggedIconClickListener(tag: String, onClick: OnClickListener?) {
        // Searches rightAction and its descendants by tag; nothing happens when no view carries
        // the tag.
        binding.rightAction.findViewWithTag<ImageView>(tag)?.apply {
            isClickable = true
            setBorderlessBackground()
            setOnClickListener(onClick)
        }
    }

    fun setOnPrimaryRightIconClickListener(action: OnClickListener) {
        setTaggedIconClickListener(PRIMARY_ACTION_TAG, action)
    }

    fun setOnSecondaryRightIconClickListener(action: OnClickListener) {
        // None of the factories here create a view with this tag, so the listener attaches only if
        // such a view was added elsewhere.
        setTaggedIconClickListener(SECONDARY_ACTION_TAG, action)
    }

    fun setOnToggleListener(action: CompoundButton.OnCheckedChangeListener) {
        // Has no effect without a toggle, so call it after showToggle or getOrCreateToggle.
        getToggle()?.setOnCheckedChangeListener(action)
    }
    // endregion

    // region Toggle methods
    private fun getToggle() = binding.rightAction.children.firstOrNull { it is CustomCheckBox } as? CustomCheckBox
    /**
     * An existing toggle is returned as is; a new one replaces all other right-slot content.
     */
    fun getOrCreateToggle(): CustomCheckBox {
        return getToggle() ?: run {
            val toggle = CustomCheckBox(context)
            binding.rightAction.run {
                removeAllViews()
                addView(toggle)
                visibility = View.VISIBLE
            }
            toggle
        }
    }
    // endregion

    // region Factories
    fun getOrCreateRightButton(): SmallButton =
        binding.rightAction.children.firstOrNull { it is SmallButton } as? SmallButton
            ?: SmallButton.createSecondarySmall(context).also { button ->
                binding.rightAction.run {
                    // Clearing first keeps the slot to a single control, removing any toggle,
                    // dropdown, icon or spinner.
                    removeAllViews()
                    addView(button)
                    visibility = View.VISIBLE
                }
            }

    fun getOrCreateDropdown(): Dropdown =
        binding.rightAction.children.firstOrNull { it is Dropdown } as? Dropdown
            ?: Dropdown.createSecondarySmall(context).apply {
                // Only a newly created dropdown has its padding zeroed; a dropdown that is reused
                // keeps its current padding.
                setPadding(0, 0, 0, 0)
            }.also { dropdown ->
                binding.rightAction.run {
                    removeAllViews()
                    addView(dropdown)

                    visibility = View.VISIBLE
                }
            }

    /**
     * The left image lives in binding.leftImage. A new one has wrap-content width, a fixed height
     * and FIT_END scaling, so it aligns to the end of its bounds.
     */
    fun getOrCreateLeftImage(): ImageView =
        binding.leftImage.children.firstOrNull { it is ImageView } as? ImageView
            ?: ImageView(context).also { imageView ->
                val imageWidth = ViewGroup.LayoutParams.WRAP_CONTENT
                val imageHeight = resources.getDimensionPixelSize(ResourceIds.leftImageHeight)
                imageView.layoutParams = LayoutParams(imageWidth, imageHeight)
                imageView.scaleType = ImageView.ScaleType.FIT_END
                binding.leftImage.run {
                    removeAllViews()
                    addView(imageView)

                    visibility = View.VISIBLE
                }
            }

    /**
     * The match needs both the primary tag and the ImageView type; a new image clears the slot
     * like the other factories.
     */
    fun getOrCreatePrimaryActionImage(): ImageView =
        binding.rightAction.children.firstOrNull { it?.tag == PRIMARY_ACTION_TAG && it is ImageView } as? ImageView
            ?: createTaggedImageView(PRIMARY_ACTION_TAG).also { imageView ->
                binding.rightAction.run {
                    removeAllViews()
                    addView(imageView)

                    visibility = View.VISIBLE
                }
            }

    /**
     * Builds a square image of actionIconSize with equal padding on every side, scaled with
     * CENTER_INSIDE.
     */
    fun createTaggedImageView(tag: String): ImageView {
        return ImageView(context).apply {
            this.tag = tag
            val dimenSize = resources.getDimensionPixelSize(ResourceIds.actionIconSize)
            val padding = resources.getDimensionPixelSize(ResourceIds.actionIconPadding)

            layoutParams = LayoutParams(dimenSize, dimenSize)
            setPadding(padding, padding, padding, padding)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
    }
    // endregion

    // region Types and constants
    enum class ItemTheme {
        /**
         * The declaration order matches the integers that toItemTheme maps from the theme
         * attribute.
         */
        SINGLE_LINE_REGULAR,
        SINGLE_LINE_STRONG,
        SINGLE_LINE_DESTRUCTIVE,
        DOUBLE_LINE_REGULAR,
        DOUBLE_LINE_DESTRUCTIVE
    }

    /**
     * The Checkable contract is forwarded to the toggle: isChecked is false and toggle/setChecked
     * do nothing while no toggle exists.
     */
    override fun isChecked(): Boolean = isToggleChecked()
    override fun setChecked(value: Boolean) { setToggleChecked(value) }
    override fun toggle() { getToggle()?.toggle() }

    companion object {
        /**
         * Tags that identify the right-side action images in creation, lookup and listener wiring.
         */
        private const val PRIMARY_ACTION_TAG = "primary_action"
        private const val SECONDARY_ACTION_TAG = "secondary_action"

        private val singleLineRegularStyle = LayoutRes.itemTitleRegular
        private val singleLineStrongStyle = LayoutRes.itemTitleStrong
        private val singleLineDestructiveStyle = LayoutRes.itemDestructive
        /**
         * The double-line regular title reuses the strong single-line style, and the double-line
         * destructive description reuses the destructive single-line style.
         */
        private val doubleLineRegularStyles = Pair(singleLineStrongStyle, LayoutRes.itemDescription)
        private val doubleLineDestructiveStyles = Pair(LayoutRes.itemTitleStrongDestructive, LayoutRes.itemDestructive)
    }
    // endregion
}
