/*
 * Holds four composable wrappers that each just call the content passed to them, so callers can
 * reuse these shared instances instead of making new lambdas.
 */
package unnamed

import androidx.compose.runtime.Composable

internal object BasicTextFieldSingletons {
    val lambda736: @Composable (@Composable () -> Unit) -> Unit = { content -> content() }
    val lambda893: @Composable (@Composable () -> Unit) -> Unit = { content -> content() }
    val lambda937: @Composable (@Composable () -> Unit) -> Unit = { content -> content() }
    val lambda977: @Composable (@Composable () -> Unit) -> Unit = { content -> content() }
}
