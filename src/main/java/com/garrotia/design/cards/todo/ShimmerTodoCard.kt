/*
 * A placeholder card inflated from a fixed layout, given the card elevation and background
 * drawable, and given card margins once it is attached.
 */
package com.garrotia.design.cards.todo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import unnamed.R.dimen as Dimens
import unnamed.DisplayUtils
import androidx.appcompat.content.res.AppCompatResources
import unnamed.Drawables
import unnamed.Layouts

class ShimmerTodoCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

        init {
            inflate(context, Layouts.shimmerTodoCard, this)
            orientation = VERTICAL
            elevation = resources.getDimension(Dimens.cardElevation)
            background = AppCompatResources.getDrawable(context, Drawables.cardBackground)
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Uses 16dp horizontal and 6dp vertical margins; the cast assumes the parent supplies
            // MarginLayoutParams and throws otherwise.
            val margin = DisplayUtils.dpToPx(resources, 16f).toInt()
            val verticalMargins = DisplayUtils.dpToPx(resources, 6f).toInt()
            (layoutParams as MarginLayoutParams).setMargins(margin, verticalMargins, margin, verticalMargins)
        }
    }
