package unnamed

import androidx.annotation.StringRes

/**
 * One day of a time slot's week: its name, whether it is picked, and its index in the week
 * (0 is Monday), which is what is saved.
 */
data class SlotDay(
    @StringRes val day: Int,
    val isSelected: Boolean,
    val id: Int,
)
