/*
 * Contract for showing composable content under a key and later disposing of that key.
 */
package unnamed

import androidx.compose.runtime.Composable

interface KeyedComposable {
  @Composable
  fun content(key: Any?, content: @Composable () -> Unit)
  fun dispose(key: Any?)
}
