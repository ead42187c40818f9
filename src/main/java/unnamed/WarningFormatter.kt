/*
 * Turns call quality issues into warning detail view states by matching each issue's name.
 */
package unnamed

class WarningFormatter : WarningMapper {
    override fun mapWarnings(warningList: List<CallQualityIssue>): List<CallWarningDetailsViewState> {
        // Each of the three known names yields its own title, FAQ article and description array
        // plus the shared call_quality_warning string; other names map to null and are dropped
        // while input order is kept, so [HIGH_JITTER, OTHER, HIGH_RTT] gives two states.
        return warningList.mapNotNull { callQualityIssue ->
            when (callQualityIssue.name) {
                "HIGH_PACKET_LOSS" ->
                    CallWarningDetailsViewState(
                        R.string.high_packet_loss,
                        FaqArticle.HIGH_LOSS,
                        R.string.call_quality_warning,
                        R.array.high_loss_description,
                    )
                "HIGH_JITTER" ->
                    CallWarningDetailsViewState(
                        R.string.high_jitter,
                        FaqArticle.JITTER,
                        R.string.call_quality_warning,
                        R.array.high_jitter_description,
                    )
                "HIGH_RTT" ->
                    CallWarningDetailsViewState(
                        R.string.high_round_trip_delay,
                        FaqArticle.RTT,
                        R.string.call_quality_warning,
                        R.array.high_rtt_description,
                    )
                else -> null
            }
        }
    }
}
