/*
 * Holds a composable lambda that takes one non-null parameter, to be set after construction.
 */
package unnamed

import androidx.compose.runtime.Composable

class ContentHolder<P : Any> {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var content: @Composable (P) -> Unit
}
