/*
 * GraphQL filter input for workspace inbox update subscriptions. Every field defaults to
 * Optional.Absent, so only fields set explicitly are sent. A Present null is distinct from Absent,
 * but unread cannot hold null.
 */
package unnamed

import com.apollographql.apollo.api.Optional
import com.garrotia.api.graphql.type.AssignedStatus

data class WorkspaceInboxUpdatedFilterInput(
  val assignedStatus: Optional<AssignedStatus?> = Optional.Absent,
  val labels: Optional<SearchableGarrotiaWorkspaceConversationLabelsInput?> = Optional.Absent,
  val lastEngagementAt: Optional<ComparisonFilterInput?> = Optional.Absent,
  val lineIds: Optional<IdFilter?> = Optional.Absent,
  val status: Optional<ConversationStatusInput?> = Optional.Absent,
  val unread: Optional<Boolean> = Optional.Absent,
)
