package unnamed

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * A teammate as a realtime push carries it, with the contact record linked to it and whether the
 * teammate is online.
 */
data class TeammateDto(
    @JsonKey("id")
    val id: Int,
    @JsonKey("teammate_id")
    val teammateId: String?,
    @JsonKey("company_name")
    val companyName: String?,
    @JsonKey("first_name")
    val firstName: String?,
    @JsonKey("last_name")
    val lastName: String?,
    @JsonKey("picture_url")
    val picture: String?,
    @JsonKey("emails")
    val emails: List<RemotePusherEmail>?,
    @JsonKey("contact")
    val contact: Contact?,
    @JsonKey("extension_digit")
    val extensionDigit: String?,
    @JsonKey("online")
    val isOnline: Boolean,
) {
    val isOffline: Boolean get() = !isOnline

    data class Contact(
        @JsonKey("emails")
        val emails: List<RemotePusherEmail>?,
    )
}
