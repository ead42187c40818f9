/*
 * Holds two optional filters for conversation update events with value equality: two inputs match
 * only when both Optional fields match, and Optional.Absent is not equal to
 * Optional.Present(null).
 */
package unnamed

import com.apollographql.apollo.api.Optional

/**
 * Filter options to receive conversation updated events
 */
class ConversationUpdatedFilterInput(
  val conversationID: Optional<String?> = Optional.Absent,
  val updatedAt: Optional<ComparisonFilterInput?> = Optional.Absent,
) {
  /**
   * Compares the Optional wrappers themselves, so an unset field and a field explicitly set to
   * null count as different inputs.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConversationUpdatedFilterInput) return false

    if (this.conversationID != other.conversationID) return false
    if (this.updatedAt != other.updatedAt) return false

    return true
  }

  /**
   * Folds the two hashes as 31 * conversationID hash + updatedAt hash, so inputs that are equal
   * under equals always hash alike.
   */
  override fun hashCode(): Int {
    var result = conversationID.hashCode()
    result = 31 * result + updatedAt.hashCode()
    return result
  }

  override fun toString(): String = "ConversationUpdatedSubscriptionFilterInput(conversationID=$conversationID, updatedAt=$updatedAt)"
}
