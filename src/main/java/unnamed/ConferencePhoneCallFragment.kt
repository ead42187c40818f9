/*
 * Holds one parsed phone call as Apollo fragment data, with scalar fields read directly and each
 * nested object kept as a wrapper that pairs its __typename with the fragment holding its fields.
 * Most wrappers carry exactly one non-null fragment, except Participant, which can hold a teammate
 * fragment, a contact fragment, both or neither. Absence is shown by nullable fields for
 * archivedAt, assigned, proxiedRecordingUrl, transcription and timeline; the list fields have no
 * nullable form and are empty instead.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

import com.garrotia.api.graphql.type.PhoneCallDirection
import com.garrotia.api.graphql.type.PhoneCallStatus
import com.garrotia.api.graphql.type.PhoneCallType
import java.util.Date

data class ConferencePhoneCallFragment(
  val callId: String,
  val archivedAt: Date?,
  val assigned: Assigned?,
  val callUuid: String,
  val createdAt: Date,
  val direction: PhoneCallDirection,
  val duration: Int,
  val proxiedRecordingUrl: String?,
  val participants: List<Participant>,
  val line: Line,
  val notes: List<Note>,
  val status: PhoneCallStatus,
  val tags: List<Tag>,
  val internalTags: List<InternalTag>,
  val caller: Caller,
  val transcription: Transcription?,
  val timeline: Timeline?,
  val type: PhoneCallType
) : Fragment.Data {
  data class Assigned(
    val __typename: String,
    val phoneCallAssignedFragment: PhoneCallAssignedFragment
  )

  /**
   * Both resolver fragments are nullable and nothing here ties them to __typename, so callers must
   * check each one rather than assume exactly one is set.
   */
  data class Participant(
    val __typename: String,
    val phoneTeammateResolverFragment: PhoneTeammateResolverFragment?,
    val phoneContactResolverFragment: PhoneContactResolverFragment?
  )

  data class Line(
    val __typename: String,
    val lineResolverFragment: LineResolverFragment
  )

  data class Note(
    val __typename: String,
    val callNoteFragment: CallNoteFragment
  )

  /**
   * Tag and InternalTag have the same shape and the same CallTagFragment, so which list an entry
   * came from is the only thing that tells them apart.
   */
  data class Tag(
    val __typename: String,
    val callTagFragment: CallTagFragment
  )

  data class InternalTag(
    val __typename: String,
    val callTagFragment: CallTagFragment
  )

  data class Caller(
    val __typename: String,
    val phoneCallCallerFragment: PhoneCallCallerFragment
  )

  data class Transcription(
    val __typename: String,
    val transcriptionResolverFragment: TranscriptionResolverFragment
  )

  data class Timeline(
    val __typename: String,
    val phoneCallTimelineResolverFragment: PhoneCallTimelineResolverFragment
  )
}
