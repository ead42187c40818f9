package unnamed

import com.garrotia.entity.call.CallTimelineEvent

interface CallTimelineMapper {
  /**
   * Maps a whole batch of fragment events to timeline entities in one call.
   */
  fun mapEvents(events: List<PhoneCallTimelineFragment.Event>): List<CallTimelineEvent>
}
