/*
 * Turns a dark mode status into the appearance section's view state: the section is always shown,
 * and the mode flag that matches the status is set.
 */
package com.garrotia.preferences.sound.appearance

import com.garrotia.entity.DarkModeStatus
import unnamed.DarkModeViewState
import unnamed.DarkModeViewStateMapper

class SoundAppearanceMapper : DarkModeViewStateMapper {
    override fun map(status: DarkModeStatus) = DarkModeViewState(
        isSectionVisible = true,
        isDarkMode = status == DarkModeStatus.ON,
        isLightMode = status == DarkModeStatus.OFF,
        isDefaultMode = status == DarkModeStatus.FOLLOW_SYSTEM,
    )
}
