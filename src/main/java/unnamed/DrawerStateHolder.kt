package unnamed

import androidx.compose.material3.DrawerState

import com.garrotia.design.compose.molecule.scaffold.DrawerValue

/**
 * Wraps a DrawerState and keeps the gesture flag separately, so setGestureEnabled never touches
 * drawerState.
 */
class DrawerStateHolder(
    isGestureEnabled: Boolean,
    private val drawerState: DrawerState,
) : ScaffoldDrawerState {

    override val drawerValue: DrawerValue
        get() = drawerState.g().toDrawerValue()

    override val isOpen: Boolean
        get() = drawerState.j()

    private val gestureEnabledState = mutableValueOf(isGestureEnabled)

    override fun setGestureEnabled(isEnabled: Boolean) {
        gestureEnabledState.value = isEnabled
    }

    fun getDrawerState() = drawerState

    fun isGestureEnabled() = gestureEnabledState.value

    /**
     * Open and close suspend for as long as the wrapped drawerState calls do.
     */
    override suspend fun open() {
        drawerState.d()
    }

    override suspend fun close() {
        drawerState.k()
    }
}
