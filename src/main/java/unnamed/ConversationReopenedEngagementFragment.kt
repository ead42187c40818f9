/*
 * Holds Apollo GraphQL fragment data for an engagement: its id, creation date, and an author whose
 * nested fragment may be null.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

import java.util.Date

data class ConversationReopenedEngagementFragment(
    val engagementId: String,
    val author: Author,
    val createdAt: Date
) : Fragment.Data {
    data class Author(
        val __typename: String,
        val engagementAuthorFragment: EngagementAuthorFragment?
    )
}
