package unnamed

import com.apollographql.apollo.api.Fragment

/**
 * fragment PhoneTeammateResolverFragment on PhoneTeammateResolver { entity { __typename ... on
 * PhoneTeammate { teammateId: ID avatarUrl email fullName extension } ...ResourceNotFoundExceptionFragment } }
 */
data class PhoneTeammateResolverFragment(
    val entity: Entity?,
) : Fragment.Data {

    data class Entity(
        val __typename: String,
        val onPhoneTeammate: OnPhoneTeammate?,
        val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?,
    )

    data class OnPhoneTeammate(
        val teammateId: String,
        val avatarUrl: String?,
        val email: String?,
        val fullName: String?,
        val extension: String?,
    )
}
