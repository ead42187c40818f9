/*
 * Builds a team list row with initials, a name and an optional description. It gets the item
 * background and click feedback when it is constructed, and its setters return the row so calls
 * can be chained.
 */
package com.garrotia.design.item.team

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garrotia.design.extensions.enableItemClickFeedback
import unnamed.R.color as Colors
import unnamed.ItemTeamBinding

class ItemTeam @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Internal so other code in the module can reach the row's views directly.
     */
    internal val binding: ItemTeamBinding = ItemTeamBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(ContextCompat.getColor(context, Colors.itemBackground))
        enableItemClickFeedback()
    }

    override fun setOnClickListener(action: OnClickListener?) {
        super.setOnClickListener(action)
        // The row becomes clickable on every call, even when the listener passed is null.
        isClickable = true
    }

    fun setInitials(initials: String): ItemTeam {
        binding.initials.text = initials
        return this
    }

    fun setName(name: String): ItemTeam {
        binding.name.text = name
        return this
    }

    fun setDescription(description: String): ItemTeam {
        // Only ever made visible here, so a row never given a description keeps the visibility its
        // layout declares.
        binding.personDescription.visibility = View.VISIBLE
        binding.personDescription.text = description
        return this
    }
}
