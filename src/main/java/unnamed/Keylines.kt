/*
 * Holds a carousel's default keyline state together with stepped start and end states, and picks
 * the state for a scroll offset. Scroll bounds and step strategies are computed once at
 * construction from the steps and paddings through StrategyKt. keylineAt returns the default state
 * in the middle scroll range. Elsewhere it selects one of two adjacent start or end steps, or
 * combines them. All invalid instances compare equal.
 */
package unnamed

import androidx.compose.material3.carousel.StrategyKt
import kotlin.math.roundToInt

/**
 * A set of Keylines is a collection of effective margins and sizes of an UI component at certain
 * scroll positions.
 */
internal class Keylines(
    val defaultKeylines: CarouselState,
    val startKeylineSteps: List<CarouselState>,
    val endKeylineSteps: List<CarouselState>,
    val availableSpace: Float,
    val itemSpacing: Float,
    private val beforeContentPadding: Float,
    private val afterContentPadding: Float
) {
    /**
     * Both bounds are fixed at construction from the step lists and their paddings; keylineAt uses
     * them to find the range where no step applies.
     */
    val startScrollBound = StrategyKt.e(startKeylineSteps, beforeContentPadding)

    val endScrollBound = StrategyKt.b(endKeylineSteps, afterContentPadding)

    /**
     * Each strategy is built from its matching bound and steps and feeds the activeStep lookup in
     * keylineAt.
     */
    val startStrategy = StrategyKt.f(startScrollBound, startKeylineSteps, true)

    val endStrategy = StrategyKt.f(endScrollBound, endKeylineSteps, false)

    /**
     * False when there are no default keylines, no available space, or a zero-sized focal keyline;
     * Empty is always invalid because its space is 0.
     */
    val isValid = !defaultKeylines.isEmpty() && availableSpace != 0f && defaultSpacing != 0f

    /**
     * Derives the start and end step lists from the default keylines, space, spacing and the
     * matching padding.
     */
    constructor(
        defaultKeylines: CarouselState,
        availableSpace: Float,
        itemSpacing: Float,
        beforeContentPadding: Float,
        afterContentPadding: Float
    ) : this(
        defaultKeylines,
        StrategyKt.d(defaultKeylines, availableSpace, itemSpacing, beforeContentPadding),
        StrategyKt.a(defaultKeylines, availableSpace, itemSpacing, afterContentPadding),
        availableSpace,
        itemSpacing,
        beforeContentPadding,
        afterContentPadding
    )

    fun keylineAt(
        scrollOffset: Float,
        maxScrollOffset: Float,
        roundToNearestStep: Boolean = false
    ): CarouselState {
        // Negative offsets count as 0. Example: maxScrollOffset 500 and endScrollBound 100 give
        // upperBound 400, and a negative difference is raised to 0.
        val scroll = Math.max(0f, scrollOffset)
        val scrollBound = startScrollBound
        val upperBound = Math.max(0f, maxScrollOffset - endScrollBound)
        // Directly return default keylines if current scroll position is in ranges without scroll.
        if (scrollBound <= scroll && scroll <= upperBound) return defaultKeylines

        var interpolation = StrategyKt.g(1f, 0f, 0f, scrollBound, scroll)
        var steps = startKeylineSteps
        var strategy: FloatList = startStrategy

        // Continuing the example, scroll 450 exceeds 400, so the end steps and end strategy
        // replace the start ones; scroll 30 with startScrollBound 50 keeps the start ones.
        if (scroll > upperBound) {
            interpolation = StrategyKt.g(0f, 1f, upperBound, maxScrollOffset, scroll)
            steps = endKeylineSteps
            strategy = endStrategy
        }
        val activeStep =
            StrategyKt.c(
                steps.size,
                strategy,
                interpolation
            )
        // Rounding picks a single step: a fraction of 0.4 rounds to 0 and returns the from step,
        // while 0.5 or 0.6 round to 1 and return the to step.
        if (roundToNearestStep) {
            return steps[
                if (activeStep.fraction().roundToInt() == 0) {
                    activeStep.fromIndex()
                } else {
                    activeStep.toIndex()
                }
            ]
        }
        // Otherwise the two neighbouring steps and the fraction go to lerpCarouselState.
        return lerpCarouselState(
            steps[activeStep.fromIndex()],
            steps[activeStep.toIndex()],
            activeStep.fraction()
        )
    }

    val defaultSpacing: Float
        get() = defaultKeylines.focalKeyline().size()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Keylines) return false

        // Any two invalid instances are equal whatever their fields hold, which matches hashCode
        // hashing only isValid for them.
        if (!isValid && !other.isValid) return true

        if (isValid != other.isValid) return false
        if (availableSpace != other.availableSpace) return false
        if (itemSpacing != other.itemSpacing) return false
        if (beforeContentPadding != other.beforeContentPadding) return false
        if (afterContentPadding != other.afterContentPadding) return false
        if (defaultSpacing != other.defaultSpacing) return false
        if (startScrollBound != other.startScrollBound) return false
        if (endScrollBound != other.endScrollBound) return false
        if (startStrategy != other.startStrategy) return false
        if (endStrategy != other.endStrategy) return false
        if (!defaultKeylines.equals(other.defaultKeylines)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isValid.hashCode()
        if (!isValid) return result
        result = 31 * result + availableSpace.hashCode()
        result = 31 * result + itemSpacing.hashCode()
        result = 31 * result + beforeContentPadding.hashCode()
        result = 31 * result + afterContentPadding.hashCode()
        result = 31 * result + defaultSpacing.hashCode()
        result = 31 * result + startScrollBound.hashCode()
        result = 31 * result + endScrollBound.hashCode()
        result = 31 * result + startStrategy.hashCode()
        result = 31 * result + endStrategy.hashCode()
        result = 31 * result + defaultKeylines.hashCode()
        return result
    }


    companion object {
        /**
         * Zero space and empty steps make Empty invalid, so it equals every other invalid
         * Keylines.
         */
        val Empty = Keylines(
            defaultKeylines = defaultCarouselState(),
            startKeylineSteps = emptyList(),
            endKeylineSteps = emptyList(),
            availableSpace = 0f,
            itemSpacing = 0f,
            beforeContentPadding = 0f,
            afterContentPadding = 0f
        )
    }
}
