/*
 * Puts two slot contents in one custom layout, each wrapped in a Box tagged with a layout id. Both
 * are measured with the same incoming constraints, and the layout takes the larger width and the
 * larger height, so its size does not change when isValid flips. Only the chosen child is placed,
 * so only that child is shown.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId

/**
 * Measures both slots and sizes itself to the larger of them, but only places
 * the slot matching [isValid], centered.
 */
@Composable
fun ConditionalBox(
    isValid: Boolean,
    validSlot: @Composable BoxScope.() -> Unit,
    invalidSlot: @Composable BoxScope.() -> Unit
) {
    Layout(
        content = {
            Box(modifier = Modifier.layoutId("valid")) {
                validSlot()
            }
            Box(modifier = Modifier.layoutId("invalid")) {
                invalidSlot()
            }
        },
        measurePolicy = remember(isValid) {
            // The policy is rebuilt whenever isValid changes, because the lambda captures that
            // value.
            MeasurePolicy { measurables, constraints ->

                val q1 = measurables.first { it.layoutId == "valid" }.measure(constraints)
                val q2 = measurables.first { it.layoutId == "invalid" }.measure(constraints)

                // Example: valid 40x20 and invalid 30x50 give a 40x50 box, and placing the valid
                // child gives offsets (0, 15).
                val maxWidth = maxOf(q1.width, q2.width)
                val maxHeight = maxOf(q1.height, q2.height)

                layout(maxWidth, maxHeight) {
                    if (isValid) {
                        q1.place(
                            x = (maxWidth - q1.width) / 2,
                            y = (maxHeight - q1.height) / 2
                        )
                    } else {
                        q2.place(
                            x = (maxWidth - q2.width) / 2,
                            y = (maxHeight - q2.height) / 2
                        )
                    }
                }
            }
        }
    )
}
