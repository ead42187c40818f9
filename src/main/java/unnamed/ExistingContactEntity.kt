package unnamed

import com.apollographql.apollo.api.Optional

/** The input of UpdateContact: the extract's id and its fields, written as [GarrotiaExtractInput] writes them. */
data class ExistingContactEntity(
    val contactId: String,
    val firstName: String,
    val lastName: String,
    val mainPhoneNumber: String,
    val companyName: Optional<String?> = Optional.Absent,
    val pictureUrl: Optional<String?> = Optional.Absent,
    val information: Optional<String?> = Optional.Absent,
    val secondaryPhoneNumbers: List<String>,
    val emails: List<String>,
) {
    fun toExtractInput() = GarrotiaExtractInput(
        firstName, lastName, mainPhoneNumber, companyName, pictureUrl, information, secondaryPhoneNumbers, emails,
    )
}
