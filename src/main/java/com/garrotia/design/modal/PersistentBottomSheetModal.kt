/*
 * View-based persistent bottom sheet: a padded vertical LinearLayoutCompat that inflates its title
 * layout into itself and is moved by the BottomSheetBehavior of its CoordinatorLayout parent.
 * While attached it makes the sheet hideable and registers a callback. The callback reports
 * expanded, half-expanded and collapsed states to a ModalStateListener, but only when the state
 * differs from the last one reported. expand and collapse set the behavior state, and collapse and
 * resetTopMargin also animate the top margin. The lifecycle observer hook drops the listener when
 * its owner is destroyed.
 */
package com.garrotia.design.modal

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.ModalStateListener
import unnamed.PersistentModalBinding
import unnamed.R

internal class PersistentBottomSheetModal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    private val binding = PersistentModalBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy, so the lookup waits for first use; from() needs this view inside a CoordinatorLayout
     * with a BottomSheetBehavior, otherwise it throws.
     */
    private val bottomSheetBehavior by lazy {
        BottomSheetBehavior.from(this)
    }

    var listener: ModalStateListener? = null
    /**
     * Last state reported to the listener. It starts as null, so the first expanded, half-expanded
     * or collapsed state always triggers a call.
     */
    var currentState = null as Int?

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.persistent_modal_padding)
        setPaddingRelative(
            padding,
            padding,
            padding,
            padding,
        )
        orientation = VERTICAL
        background = ContextCompat.getDrawable(context, R.drawable.persistent_modal_background)
        // The container itself takes no clicks or focus, so touches go to its children.
        isClickable = false
        isFocusable = false
        setOnClickListener(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.addBottomSheetCallback(callback)
    }

    val callback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dragging, settling and hidden states leave currentState unchanged. After collapsed,
            // drag, collapsed again, the listener hears only one onCollapsed.
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    if (currentState != BottomSheetBehavior.STATE_EXPANDED) {
                        listener?.onExpanded()
                    }
                    currentState = BottomSheetBehavior.STATE_EXPANDED
                }
                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    if (currentState != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                        listener?.onHalfExpanded()
                    }
                    currentState = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    if (currentState != BottomSheetBehavior.STATE_COLLAPSED) {
                        listener?.onCollapsed()
                    }
                    currentState = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // NO-OP
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the callback here matches the add in onAttachedToWindow, so repeated attaches
        // do not stack callbacks.
        bottomSheetBehavior.removeBottomSheetCallback(callback)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Runs only if this view was added as an observer to some lifecycle.
        listener = null
    }

    fun withTitle(name: String): PersistentBottomSheetModal {
        binding.title.let {
            it.text = name
        }
        return this
    }

    fun expand() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun collapse() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        // Throws if the layout params are missing or do not carry margins.
        val params = layoutParams as MarginLayoutParams
        val currentTopMargin = params.topMargin
        // getDimensionPixelSize returns pixels, so the animation target is in pixels despite the
        // name.
        val offsetInDp = resources.getDimensionPixelSize(R.dimen.persistent_modal_collapsed_offset)
        val animator = ValueAnimator.ofInt(currentTopMargin, offsetInDp).apply {
            duration = 300
            addUpdateListener {
                // Assigning layoutParams again on each frame requests a new layout, so the margin
                // change shows while it animates.
                params.topMargin = animatedValue as Int
                layoutParams = params
            }
        }
        animator.start()
    }

    fun resetTopMargin() {
        val params = layoutParams as MarginLayoutParams
        val currentTopMargin = params.topMargin
        // Same 300 ms margin animation as collapse, back to zero; expand does not call it, so
        // callers reset the margin themselves.
        val animator = ValueAnimator.ofInt(currentTopMargin, 0).apply {
            duration = 300
            addUpdateListener {
                params.topMargin = animatedValue as Int
                layoutParams = params
            }
        }
        animator.start()
    }

    companion object
}
