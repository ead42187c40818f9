/*
 * Wraps a Material 3 DrawerState behind the ScaffoldDrawerState interface. currentValue, open and
 * close go straight to the wrapped state. isOpen is a separate Compose state flag that starts from
 * drawerState.isOpen and changes only through setOpen, so open or close never update it. The
 * gesture-enabled flag is likewise held as Compose state so readers recompose when it changes.
 */
package unnamed

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.mutableStateOf

import com.garrotia.design.compose.molecule.scaffold.DrawerValue

class DrawerStateHolder(
    isGestureEnabled: Boolean,
    private val drawerState: DrawerState,
) : ScaffoldDrawerState {

    /**
     * Read live from drawerState on every access, unlike isOpen().
     */
    override val currentValue: DrawerValue
        get() = if (drawerState.isOpen) DrawerValue.Open else DrawerValue.Closed

    private val openState = mutableStateOf(drawerState.isOpen)

    override fun isOpen(): Boolean = openState.value

    override fun setOpen(isOpen: Boolean) {
        openState.value = isOpen
    }

    private val gestureEnabledState = mutableStateOf(isGestureEnabled)

    override fun setGestureEnabled(isEnabled: Boolean) {
        gestureEnabledState.value = isEnabled
    }

    fun getDrawerState() = drawerState

    fun isGestureEnabled() = gestureEnabledState.value

    override suspend fun open() {
        drawerState.open()
    }

    override suspend fun close() {
        drawerState.close()
    }
}
