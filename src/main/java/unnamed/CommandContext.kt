package unnamed

/**
 * The user and device part of an analytics payload (TrackingPayloadMapper.mapTrackingCommonPayload),
 * under the keys the event registry's mappers send.
 */
data class CommandContext(
    val appVersion: String,
    val userId: Int?,
    val source: String?,
) {
    val platform: String get() = "phone"
    val device: String get() = "android"
    val deviceDetails: String get() = "n/a"
    val release: String get() = appVersion
    val location: String? get() = source
}
