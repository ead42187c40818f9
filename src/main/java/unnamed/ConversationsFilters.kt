/*
 * Holds the optional GraphQL filter inputs for a conversations query.
 */
package unnamed

import com.garrotia.api.graphql.type.AssignedStatus
import com.apollographql.apollo.api.Optional

/**
 * Each field defaults to Optional.Absent, which leaves it out of the request, while
 * Optional.Present(null) sends an explicit null; the two are not the same.
 */
public data class ConversationsFilters(
    public val assignedStatus: Optional<AssignedStatus?> = Optional.Absent,
    public val externalNumberOrContactTerm: Optional<String?> = Optional.Absent,
    public val labels: Optional<SearchableGarrotiaWorkspaceConversationLabelsInput?> = Optional.Absent,
    public val lastEngagementAt: Optional<ComparisonFilterInput?> = Optional.Absent,
    public val lineIds: Optional<IdFilter?> = Optional.Absent,
    public val status: Optional<ConversationStatusInput?> = Optional.Absent,
    public val unread: Optional<Boolean?> = Optional.Absent,
)
