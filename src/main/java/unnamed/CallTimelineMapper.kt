package unnamed

import com.garrotia.entity.call.CallTimelineEvent
import java.time.Instant
import java.util.Date

class CallTimelineMapper {
  /**
   * Maps a whole batch of fragment events to timeline entities in one call. Only the event kinds
   * the query selects (IVR branch selections) are kept; occurredAt is an ISO-8601 instant.
   */
  fun mapEvents(events: List<CallTimelineFragment.Event>): List<CallTimelineEvent> =
    events.mapNotNull { event ->
      event.onIncomingCallIVRBranchSelectedEvent?.let {
        CallTimelineEvent(
          kind = it.kind,
          branchName = it.branchName,
          digits = it.digits,
          occurredAt = Date.from(Instant.parse(it.occurredAt))
        )
      }
    }
}
