/*
 * Builds one view row per availability preference, in the input's order. Each label is resolved
 * from string resources through the held Context.
 */
package unnamed

import android.content.Context
import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.AvailabilityPreference.Companion.toId

/**
 * Maps each unavailable reason to its row: the preference id, its label and its emoji.
 */
class UnavailableReasonsMapper(private val context: Context) : AvailabilityMapper2 {
    /**
     * Every input entry yields a row, so duplicates give duplicate rows and an empty list gives an
     * empty list.
     */
    override fun mapReasons(reasons: List<AvailabilityPreference>): List<UnavailableReasonsViewState> =
        reasons.map { reason ->
            UnavailableReasonsViewState(
                id = reason.toId(),
                label = context.getString(labelRes(reason)),
                icon = icon(reason),
            )
        }

    /**
     * Four preferences have their own label, and every other enum value falls back to the generic
     * other label.
     */
    private fun labelRes(reason: AvailabilityPreference): Int = when (reason) {
        AvailabilityPreference.ON_A_BREAK -> R.string.availability_on_a_break
        AvailabilityPreference.OUT_FOR_LUNCH -> R.string.availability_out_for_lunch
        AvailabilityPreference.IN_TRAINING -> R.string.availability_in_training
        AvailabilityPreference.DOING_BACK_OFFICE -> R.string.availability_doing_back_office
        else -> R.string.availability_other
    }

    /**
     * Covers the same four cases as labelRes, with one shared fallback icon for the rest. Keep
     * both whens in step when adding a reason.
     */
    private fun icon(reason: AvailabilityPreference): String = when (reason) {
        AvailabilityPreference.ON_A_BREAK -> "\u2615"
        AvailabilityPreference.OUT_FOR_LUNCH -> "\uD83C\uDF54"
        AvailabilityPreference.IN_TRAINING -> "\uD83D\uDCDA"
        AvailabilityPreference.DOING_BACK_OFFICE -> "\uD83D\uDCBC"
        else -> "\uD83D\uDCAC"
    }
}
