/*
 * Gson-mapped contact payload whose snake_case JSON keys are bound to the properties through
 * SerializedName, imported under the name Json.
 */
package unnamed

import com.garrotia.service.api.model.contact.RemoteContactExtract
import com.google.gson.annotations.SerializedName as Json

/**
 * Phone number, emails, secondary numbers and extracts are declared non-null, while the other
 * texts and both timestamps are nullable strings.
 */
data class RemotePusherContact(

    @Json("full_name")
    val fullName: String?,

    @Json("phone_number")
    val phoneNumber: String,

    @Json("emails")
    val emails: List<String>,

    @Json("secondary_phone_numbers")
    val secondaryPhoneNumbers: List<String>,

    @Json("information")
    val information: String?,

    @Json("picture_url")
    val avatarUrl: String?,

    @Json("company_name")
    val company: String?,

    @Json("extracts")
    val integration: List<RemoteContactExtract>,

    @Json("created_at")
    val createdAt: String?,

    @Json("updated_at")
    val updatedAt: String?
)
