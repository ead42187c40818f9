/*
 * Carries the data of a GraphQL phone-call fragment for Apollo. Each nested class pairs a
 * __typename with the data of another fragment spread into this one, so callers reach those fields
 * one level down.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

import com.garrotia.api.graphql.type.PhoneCallDirection
import com.garrotia.api.graphql.type.PhoneCallStatus
import com.garrotia.api.graphql.type.PhoneCallType
import java.util.Date

/**
 * archivedAt, assigned, proxiedVoicemailUrl, transcription and timeline may be null. Notes, tags
 * and internalTags are never null but may be empty lists.
 */
data class MissedInboundPhoneCallFragment(
    val callId: String,
    val archivedAt: Date?,
    val assigned: Assigned?,
    val callUuid: String,
    val createdAt: Date,
    val direction: PhoneCallDirection,
    val duration: Int,
    val proxiedVoicemailUrl: String?,
    val caller: Caller,
    val line: Line,
    val notes: List<Note>,
    val status: PhoneCallStatus,
    val tags: List<Tag>,
    val internalTags: List<InternalTag>,
    val transcription: Transcription?,
    val timeline: Timeline?,
    val type: PhoneCallType,
) : Fragment.Data {
  data class Assigned(
      val __typename: String,
      val phoneCallAssignedFragment: PhoneCallAssignedFragment,
  )

  data class Caller(
      val __typename: String,
      val phoneCallCallerFragment: PhoneCallCallerFragment,
  )

  data class Line(
      val __typename: String,
      val lineResolverFragment: LineResolverFragment,
  )

  data class Note(
      val __typename: String,
      val callNoteFragment: CallNoteFragment,
  )

  data class Tag(
      val __typename: String,
      val callTagFragment: CallTagFragment,
  )

  /**
   * Same shape as Tag and built on the same CallTagFragment. The two lists are kept apart as tags
   * and internalTags.
   */
  data class InternalTag(
      val __typename: String,
      val callTagFragment: CallTagFragment,
  )

  data class Transcription(
      val __typename: String,
      val transcriptionResolverFragment: TranscriptionResolverFragment,
  )

  data class Timeline(
      val __typename: String,
      val phoneCallTimelineResolverFragment: PhoneCallTimelineResolverFragment,
  )
}
