/*
 * Shows a tappable filter row with a title and an optional caption, badge and chevron, inflated
 * from a generated binding onto an item background with a ripple foreground. Each optional view is
 * shown by its setter and hidden by a matching call, while showChevronOnly shows the chevron and
 * hides the caption and badge in one step.
 */
package com.garrotia.design.item.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.garrotia.design.extensions.setRippleForeground
import unnamed.ColorIds
import androidx.core.content.ContextCompat
import unnamed.FilterItemBinding

class FilterItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = FilterItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(ContextCompat.getColor(context, ColorIds.itemBackground))
        setRippleForeground()
    }

    fun setTitle(title: String){
        binding.title.text = title
    }

    fun setCaption(caption: String) {
        binding.caption.also {
            it.isVisible = true
            it.text = caption
        }
    }

    fun hideCaption() {
        binding.caption.isVisible = false
    }

    fun setBadge(badge: String) {
        binding.badge.also {
            it.isVisible = true
            it.text = badge
        }
    }

    fun hideBadge() {
        binding.badge.isVisible = false
    }

    fun showChevron() {
        binding.chevron.isVisible = true
    }

    fun showChevronOnly() {
        binding.also {
            it.chevron.isVisible = true
            it.caption.isVisible = false
            it.badge.isVisible = false
        }
    }

    /**
     * A count of zero or less hides the badge but still writes its text; for example 3 shows "3",
     * while 0 leaves "0" hidden.
     */
    fun setCountBadge(count: Int) {
        binding.badge.also {
            it.isVisible = count > 0
            it.text = count.toString()
        }
    }

    /**
     * The row is marked clickable after the listener is registered, even when the listener passed
     * is null.
     */
    override fun setOnClickListener(action: OnClickListener?){
        super.setOnClickListener(action)
        isClickable = true
    }
}
