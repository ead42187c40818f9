package unnamed

import androidx.compose.ui.Modifier

/**
 * Modifier element that is handed a [CurrentValueReader] scope.
 */
interface ScopeModifier : Modifier.Element {

    /**
     * Called with the scope through which current values can be read.
     */
    fun modifyScope(scope: CurrentValueReader)
}
