/*
 * A clickable country card showing a flag, code and name, plus a check icon for selection and a
 * check menu that setLoading swaps with a progress view.
 */
package com.garrotia.design.cards.country

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

import com.garrotia.design.extensions.applyClickFeedback

import unnamed.R.color as Colors
import androidx.core.content.ContextCompat
import unnamed.CountryCardBinding

/**
 * The layout is inflated straight into this view, so every setter below acts on its child views.
 */
class CountryCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,) : ConstraintLayout(context, attrs, defStyleAttr,){private val binding: CountryCardBinding= CountryCardBinding.inflate(LayoutInflater.from(context), this)

init {

isClickable = true
isFocusable = true
applyClickFeedback(this)

setBackgroundColor(ContextCompat.getColor(context, Colors.cardBackground))

}fun setLoading(isLoading: Boolean) {if (isLoading) {
// True shows progress and hides the check menu; false does the reverse, which shows the menu again
// even after hideCheckMenu.
binding.saveProgress.visibility = VISIBLE
binding.countryFlagCheckMenu.visibility = GONE
} else {
binding.saveProgress.visibility = if(isLoading) VISIBLE else GONE
binding.countryFlagCheckMenu.visibility = if(isLoading) GONE else VISIBLE
}
}

/**
 * Only toggles the check icon; super.setSelected is not called, so the view's own selected state
 * stays unchanged.
 */
override fun setSelected(isSelected: Boolean) {
binding.countryFlagCheckIcon.visibility = if (isSelected) VISIBLE else GONE
}

fun hideCheckMenu() {
binding.countryFlagCheckMenu.visibility = GONE
}

/**
 * Shows the menu, then passes it the items with their insertion order kept by the LinkedHashMap.
 */
fun showCountryMenu(items: LinkedHashMap<Int, String>, onItemClicked: (Map.Entry<Int, String>) -> Unit) {
binding.countryFlagCheckMenu.visibility = VISIBLE
binding.countryFlagCheckMenu.setMenuItems(items, onItemClicked = onItemClicked)
}

fun setCountryFlag(flag: Int) {
binding.countryFlagImage.setImageResource(flag)
}

/**
 * Returns an empty string when the label has no text.
 */
var countryCode: String
get() = binding.countryCodeLabel.text?.toString() ?: ""
set(value) {
binding.countryCodeLabel.text = value
}

var countryName: String
get() = binding.countryNameLabel.text?.toString() ?: ""
set(value) {
binding.countryNameLabel.text = value
}
}
