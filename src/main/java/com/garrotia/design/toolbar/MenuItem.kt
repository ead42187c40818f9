/*
 * A FrameLayout that inflates a layout holding an icon, a badge and a progress indicator, and
 * switches their visibility. setBadge stores the last count in badgeCount, and setLoading reads
 * it, so the badge state set earlier decides whether loading hides the badge.
 */
package com.garrotia.design.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import unnamed.MenuItemBinding

class MenuItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MenuItemBinding.inflate(LayoutInflater.from(context), this)
    private var badgeCount = 0

    /**
     * A count of zero or less hides the badge and clears its activated state, but the text is
     * still set, so 0 leaves a hidden "0".
     */
    fun setBadge(count: Int) = with(binding.badge) {
        this@MenuItem.badgeCount = count
        this.isActivated = count > 0
        this.isVisible = count > 0
        this.text = count.toString()
    }

    fun setIcon(@DrawableRes icon: Int) = with(binding.icon) {
        visibility = View.VISIBLE
        setImageResource(icon)
    }

    /**
     * isInvisible keeps the icon and progress in the layout, so the item keeps its size while
     * swapping them. The badge is touched only when the stored count is positive, because a zero
     * count was already hidden by setBadge and must stay hidden when loading ends.
     */
    fun setLoading(value: Boolean) {
        binding.progress.isInvisible = value.not()
        binding.icon.isInvisible = value
        if (badgeCount > 0) {
            binding.badge.isGone = value
        }
    }
}
