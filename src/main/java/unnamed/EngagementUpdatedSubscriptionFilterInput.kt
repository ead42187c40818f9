/*
 * Filter input for engagement-update subscriptions; createdAt stays absent unless given.
 */
package unnamed

import com.apollographql.apollo.api.Optional

data class EngagementUpdatedSubscriptionFilterInput(
  val conversationID: String,
  val createdAt: Optional<ComparisonFilterInput> = Optional.Absent,
)
