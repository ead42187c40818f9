package unnamed

import com.apollographql.apollo.api.Optional

import com.garrotia.api.graphql.type.GarrotiaWorkspaceConversationStatus

/** The status criterion of a workspace conversation filter; an unset status stays absent. */
data class ConversationStatusInput(
  val status: Optional<GarrotiaWorkspaceConversationStatus?> = Optional.Absent,
)
