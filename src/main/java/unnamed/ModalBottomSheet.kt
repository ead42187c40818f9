package unnamed

import android.view.Window
import androidx.compose.runtime.Composable
import com.composables.core.ModalBottomSheet as UnstyledModalBottomSheet
import com.composeunstyled.LocalModalWindow

/**
 * Each default throws, so reading these locals outside a ModalBottomSheet fails at once instead of
 * yielding a value.
 */
private val LocalModalBottomSheetWindow =
    staticLocalOf<Window> { defaultModalWindow() }
val LocalModalProperties = staticLocalOf<ModalProperties> { defaultModalProperties() }
val LocalModalSheetScope = staticLocalOf<ModalSheetScope> { defaultModalSheetScope() }

internal fun defaultModalWindow(): Window {
    error("LocalModalBottomSheetWindow not provided")
}

internal fun defaultModalProperties(): ModalProperties {
    error("LocalModalProperties not provided")
}

internal fun defaultModalSheetScope(): ModalSheetScope {
    error("LocalModalSheetScope not provided")
}

/**
 * Modal bottom sheet built on the unstyled one; provides the window, [properties] and sheet scope
 * to the [content].
 *
 * @param sheetState the state of the bottom sheet. See [rememberModalBottomSheetState].
 * @param properties properties of the sheet. See [ModalProperties].
 * @param onDismissRequest called when the sheet asks to be dismissed.
 * @param content the composable content of the sheet.
 */
@Composable
public fun ModalBottomSheet(
    sheetState: ModalSheetState = rememberModalBottomSheetState(BottomSheetDetent.Hidden),
    properties: ModalProperties = ModalProperties(),
    onDismissRequest: () -> Unit = {},
    content: @Composable ModalSheetScope.() -> Unit
) {
    // Because of the cast, sheetState must come from rememberModalBottomSheetState. Any other
    // ModalSheetState implementation throws ClassCastException.
    UnstyledModalBottomSheet(
        (sheetState as ModalBottomSheetStateImpl).state,
        properties.sheetProperties,
        onDismissRequest
    ) {
        val sheetScope = ModalSheetScope(this)
        // The locals are provided inside the unstyled sheet's content, so only composables within
        // the sheet can read them.
        ProvideLocals(
            LocalModalBottomSheetWindow provides LocalModalWindow.current,
            LocalModalProperties provides properties,
            LocalModalSheetScope provides sheetScope
        ) {
            sheetScope.content()
        }
    }
}

/**
 * Creates and remembers the state of a [ModalBottomSheet], starting at [detent] and able to move
 * between [detents].
 */
@Composable
public fun rememberModalBottomSheetState(
    detent: BottomSheetDetent = BottomSheetDetent.Hidden,
    detents: List<BottomSheetDetent> = listOf(
        BottomSheetDetent.Hidden,
        BottomSheetDetent.FullyExpanded
    ),
    floatConverter: StateConverter<Float> = tween(),
    maxHeight: () -> Fraction = { defaultMaxHeight() },
    peekHeight: (Fraction) -> Fraction = { defaultPeekHeight(it) },
    animationSpec: DecaySpec<Float> = rememberDecaySpec()
): ModalSheetState {
    // Wraps the unstyled library's state. Every detent is mapped with toDetent before being passed
    // on.
    return ModalBottomSheetStateImpl(com.composables.core.rememberModalBottomSheetState(
        detent.toDetent(),
        detents.map { it.toDetent() },
        floatConverter,
        maxHeight,
        peekHeight,
        decayAnimationSpec = animationSpec
    ))
}

internal fun defaultMaxHeight() = Fraction(125f)

/**
 * density is ignored. The peek height is always 56.
 */
internal fun defaultPeekHeight(density: Fraction): Fraction {
    return Fraction(56f)
}
