/*
 * Builds a full-width settings row with a fixed height from an inflated binding, and fills its
 * title and optional icon from XML attributes. In the layout editor it shows a sample title and
 * icon instead. At run time a missing icon attribute hides the icon. The setters return the same
 * view so calls can be chained.
 */
package com.garrotia.core.ui.item

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.CoreUiDimens
import unnamed.CoreUiDrawables
import unnamed.CoreUiStyleables
import unnamed.SettingsItemBinding

/**
 * A settings item with an optional icon and a title.
 */

class SettingsItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init because Kotlin runs initializers in order, and init reaches the binding
     * through the setters.
     */
    private val binding = SettingsItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        val itemHeight = resources.getDimension(CoreUiDimens.settingsItemHeight).toInt()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, itemHeight)

        // With no attributes, as when the view is built in code, the title and icon stay as the
        // inflated layout leaves them.
        attrs?.let {
            val styledAttrs: TypedArray =
                context.obtainStyledAttributes(it, CoreUiStyleables.SettingsItem, defStyleAttr, 0)

            if (isInEditMode) {
                setTitle("Settings")
                setIcon(CoreUiDrawables.settingsItemPreviewIcon)
            } else {
                setTitle(styledAttrs.getString(CoreUiStyleables.SettingsItem_title))

                // hasValue guards the lookup, so the -1 fallback is not reached when an icon
                // attribute is present.
                if (styledAttrs.hasValue(CoreUiStyleables.SettingsItem_icon)) {
                    setIcon(styledAttrs.getResourceId(CoreUiStyleables.SettingsItem_icon, -1))
                } else {
                    hideIcon()
                }
            }

            // Returns the TypedArray for reuse, so it must not be read after this line.
            styledAttrs.recycle()
        }
    }

    fun setIcon(resId: Int): SettingsItem {
        binding.itemIcon.visibility = View.VISIBLE
        binding.itemIcon.setImageResource(resId)
        return this
    }

    fun hideIcon(): SettingsItem {
        binding.itemIcon.visibility = View.GONE
        return this
    }

    fun setTitle(title: String?): SettingsItem {
        binding.itemTitle.text = title

        return this
    }

    companion object
}
