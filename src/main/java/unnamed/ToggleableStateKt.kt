/*
 * Maps a Boolean to ToggleableState: true is On, false is Off, never Indeterminate.
 */
package unnamed

import androidx.compose.ui.state.ToggleableState

fun toToggleableState(value: Boolean): ToggleableState {
    return if (value) ToggleableState.On else ToggleableState.Off
}
