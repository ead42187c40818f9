package unnamed

import androidx.core.util.Pair

/**
 * The date range row; dataRange (start and end in epoch milliseconds) presets the picker.
 */
data class DateRangeViewState(
    override val title: String,
    override val subtitle: String? = null,
    val dataRange: Pair<Long, Long>? = null,
    override val count: Int = 0,
) : RadioButtonModel
