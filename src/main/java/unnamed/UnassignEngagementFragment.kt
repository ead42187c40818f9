/*
 * Apollo fragment data holding an engagement id, its author, a creation Date and the party it was
 * unassigned from.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

import java.util.Date

data class UnassignEngagementFragment(
    val engagementId: String,
    val author: Author,
    val createdAt: Date,
    val unassignedFrom: UnassignedFrom,
) : Fragment.Data {
    /**
     * Each nested type keeps the __typename alongside the fragment data it wraps.
     */
    data class Author(
        val __typename: String,
        val engagementAuthorFragment: EngagementAuthorFragment,
    )

    data class UnassignedFrom(
        val __typename: String,
        val phoneTeammateResolverFragment: PhoneTeammateResolverFragment,
    )
}
