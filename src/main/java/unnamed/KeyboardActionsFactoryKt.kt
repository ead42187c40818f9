/*
 * Builds KeyboardActions that run one handler for Done, Go, Next, Previous, Search and Send alike.
 */
package unnamed

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions

internal fun createKeyboardActions(
    onAny: KeyboardActionScope.() -> Unit,
) = KeyboardActions(
    onAny,
    onAny,
    onAny,
    onAny,
    onAny,
    onAny,
)
