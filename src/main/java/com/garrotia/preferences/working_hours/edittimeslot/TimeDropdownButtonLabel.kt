/*
 * Renders the selected time as body-styled text inside the button's row, using the supplied
 * formatter.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.garrotia.design.compose.atom.Text
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import unnamed.AppTheme

internal class TimeDropdownButtonLabel(
    private val formatter: DateTimeFormatter,
    private val selectedTimeSlot: LocalTime
) {
    @Composable
    fun invoke(borderlessButton: RowScope) {
        // For example, a formatter with pattern HH:mm turns 09:05 into "09:05", and a pattern of
        // h:mm a gives "9:05 AM".
        val formattedTime = formatter
            .format(selectedTimeSlot)
        Text(
            formattedTime,
            style = AppTheme.typography.body
        )
    }
}
