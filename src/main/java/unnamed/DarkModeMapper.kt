/*
 * Maps each dark mode status to a visible view state with one option checked: ON to dark, OFF to
 * light, FOLLOW_SYSTEM to system, while other flags keep their defaults.
 */
package unnamed

import com.garrotia.entity.DarkModeStatus

class DarkModeMapper : DarkModeStatusMapper {
    override fun map(status: DarkModeStatus): DarkModeViewState {
        return when (status) {
            DarkModeStatus.ON -> DarkModeViewState(
                isVisible = true,
                isDarkChecked = true,
            )

            DarkModeStatus.OFF -> DarkModeViewState(
                isVisible = true,
                isLightChecked = true,
            )

            DarkModeStatus.FOLLOW_SYSTEM -> DarkModeViewState(
                isVisible = true,
                isSystemChecked = true,
            )
        }
    }
}
