package unnamed

import com.apollographql.apollo.api.Optional

/** The input of RefreshContactExtracts: the contact's number and, when known, the source to refresh. */
data class RefreshContactExtractsInput(
    val phoneNumber: String?,
    val sourceId: Optional<String?> = Optional.Absent,
)
