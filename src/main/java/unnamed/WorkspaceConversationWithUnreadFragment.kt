package unnamed

import com.apollographql.apollo.api.Fragment

/**
 * fragment WorkspaceConversationWithUnreadFragment on GarrotiaWorkspaceConversation { __typename
 * ...WorkspaceConversationFragment unreadEngagements }
 */
data class WorkspaceConversationWithUnreadFragment(
    val __typename: String,
    val unreadEngagements: Int,
    val workspaceConversationFragment: WorkspaceConversationFragment,
) : Fragment.Data
