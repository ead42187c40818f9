package unnamed

import com.apollographql.apollo.api.Fragment

/** fragment UnreadConversationsCountResultFragment on UnreadConversationsCountResult { totalUnreadConversationsCount userID } */
data class UnreadConversationsCountResultFragment(
    val totalUnreadConversationsCount: Int,
    val userID: String,
) : Fragment.Data
