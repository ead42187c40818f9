/*
 * Builds AnalyticsEvent values for call screens. Each method starts from the user and call
 * payloads supplied by the shared TrackingPayloadMapper, then adds "location" and any keys
 * specific to that method. It wraps the map in an event with a fixed name. Later puts overwrite
 * earlier ones, so keys set here replace same-named keys from the common payloads.
 */
package unnamed

import com.garrotia.entity.analytics.Location
import com.garrotia.entity.transcription.TranscriptionStatus

class CallAnalyticsMapper3(
    private val commonMapper: TrackingPayloadMapper
) : CallAnalyticsTracker2 {

    override fun trackCallSummarySeen(call: Call3, fromScreen: String?, userId: Int?): AnalyticsEvent {
        val params = mutableMapOf<String, Any>()
        params.putAll(commonMapper.mapUserPayload(userId))
        params.putAll(commonMapper.mapCallEventPayload(call, userId))
        params["location"] = commonMapper.getScreenSource(fromScreen)

        // If both a voicemail and a call transcription exist, the call block runs second. Its
        // transcription_available and transcription_type values then replace the voicemail ones.
        call.transcription?.voicemailTranscription?.run {
            params["transcription_available"] =
                status == TranscriptionStatus.AVAILABLE
            params["transcription_type"] = "voicemail"
        }

        call.transcription?.callTranscription?.run {
            params["transcription_available"] =
                status == TranscriptionStatus.AVAILABLE
            params["transcription_type"] = "call"
            // hasTranscription needs both a summary and at least one topic. For example, a summary
            // with an empty topic list gives false for every *_displayed flag, and
            // sentiment_at_play is left out. Because each flag is ANDed with hasTranscription,
            // summary_displayed and key_topics_displayed always end up equal to it.
            val hasTranscription = summary != null && topics.isNotEmpty()
            params["sentiment_displayed"] = hasTranscription
            if (hasTranscription) {
                // The enum name is lowercased, so a constant named NEGATIVE is sent as "negative".
                params["sentiment_at_play"] =
                    sentiment.name.lowercase()
            }
            params["summary_displayed"] = summary != null && hasTranscription
            params["key_topics_displayed"] =
                topics.isNotEmpty() && hasTranscription
        }

        return AnalyticsEvent(
            event = "call_details_opened",
            properties = params
        )
    }

    // region Call Note
    override fun trackCallTextCount(call: Call3, characterCount: Int, fromScreen: String?, userId: Int?): AnalyticsEvent = AnalyticsEvent(
        event = "call_note_modified",
        properties = buildCallParams(userId, call, characterCount, fromScreen)
    )

    override fun trackCallTextCharacters(call: Call3, characterCount: Int, fromScreen: String?, userId: Int?): AnalyticsEvent = AnalyticsEvent(
        event = "call_note_added",
        properties = buildCallParams(userId,call, characterCount, fromScreen)
    )

    override fun trackCallLocationChanged(call: Call3, location: Location.Location, userId: Int?): AnalyticsEvent {
        val params = mutableMapOf<String, Any?>()
        params.putAll(commonMapper.mapUserPayload(userId))
        params.putAll(commonMapper.mapCallEventPayload(call, userId))
        // Here location comes from the lowercased name of the given Location value, not from
        // getScreenSource as in the other events.
        params["location"] = location.name.lowercase()
        return AnalyticsEvent(
            event = "call_note_deleted",
            properties = params
        )
    }
    // endregion

    override fun trackCallFromScreen(call: Call3, fromScreen: String?, userId: Int?): AnalyticsEvent {
        val params = mutableMapOf<String, Any?>()
        params.putAll(commonMapper.mapUserPayload(userId))
        params.putAll(commonMapper.mapCallEventPayload(call, userId))
        params["location"] = commonMapper.getScreenSource(fromScreen)
        return AnalyticsEvent(
            event = "call_tag_added",
            properties = params
        )
    }

    /**
     * Shared builder for the two note events. It writes the user payload, then the call payload,
     * then character_count and location, so those last two win on key collisions.
     */
    private fun buildCallParams(userId: Int?,
                                call: Call3,
                                characterCount: Int,
                                fromScreen: String?
    ): Map<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        params.putAll(commonMapper.mapUserPayload(userId))
        params.putAll(commonMapper.mapCallEventPayload(call, userId))
        params["character_count"] = characterCount
        params["location"] = commonMapper.getScreenSource(fromScreen)
        return params
    }

    companion object
}
