/*
 * Typed GraphQL call data: scalar call fields plus wrappers that each pair a __typename with a
 * nested fragment, as Apollo fragment data.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

import com.garrotia.api.graphql.type.PhoneCallDirection
import com.garrotia.api.graphql.type.PhoneCallStatus
import com.garrotia.api.graphql.type.PhoneCallType
import java.util.Date

/**
 * Inside this class, Tag names the nested wrapper below, not any top-level Tag type.
 */
data class PhoneCallFragment(
    val callId: String,
    val archivedAt: Date?,
    val assigned: Assigned?,
    val callUuid: String,
    val createdAt: Date,
    val direction: PhoneCallDirection,
    val duration: Int,
    val proxiedRecordingUrl: String?,
    val caller: Caller,
    val callee: Callee,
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

    /**
     * Unlike Caller, the inner fragment may be null, so callee details can be absent.
     */
    data class Callee(
        val __typename: String,
        val phoneCallCallerFragment: PhoneCallCallerFragment?,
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
     * Same shape as Tag, yet a distinct type, so the two lists cannot be mixed.
     */
    data class InternalTag(
        val __typename: String,
        val callTagFragment: CallTagFragment,
    )

    /**
     * Transcription and timeline are nullable on the call, so these wrappers may be missing
     * entirely.
     */
    data class Transcription(
        val __typename: String,
        val transcriptionResolverFragment: TranscriptionResolverFragment,
    )

    data class Timeline(
        val __typename: String,
        val phoneCallTimelineResolverFragment: PhoneCallTimelineResolverFragment,
    )
}
