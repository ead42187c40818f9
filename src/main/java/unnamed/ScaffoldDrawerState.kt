package unnamed

import com.garrotia.design.compose.molecule.scaffold.DrawerValue

/**
 * The state of a scaffold's drawer: where the drawer stands ([currentValue]), whether its
 * navigator counts it as open ([isOpen], set with [setOpen]) and the suspending moves.
 */
interface ScaffoldDrawerState {
    val currentValue: DrawerValue

    fun isOpen(): Boolean

    fun setOpen(isOpen: Boolean)

    fun setGestureEnabled(isEnabled: Boolean)

    suspend fun open()

    suspend fun close()
}
