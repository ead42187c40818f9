/*
 * Maps DarkModeStatus to the analytics DarkModeValue, with FOLLOW_SYSTEM becoming SYSTEM. The when
 * expression must be exhaustive, so adding a status is a compile error until it is mapped.
 */
package unnamed

import com.garrotia.entity.DarkModeStatus
import com.garrotia.entity.analytics.SettingsEventKey.DarkModeValue

internal fun DarkModeStatus.toAnalyticsValue(): DarkModeValue = toDarkModeValue()

private fun DarkModeStatus.toDarkModeValue(): DarkModeValue = when(this) {
    DarkModeStatus.ON -> DarkModeValue.ON
    DarkModeStatus.OFF -> DarkModeValue.OFF
    DarkModeStatus.FOLLOW_SYSTEM -> DarkModeValue.SYSTEM
}
