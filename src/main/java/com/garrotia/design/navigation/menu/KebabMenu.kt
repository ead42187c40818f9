/*
 * A tappable kebab-icon image view whose menu entries go to setupDropDown. showDropdown is the
 * single path: setMenuItems calls it with default width, and setDropdownMenu just runs a
 * configuration block against this view.
 */
package com.garrotia.design.navigation.menu

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.garrotia.design.dropdown.setupDropDown
import com.garrotia.design.extensions.setBorderlessBackground
import unnamed.R

class KebabMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_kebab_menu))
        // Focusable and clickable so the view takes taps and keyboard focus like a button.
        isFocusable = true
        isClickable = true
        setBorderlessBackground()
    }

    fun showDropdown(
        items: LinkedHashMap<Int, String>,
        wrapContentHorizontally: Boolean = false,
        onItemClicked: (Map.Entry<Int, String>) -> Unit
    ) {
        // The LinkedHashMap keeps insertion order for the entries, and the callback gets the whole
        // entry so callers can switch on the Int key.
        setupDropDown(items, wrapContentHorizontally = wrapContentHorizontally, onItemClicked = onItemClicked)
    }

    /**
     * Runs the block with this menu as receiver, so showDropdown or setMenuItems can be called
     * inside it without qualification.
     */
    fun setDropdownMenu(setup: KebabMenu.() -> Unit) {
        setup()
    }

    /** The menu's entries, shown on a tap; the clicked entry goes to [onItemClicked]. */
    fun setMenuItems(items: LinkedHashMap<Int, String>, onItemClicked: (Map.Entry<Int, String>) -> Unit) =
        showDropdown(items, onItemClicked = onItemClicked)
}
