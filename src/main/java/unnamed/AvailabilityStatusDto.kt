/*
 * Gson-mapped JSON payload keyed by the SerializedName values; every field except the Int id is
 * nullable, so absent keys read as null.
 */
package unnamed

import com.google.gson.annotations.SerializedName as JsonKey

data class AvailabilityStatusDto(
  @JsonKey("id")
  val id: Int,
  @JsonKey("phone_v4")
  val availability: String?,
  @JsonKey("wrap_up_time_ttl")
  val remainingWrapUpTime: Int?,
  @JsonKey("wrap_up_time_config")
  val wrapUpTimeConfig: Int?,
  @JsonKey("in_mt_for_twilio_call_sid")
  val inMandatoryTaggingForTwilioCallSid: String?
) {
  companion object
}
