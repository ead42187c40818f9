package unnamed

import com.apollographql.apollo.api.Optional

import com.garrotia.api.graphql.type.GarrotiaWorkspaceConversationLabels

/**
 * GraphQL input with eq and in label filters. Both default to Optional.Absent, and in may also be
 * Present with a null list.
 */
data class SearchableGarrotiaWorkspaceConversationLabelsInput(
  val eq: Optional<GarrotiaWorkspaceConversationLabels> = Optional.Absent,
  val `in`: Optional<List<GarrotiaWorkspaceConversationLabels>?> = Optional.Absent,
)
