/*
 * Extends SeekBar so that drags can be turned off with swipeDisabled. While it is set, a gesture
 * that moves is ended with a made-up ACTION_CANCEL, and a plain tap reaches SeekBar and also calls
 * performClick. With swipeDisabled false, every event goes straight to SeekBar.
 */
package com.garrotia.design.item.player

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar

class PlayerSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SeekBar(context, attrs, defStyleAttr) {

    /**
     * Set by any move between down and up; once true, no further event of that gesture reaches
     * SeekBar except the cancel.
     */
    private var dragging = false

    var swipeDisabled = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (swipeDisabled) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    dragging = true
                }
                MotionEvent.ACTION_UP -> {
                    if (dragging) {
                        dragging = false
                        // A copy of the up event with its action changed, so SeekBar ends tracking
                        // as cancelled; recycled because obtain takes it from a pool.
                        val cancel = MotionEvent.obtain(event!!).apply { action = MotionEvent.ACTION_CANCEL }
                        super.onTouchEvent(cancel)
                        cancel.recycle()
                        return false
                    }
                    // A tap also falls through below, so SeekBar receives the up event as well.
                    performClick()
                }
            }

            // A release after a drag ends tracking as a cancel above; a tap release reaches super.
            return if (dragging) {
                false
            } else {
                super.onTouchEvent(event)
            }
        }
        return super.onTouchEvent(event)
    }
}
