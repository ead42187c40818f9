package unnamed

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.ScrollingLayoutElement
import androidx.compose.foundation.scrollingContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

/**
 * Configure the element to allow horizontal scrolling when the width of the content is bigger
 * than the max constraint width.
 *
 * @param state state of scrolling
 * @param enabled set to `false` to disable scrolling for this element.
 * @param flingBehavior logic describing fling behavior when drag has ended.
 * @param reverseScrolling reverses the direction of scrolling, if `true` the first element is
 * located at the end.
 */
public fun Modifier.horizontalScroll(
    state: ScrollState,
    enabled: Boolean = true,
    flingBehavior: FlingBehavior? = null,
    reverseScrolling: Boolean = false
): Modifier {
    // The arguments are positional: enabled is passed as isScrollable. Overscroll comes from the
    // local factory, since no explicit effect is given.
    return scroll(state, reverseScrolling, flingBehavior, enabled, isVertical = false,
        useLocalOverscrollFactory = true)
}

/**
 * Configure the element to allow vertical scrolling when the height of the content is bigger
 * than the max constraint height.
 *
 * @param state The state of scrolling.
 * @param enabled set to `false` to disable scrolling for this element.
 * @param flingBehavior logic describing fling behavior when drag has ended.
 * @param reverseScrolling reverses the direction of scrolling, if `true` the first element is
 * located at the end.
 */
public fun Modifier.verticalScroll(
    state: ScrollState,
    enabled: Boolean = true,
    flingBehavior: FlingBehavior? = null,
    reverseScrolling: Boolean = false
): Modifier {
    // This is the same call as horizontalScroll except for isVertical, so the two must stay in
    // step.
    return scroll(state, reverseScrolling, flingBehavior, enabled, isVertical = true,
        useLocalOverscrollFactory = true)
}

/**
 * Create and remember the [ScrollState]
 *
 * @param initial value for [ScrollState]
 */
@Composable
public fun rememberScrollState(initial: Int = 0): ScrollState {
    // rememberSaveable runs this lambda only when no saved value exists. On restore the saved
    // position wins and initial is ignored.
    return rememberSaveable(saver = ScrollState.Saver) {
        ScrollState(initial = initial)
    }
}

/**
 * Both chained modifiers receive the same state, reverseScrolling and orientation, so input
 * handling and layout offset agree. Input handling uses the state's own interaction source.
 */
internal fun Modifier.scroll(
    state: ScrollState,
    reverseScrolling: Boolean,
    flingBehavior: FlingBehavior?,
    isScrollable: Boolean,
    isVertical: Boolean,
    useLocalOverscrollFactory: Boolean,
    overscrollEffect: OverscrollEffect? = null
) =
    scrollingContainer(
        state,
        if (isVertical) Orientation.Vertical else Orientation.Horizontal,
        isScrollable,
        reverseScrolling,
        flingBehavior,
        state.internalInteractionSource,
        useLocalOverscrollFactory,
        overscrollEffect
    ).then(
        ScrollingLayoutElement(
            state,
            reverseScrolling,
            isVertical
        )
    )
