package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties

/** Node that propagates `canFocus` from within interop views. */
internal class FocusableInteropNode : Modifier.Node(), FocusPropertiesModifier {
    override fun applyFocusProperties(focusProperties: FocusProperties) {
        // Focusable only when s().N2() holds and the view from c.c(this) reports hasFocusable.
        focusProperties.canFocus = s().N2() && androidx.compose.ui.viewinterop.c.c(this).hasFocusable()
    }
}
