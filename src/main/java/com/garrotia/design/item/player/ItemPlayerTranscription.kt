/*
 * Shows a transcription panel that can be hidden, collapsed to seven lines, or fully expanded,
 * with state codes 0, 1 and 2. toggleExpand switches between hidden and collapsed, and the
 * read-more button's toggleReadMore switches between collapsed and expanded. Both go through
 * applyExpandState. It first measures the target heights on an off-screen copy of the layout, then
 * sets the line limit and the button, then animates the layout height. lineCount caches that
 * measurement, and setTranscription resets it to zero so the next transition measures the new
 * text.
 */
package com.garrotia.design.item.player

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garrotia.design.extensions.enableClickFeedback
import unnamed.R.drawable as Dimens
import unnamed.ItemPlayerTranscriptionBinding
import unnamed.bind

class ItemPlayerTranscription @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)
    private val binding = ItemPlayerTranscriptionBinding.inflate(inflater, this)

    /**
     * Button labels for the collapsed and expanded states; measureHeights also puts readMoreText
     * on the off-screen button, so set it before the first transition.
     */
    var readMoreText: String = ""
    var readLessText: String = ""

    var transcriptionInfo by binding.transcriptionInfo.bind()
    private var transcriptionText by binding.transcription.bind()

    /**
     * Zero means the current text has not been measured yet; any other value makes measureHeights
     * return at once.
     */
    private var lineCount = 0
    private var collapsedHeight = 0
    private var expandedHeight = 0
    /**
     * 0 hidden, 1 collapsed, 2 expanded; only updateViewsForState assigns it.
     */
    private var expandState = 0
    /**
     * Kept so a new transition can cancel the one still running before both write the layout
     * height.
     */
    private var heightAnimator: ValueAnimator? = null

    /**
     * Text of exactly seven lines fits the collapsed view, so the button appears only from eight
     * lines on.
     */
    private val shouldShowReadMore: Boolean
        get() = lineCount > 7

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.readMore.enableClickFeedback()
        binding.readMore.setOnClickListener {
            toggleReadMore()
        }
    }

    private fun updateViewsForState(nextExpandState: Int) {
        // Refreshed on every state change because a new measurement may have changed lineCount.
        binding.readMore.setVisibility(if (shouldShowReadMore) View.VISIBLE else View.GONE)
        this.expandState = nextExpandState
        // State 0 leaves the line limit and label as they were; only the height goes to zero.
        when (nextExpandState) {
            1 -> {
                binding.transcription.setMaxLines(7)
                binding.readMore.setText(readMoreText)
                val readMoreDrawable = ContextCompat.getDrawable(context, Dimens.expandIcon)
                binding.readMore.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    readMoreDrawable,
                    null
                )
            }

            2 -> {
                binding.transcription.setMaxLines(Integer.MAX_VALUE)
                binding.readMore.setText(readLessText)
                val readLessDrawable = ContextCompat.getDrawable(context, Dimens.collapseIcon)
                binding.readMore.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    readLessDrawable,
                    null
                )
            }
        }
    }

    // Measures the full and the collapsed height on an off-screen copy of the layout
    private fun measureHeights() {
        if (lineCount > 0) return

        val currentParams = layoutParams
        val dummyContainer = ConstraintLayout(context).apply {
            layoutParams = LayoutParams(currentParams.width, LayoutParams.WRAP_CONTENT)
        }
        val dummyBinding = ItemPlayerTranscriptionBinding.inflate(LayoutInflater.from(context), dummyContainer)

        // Uses this view's current width exactly and an unlimited height, so the copy wraps text
        // at the same width.
        val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        // First pass with no line limit only to learn how many lines the text takes.
        dummyBinding.transcription.text = transcriptionText
        dummyBinding.transcription.maxLines = Integer.MAX_VALUE
        dummyBinding.root.measure(widthSpec, heightSpec)

        lineCount = dummyBinding.transcription.lineCount

        // Second pass with the button shown or hidden by the new lineCount gives the full height
        // including the button.
        dummyBinding.readMore.text = readMoreText
        dummyBinding.readMore.visibility = if (shouldShowReadMore) View.VISIBLE else View.GONE
        dummyBinding.root.measure(widthSpec, heightSpec)

        expandedHeight = dummyBinding.root.measuredHeight

        // Third pass at seven lines gives the collapsed height, still counting the button when it
        // is shown.
        dummyBinding.transcription.maxLines = 7
        dummyBinding.root.measure(widthSpec, heightSpec)
        collapsedHeight = dummyBinding.root.measuredHeight
    }

    /**
     * Leaves expandState unchanged, so later toggles act on the state from before the hide.
     */
    fun hideContent() {
        layoutParams = layoutParams.apply {
            height = 0
        }
    }

    /**
     * Jumps to collapsed from any state, including hidden, without animating.
     */
    fun collapse() {
        applyExpandState(1, false)
    }

    fun toggleExpand() {
        when(expandState) {
            0 -> {
                applyExpandState(1)
            }
            1, 2 -> {
                applyExpandState(0)
            }
        }
    }

    /**
     * Does nothing while hidden.
     */
    fun toggleReadMore() {
        when(expandState) {
            1 -> applyExpandState(2) // Expand
            2 -> applyExpandState(1) // Collapse
        }
    }

    // startState -> endState = states
    // 0 -> 1 = collapsed
    // 1 -> 2 = expanded
    // 2 -> 1 = collapsed
    private fun applyExpandState(nextExpandState: Int, shouldAnimate: Boolean = true) {
        measureHeights()

        // For example, 1 to 2 targets expandedHeight; 1 or 2 to 0, and any pair not listed, target
        // 0.
        val endHeight = when {
            expandState == 0 && nextExpandState == 1 -> collapsedHeight
            expandState == 1 && nextExpandState == 2 -> expandedHeight
            expandState == 2 && nextExpandState == 1 -> collapsedHeight
            else -> 0
        }

        // Views change before the animation starts, so when expanding the extra lines are already
        // laid out as the height grows.
        updateViewsForState(nextExpandState)

        heightAnimator?.cancel()
        if (shouldAnimate) {
            // Starts from the current real height, so an interrupted animation carries on from
            // where it stopped.
            val animator = ValueAnimator.ofInt(height, endHeight).apply {
                addUpdateListener {
                    layoutParams = layoutParams.apply {
                        height = it.animatedValue as Int
                    }
                }
                duration = 300
                interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)
                start()
            }
            heightAnimator = animator
        } else {
            // Without animation the height is always collapsedHeight whatever nextExpandState is;
            // collapse() uses this path with state 1.
            layoutParams = layoutParams.apply {
                height = collapsedHeight
            }
        }
    }

    val isExpanded: Boolean
        get() = expandState != 0

    /**
     * The new heights take effect only at the next state change.
     */
    fun setTranscription(transcription: String) {
        transcriptionText = transcription
        lineCount = 0 // Forces the heights to be measured again for the new text
    }
}
