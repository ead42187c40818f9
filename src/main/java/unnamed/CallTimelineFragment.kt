/*
 * Holds a GraphQL fragment result as nested data classes: the outer type name plus a typed call
 * timeline output or an exception fragment, either of which may be null.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

data class CallTimelineFragment(
  val __typename: String,
  val onGetTypedCallTimelineOutputV2: OnGetTypedCallTimelineOutputV2?,
  val genericExceptionFragment: GenericExceptionFragment?
) : Fragment.Data {

  data class OnGetTypedCallTimelineOutputV2(
    val events: List<Event>
  ) {

  }

  data class Event(
    val __typename: String,
    val onIncomingCallIVRBranchSelectedEvent: OnIncomingCallIVRBranchSelectedEvent?
  ) {
  }

  /**
   * The timestamp and digits are kept as raw strings, unparsed.
   */
  data class OnIncomingCallIVRBranchSelectedEvent(
    val branchName: String,
    val digits: String,
    val kind: String,
    val occurredAt: String
  ) {
  }
}
