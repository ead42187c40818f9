package com.garrotia.design.rating

import android.content.Context
import android.util.AttributeSet
import kotlin.math.ceil
import androidx.appcompat.widget.AppCompatRatingBar as CompatRatingBar

/**
 * A rating bar whose rating is the current progress rounded up to whole stars.
 */
internal class RoundingRatingBar
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : CompatRatingBar(context, attrs, defStyleAttr) {
        // Guards against zero stars. For example, max 100 with 5 stars gives 20 progress per star.
        private val progressPerStar: Float get() = if (numStars > 0) (1f * max / numStars) else 1F

        // Progress 41 gives 2.05 stars, which rounds up to 3.
        override fun getRating(): Float = ceil((progress / progressPerStar).toDouble()).toFloat()
    }
