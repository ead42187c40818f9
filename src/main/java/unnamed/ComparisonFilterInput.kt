package unnamed

import com.apollographql.apollo.api.Optional
import java.util.Date

/** A date comparison of a subscription filter: equal, at or after, after, at or before, before; unset bounds stay absent. */
data class ComparisonFilterInput(
    val eq: Optional<Date?> = Optional.Absent,
    val ge: Optional<Date?> = Optional.Absent,
    val gt: Optional<Date?> = Optional.Absent,
    val le: Optional<Date?> = Optional.Absent,
    val lt: Optional<Date?> = Optional.Absent,
)
