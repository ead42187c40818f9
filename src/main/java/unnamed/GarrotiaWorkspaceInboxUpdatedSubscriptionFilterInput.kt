package unnamed

import com.garrotia.api.graphql.type.AssignedStatus

/**
 * Every criterion defaults to Absent, so an unset filter stays distinguishable from one given
 * explicitly.
 */
data class GarrotiaWorkspaceInboxUpdatedSubscriptionFilterInput(
  val assignedStatus: OptionalInput<AssignedStatus> = OptionalInput.Absent,
  val labels: OptionalInput<SearchableGarrotiaWorkspaceConversationLabelsInput> = OptionalInput.Absent,
  val lastEngagementAt: OptionalInput<ComparisonFilterInput> = OptionalInput.Absent,
  val lineIds: OptionalInput<IdFilter> = OptionalInput.Absent,
  val status: OptionalInput<StatusFilterInput> = OptionalInput.Absent,
  val unread: OptionalInput<Boolean> = OptionalInput.Absent,
)
