package unnamed

import com.apollographql.apollo.api.Fragment

/**
 * fragment PhoneContactResolverFragment on PhoneContactResolver { entity { __typename ... on PhoneContact { fullName
 * mainPhoneNumber secondaryPhoneNumbers avatarUrl emails note companyName extracts { extractId: ID sourceId sourceAppID
 * externalLink externalID sourceAppLogo { png } sourceAppName } } ...ExternalNumberFragment } }
 */
data class PhoneContactResolverFragment(
    val entity: Entity?,
) : Fragment.Data {

    data class Entity(
        val __typename: String,
        val onPhoneContact: OnPhoneContact?,
        val externalNumberFragment: ExternalNumberFragment?,
    )

    data class OnPhoneContact(
        val fullName: String,
        val mainPhoneNumber: String,
        val secondaryPhoneNumbers: List<String>,
        val avatarUrl: String?,
        val emails: List<String>,
        val note: String?,
        val companyName: String?,
        val extracts: List<Extract>,
    )

    data class Extract(
        val extractId: String,
        val sourceId: String,
        val sourceAppID: String,
        val externalLink: String,
        val externalID: String,
        val sourceAppLogo: SourceAppLogo?,
        val sourceAppName: String?,
    )

    data class SourceAppLogo(
        val png: String?,
    )
}
