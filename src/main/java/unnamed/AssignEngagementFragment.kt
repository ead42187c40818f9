/*
 * Holds GraphQL fragment data for an engagement assignment: its id and creation time, plus an
 * author and an assignee that each wrap a nested fragment with its __typename.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

import java.util.Date

data class AssignEngagementFragment(
 val engagementId: String,
 val author: Author,
 val createdAt: Date,
 val assignedTo: AssignedTo
) : Fragment.Data {
 data class Author(
  val __typename: String,
  val engagementAuthorFragment: EngagementAuthorFragment
 )

 data class AssignedTo(
  val __typename: String,
  val phoneTeammateResolverFragment: PhoneTeammateResolverFragment
 )
}
