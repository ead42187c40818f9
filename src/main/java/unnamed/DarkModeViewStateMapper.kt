package unnamed

import com.garrotia.entity.DarkModeStatus

/** Which appearance choice the sound and appearance preferences show as selected. */
interface DarkModeViewStateMapper {
    fun map(status: DarkModeStatus): DarkModeViewState
}
