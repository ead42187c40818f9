/*
 * A horizontal row of tappable star images that keeps a 1-based rating. The constructor reads the
 * empty and filled drawables and the spacing from the RatingBar styleable, then populateStars adds
 * starCount image views. A tap on star i fills stars 0 to i, stores i + 1 as rating and passes it
 * to onRatingChanged.
 */
package com.garrotia.design.rating

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import kotlin.math.roundToInt
import unnamed.R

class RatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {


    private var emptyDrawable: Drawable? = null
    private var filledDrawable: Drawable? = null
    var onRatingChanged: ((rating: Int) -> Unit)? = null
    private var starCount: Int = 5
    /**
     * -1 means no star has been tapped yet; after a tap the value runs from 1 to starCount.
     */
    var rating = -1
        private set
    private var itemSpacing: Float = 0F

    init {
        orientation = HORIZONTAL
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.RatingBar, 0, 0
        ).apply {
            try {
                emptyDrawable = getDrawable(R.styleable.RatingBar_emptyDrawable)
                filledDrawable = getDrawable(R.styleable.RatingBar_filledDrawable)
                itemSpacing = getDimension(R.styleable.RatingBar_itemSpacing, 0f)
            } finally {
                // Recycling in finally releases the TypedArray even if a read throws.
                recycle()
            }
        }
        populateStars()
    }

    private fun setProgress(position: Int) {
        // When disabled the images and rating stay unchanged, yet the click handler still calls
        // onRatingChanged with the old rating.
        if (!isEnabled) {
            return
        }
        for (i in 0 until starCount) {
            // Relies on the first starCount children being the star ImageViews added by
            // populateStars.
            val starImageView = getChildAt(i) as ImageView
            // With 5 stars, tapping the third (position 2) fills 0, 1 and 2, empties 3 and 4, and
            // sets rating to 3.
            if (i <= position) {
                starImageView.setImageDrawable(filledDrawable)
            } else {
                starImageView.setImageDrawable(emptyDrawable)
            }
        }
        rating = position + 1
    }

    /**
     * Each call appends another starCount views, and setProgress only updates the first starCount
     * children.
     */
    fun populateStars() {
        for (i in 0 until starCount) {
            ImageView(context).apply {
                setImageDrawable(emptyDrawable)
                // Right padding on every star but the last puts the spacing between stars, not
                // after the row.
                if (i < starCount - 1) {
                    setPadding(0, 0, itemSpacing.roundToInt(), 0)
                }
                layoutParams = LinearLayoutCompat.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
                setOnClickListener {
                    setProgress(i)
                    onRatingChanged?.invoke(rating)
                }
            }.also {
                addView(it)
            }
        }
    }
}
