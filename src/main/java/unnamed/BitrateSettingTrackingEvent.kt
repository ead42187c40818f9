/*
 * Tracking event recording a bitrate setting at a given location.
 */
package unnamed

import com.garrotia.entity.Bitrate
import com.garrotia.entity.analytics.Location

/**
 * Tracking event recording a bitrate setting at a given location.
 */
data class BitrateSettingTrackingEvent(
    val location: Location.Location,
    val bitrate: Bitrate,
) : CallTrackingEvent
