/*
 * Holds the parsed data of a call engagement: its id, author, creation time and the call, whose
 * entity carries the fragment for its concrete phone-call kind.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

import java.util.Date

data class CallEngagementFragment(
    val engagementId: String,
    val author: Author,
    val createdAt: Date,
    val call: Call
) : Fragment.Data {

    data class Author(
        val __typename: String,
        val engagementAuthorFragment: EngagementAuthorFragment
    )

    data class Call(
        val entity: Entity
    )

    /**
     * Every on* field is nullable, so readers must check each one; __typename holds the entity's
     * GraphQL type name.
     */
    data class Entity(
        val __typename: String,
        val onRegularPhoneCall: OnRegularPhoneCall?,
        val onConferencePhoneCall: OnConferencePhoneCall?,
        val onMissedInboundPhoneCall: OnMissedInboundPhoneCall?,
        val onTransferredPhoneCall: OnTransferredPhoneCall?
    )

    data class OnConferencePhoneCall(
        val __typename: String,
        val conferencePhoneCallFragment: ConferencePhoneCallFragment
    )

    data class OnMissedInboundPhoneCall(
        val __typename: String,
        val missedInboundPhoneCallFragment: MissedInboundPhoneCallFragment
    )

    data class OnRegularPhoneCall(
        val __typename: String,
        val phoneCallFragment: PhoneCallFragment
    )

    data class OnTransferredPhoneCall(
        val __typename: String,
        val transferredPhoneCallFragment: TransferredPhoneCall
    )
}
