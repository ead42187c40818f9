/*
 * Immutable holder for one transferred phone call, read through an Apollo GraphQL fragment, with a
 * nested holder for each object-valued field. Every class here writes equals, hashCode and
 * toString by hand over all of its constructor properties. Two instances are therefore equal
 * exactly when each field is, nested holders included. Each nested holder pairs a __typename with
 * one or two fragment objects, so its equality also rests on those fragment types' own equals.
 * Adding a property means updating all three methods together; otherwise equal objects could hash
 * differently.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

import com.garrotia.api.graphql.type.PhoneCallDirection
import com.garrotia.api.graphql.type.PhoneCallStatus
import com.garrotia.api.graphql.type.PhoneCallType
import java.util.Date

/**
 * Nullable properties such as archivedAt, assigned, transcription and timeline may be absent; the
 * lists are never null but may be empty.
 */
class TransferredPhoneCall(
  val callId: String,
  val archivedAt: Date?,
  val assigned: Assigned?,
  val callUuid: String,
  val createdAt: Date,
  val direction: PhoneCallDirection,
  val duration: Int,
  val proxiedRecordingUrl: String?,
  val transferred: Transferred,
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
  /**
   * Compares every property in declaration order and stops at the first mismatch; the is-check
   * also rejects null and every other type, since the class is final.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TransferredPhoneCall) return false

    if (callId != other.callId) return false
    // Date equality compares the millisecond instant, so two separately parsed timestamps for the
    // same moment match.
    if (archivedAt != other.archivedAt) return false
    if (assigned != other.assigned) return false
    if (callUuid != other.callUuid) return false
    if (createdAt != other.createdAt) return false
    if (direction != other.direction) return false
    if (duration != other.duration) return false
    if (proxiedRecordingUrl != other.proxiedRecordingUrl) return false
    if (transferred != other.transferred) return false
    if (caller != other.caller) return false
    if (line != other.line) return false
    // Lists compare element by element in order, so the same notes in a different order make the
    // two calls unequal.
    if (notes != other.notes) return false
    if (status != other.status) return false
    if (tags != other.tags) return false
    if (internalTags != other.internalTags) return false
    if (transcription != other.transcription) return false
    if (timeline != other.timeline) return false
    if (type != other.type) return false

    return true
  }

  /**
   * Folds each property into a running value multiplied by 31, over the same properties as equals,
   * so equal calls always hash alike; Int overflow simply wraps.
   */
  override fun hashCode(): Int {
    var result = callId.hashCode()
    // An absent nullable property contributes 0, so a null archivedAt turns a running value h into
    // 31h.
    result = 31 * result + (archivedAt?.hashCode() ?: 0)
    result = 31 * result + (assigned?.hashCode() ?: 0)
    result = 31 * result + callUuid.hashCode()
    result = 31 * result + createdAt.hashCode()
    result = 31 * result + direction.hashCode()
    result = 31 * result + duration.hashCode()
    result = 31 * result + (proxiedRecordingUrl?.hashCode() ?: 0)
    result = 31 * result + transferred.hashCode()
    result = 31 * result + caller.hashCode()
    result = 31 * result + line.hashCode()
    result = 31 * result + notes.hashCode()
    result = 31 * result + status.hashCode()
    result = 31 * result + tags.hashCode()
    result = 31 * result + internalTags.hashCode()
    result = 31 * result + (transcription?.hashCode() ?: 0)
    result = 31 * result + (timeline?.hashCode() ?: 0)
    result = 31 * result + type.hashCode()
    return result
  }

  /**
   * The output is labelled TransferredPhoneCallFragment, not with the class name; lists and nested
   * holders print through their own toString.
   */
  override fun toString(): String =
      "TransferredPhoneCallFragment(callId=$callId, archivedAt=$archivedAt, assigned=$assigned, callUuid=$callUuid, createdAt=$createdAt, direction=$direction, duration=$duration, proxiedRecordingUrl=$proxiedRecordingUrl, transferred=$transferred, caller=$caller, line=$line, notes=$notes, status=$status, tags=$tags, internalTags=$internalTags, transcription=$transcription, timeline=$timeline, type=$type)"

  /**
   * Who made the transfer and who received it; both are required.
   */
  class Transferred(
    val by: By,
    val to: To,
  ) {
    /**
     * Same pattern as the outer equals, applied to the two required parties.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Transferred) return false

      if (by != other.by) return false
      if (to != other.to) return false

      return true
    }

    /**
     * If by hashes to 2 and to hashes to 5, the result is 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
      var result = by.hashCode()
      result = 31 * result + to.hashCode()
      return result
    }

    override fun toString(): String = "Transferred(by=$by, to=$to)"
  }

  /**
   * Assignee wrapper holding the GraphQL __typename and a PhoneCallAssignedFragment; it equals
   * another Assigned only when both match.
   */
  class Assigned(
    val __typename: String,
    val phoneCallAssignedFragment: PhoneCallAssignedFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Assigned) return false

      if (__typename != other.__typename) return false
      if (phoneCallAssignedFragment != other.phoneCallAssignedFragment) return false

      return true
    }

    /**
     * Starts from the __typename hash, then mixes in the fragment's hash; both are non-null, so no
     * zero fallback is needed.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + phoneCallAssignedFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Assigned(__typename=$__typename, phoneCallAssignedFragment=$phoneCallAssignedFragment)"
  }

  /**
   * The transferring party, always given through a teammate fragment.
   */
  class By(
    val __typename: String,
    val phoneTeammateResolverFragment: PhoneTeammateResolverFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is By) return false

      if (__typename != other.__typename) return false
      if (phoneTeammateResolverFragment != other.phoneTeammateResolverFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + phoneTeammateResolverFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "By(__typename=$__typename, phoneTeammateResolverFragment=$phoneTeammateResolverFragment)"
  }

  /**
   * The transfer target, which may be a teammate, a contact or neither; the two fragments are
   * nullable independently, and only __typename is always set.
   */
  class To(
    val __typename: String,
    val phoneTeammateResolverFragment: PhoneTeammateResolverFragment?,
    val phoneContactResolverFragment: PhoneContactResolverFragment?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is To) return false

      if (__typename != other.__typename) return false
      if (phoneTeammateResolverFragment != other.phoneTeammateResolverFragment) return false
      if (phoneContactResolverFragment != other.phoneContactResolverFragment) return false

      return true
    }

    /**
     * A null fragment adds 0, so with both fragments null the hash is 961 times the __typename
     * hash.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (phoneTeammateResolverFragment?.hashCode() ?: 0)
      result = 31 * result + (phoneContactResolverFragment?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "To(__typename=$__typename, phoneTeammateResolverFragment=$phoneTeammateResolverFragment, phoneContactResolverFragment=$phoneContactResolverFragment)"
  }

  /**
   * Caller wrapper holding the __typename and a PhoneCallCallerFragment; it is compared and hashed
   * over both.
   */
  class Caller(
    val __typename: String,
    val phoneCallCallerFragment: PhoneCallCallerFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Caller) return false

      if (__typename != other.__typename) return false
      if (phoneCallCallerFragment != other.phoneCallCallerFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + phoneCallCallerFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Caller(__typename=$__typename, phoneCallCallerFragment=$phoneCallCallerFragment)"
  }

  /**
   * Line wrapper whose equality also depends on LineResolverFragment's own equals.
   */
  class Line(
    val __typename: String,
    val lineResolverFragment: LineResolverFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Line) return false

      if (__typename != other.__typename) return false
      if (lineResolverFragment != other.lineResolverFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + lineResolverFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Line(__typename=$__typename, lineResolverFragment=$lineResolverFragment)"
  }

  /**
   * One entry of the notes list; its position in that list matters to the outer equals.
   */
  class Note(
    val __typename: String,
    val callNoteFragment: CallNoteFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Note) return false

      if (__typename != other.__typename) return false
      if (callNoteFragment != other.callNoteFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + callNoteFragment.hashCode()
      return result
    }

    override fun toString(): String = "Note(__typename=$__typename, callNoteFragment=$callNoteFragment)"
  }

  /**
   * Element of tags; it has the same shape as InternalTag but is a separate class, so a Tag never
   * equals an InternalTag even when all fields match.
   */
  class Tag(
    val __typename: String,
    val callTagFragment: CallTagFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Tag) return false

      if (__typename != other.__typename) return false
      if (callTagFragment != other.callTagFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + callTagFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Tag(__typename=$__typename, callTagFragment=$callTagFragment)"
  }

  /**
   * Element of internalTags, kept apart from Tag by its own is-check in equals.
   */
  class InternalTag(
    val __typename: String,
    val callTagFragment: CallTagFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is InternalTag) return false

      if (__typename != other.__typename) return false
      if (callTagFragment != other.callTagFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + callTagFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "InternalTag(__typename=$__typename, callTagFragment=$callTagFragment)"
  }

  /**
   * Held in the nullable transcription property, so a call without a transcription equals only
   * another call without one.
   */
  class Transcription(
    val __typename: String,
    val transcriptionResolverFragment: TranscriptionResolverFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Transcription) return false

      if (__typename != other.__typename) return false
      if (transcriptionResolverFragment != other.transcriptionResolverFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + transcriptionResolverFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Transcription(__typename=$__typename, transcriptionResolverFragment=$transcriptionResolverFragment)"
  }

  /**
   * Held in the nullable timeline property; its equality and hash follow the __typename and the
   * timeline fragment.
   */
  class Timeline(
    val __typename: String,
    val phoneCallTimelineResolverFragment: PhoneCallTimelineResolverFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Timeline) return false

      if (__typename != other.__typename) return false
      if (phoneCallTimelineResolverFragment != other.phoneCallTimelineResolverFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + phoneCallTimelineResolverFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Timeline(__typename=$__typename, phoneCallTimelineResolverFragment=$phoneCallTimelineResolverFragment)"
  }
}
