package unnamed

/**
 * The log tags the features attach to their log entries, by feature.
 */
object LogTags {
    fun featureFlags() = LogTag("feature_flags")

    fun fileUpload() = LogTag("file_upload")

    fun outboundCall() = LogTag("outbound_call")

    fun audio() = LogTag("audio")

    fun push() = LogTag("push")

    fun phonebook() = LogTag("phonebook")

    fun mediaPlayer() = LogTag("media_player")

    fun callData() = LogTag("call_data")

    fun callAction() = LogTag("call_action")

    fun analytics() = LogTag("analytics")

    fun callMessage() = LogTag("call_message")

    fun messaging() = LogTag("messaging")
}

/** The log tags under the name the Twilio call service and the message store use. */
typealias LogContext = LogTags
