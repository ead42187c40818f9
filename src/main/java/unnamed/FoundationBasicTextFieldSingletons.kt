/*
 * Holds one shared composable decoration lambda that renders the inner text field with nothing
 * added around it.
 */
package unnamed

import androidx.compose.runtime.Composable

internal object FoundationBasicTextFieldSingletons {
    val InnerTextFieldLambda: @Composable (innerTextField: @Composable () -> Unit) -> Unit = @Composable { innerTextField -> innerTextField() }
}
