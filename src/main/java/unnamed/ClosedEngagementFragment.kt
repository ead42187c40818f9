/*
 * Holds GraphQL fragment data for a closed engagement: its id, creation date, and an author whose
 * nested author fragment may be null.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

import java.util.Date

data class ClosedEngagementFragment(
    val engagementId: String,
    val author: Author,
    val createdAt: Date
) : Fragment.Data {

    /**
     * The author of the engagement.
     */
    data class Author(
        val __typename: String,
        val engagementAuthorFragment: EngagementAuthorFragment?
    )

    override fun toString() = "ConversationClosedEngagementFragment(engagementId=$engagementId, author=$author, createdAt=$createdAt)"
}
