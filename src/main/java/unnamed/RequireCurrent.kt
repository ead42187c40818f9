package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal

/** The local's value, which must have been provided. */
@Composable
fun <T : Any> CompositionLocal<T?>.requireCurrent(): T = checkNotNull(current) { "No value provided for $this" }
