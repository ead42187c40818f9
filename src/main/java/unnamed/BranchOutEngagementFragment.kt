/*
 * Holds the data of a GraphQL fragment for a branch-out engagement, whose author and target line
 * each wrap another fragment together with its __typename.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

import java.util.Date

data class BranchOutEngagementFragment(
    val engagementId: String,
    val author: Author,
    val createdAt: Date,
    val target: Target,
    val newConversationID: String
    ) : Fragment.Data
    {
    data class Author(
        val __typename: String,
        val engagementAuthorFragment: EngagementAuthorFragment
    )

    data class Line(
        val __typename: String,
        val lineResolverFragment: LineResolverFragment
    )

    data class Target(
        val line: Line
    )
}
