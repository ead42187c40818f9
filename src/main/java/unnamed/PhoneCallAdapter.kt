/*
 * Converts a PhoneCallFragment to and from Apollo JSON, field by field. fromJson matches each
 * incoming name against RESPONSE_NAMES and hands the value to that field's adapter. Nested objects
 * and lists use the other fragment adapters wrapped with obj, list and nullable. Dates use
 * DateAdapterProvider. Absent required fields fail at the end of the object, while the five
 * optional ones stay null. toJson writes the same names in the same order. The caller opens and
 * closes the enclosing JSON object, because neither direction calls beginObject or endObject.
 */
package unnamed

import com.garrotia.api.graphql.type.PhoneCallDirection
import com.garrotia.api.graphql.type.PhoneCallStatus
import com.garrotia.api.graphql.type.PhoneCallType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import unnamed.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.util.Date

object PhoneCallAdapter : Adapter<PhoneCallFragment> {
  /**
   * The position of each name is the index that selectName returns, so the branches in fromJson (0
   * to 17) must stay in step with this order when a field is added or moved.
   */
  val RESPONSE_NAMES: List<String> = listOf(
      "callId",
      "archivedAt",
      "assigned",
      "callUuid",
      "createdAt",
      "direction",
      "duration",
      "proxiedRecordingUrl",
      "caller",
      "callee",
      "line",
      "notes",
      "status",
      "tags",
      "internalTags",
      "transcription",
      "timeline",
      "type"
  )

  /**
   * Reads the names of the current object in any order and collects each value into a local
   * variable. It builds the fragment only after every name has been consumed.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneCallFragment {
    // Every local variable starts as null so the final step can tell a field that never arrived
    // from one that did.
    var callId: String? = null
    var archivedAt: Date? = null
    var assigned: PhoneCallFragment.Assigned? = null
    var callUuid: String? = null
    var createdAt: Date? = null
    var direction: PhoneCallDirection? = null
    var duration: Int? = null
    var proxiedRecordingUrl: String? = null
    var caller: PhoneCallFragment.Caller? = null
    var callee: PhoneCallFragment.Callee? = null
    var line: PhoneCallFragment.Line2? = null
    var notes: List<PhoneCallFragment.Note>? = null
    var status: PhoneCallStatus? = null
    var tags: List<PhoneCallFragment.Tag>? = null
    var internalTags: List<PhoneCallFragment.InternalTag>? = null
    var transcription: PhoneCallFragment.Transcription? = null
    var timeline: PhoneCallFragment.Timeline? = null
    var type: PhoneCallType? = null

    while (true) {
      // selectName returns the index of the next listed name. The Apollo reader returns a value
      // outside 0 to 17 when the object has no further names, and that sends control to the else
      // branch. A name that appears twice keeps its last value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> callId = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets archivedAt be a JSON null, whereas createdAt at index 4 uses the bare
        // date adapter and so requires a value.
        1 -> archivedAt = DateAdapterProvider.dateAdapter().nullable().fromJson(reader, customScalarAdapters)
        2 -> assigned = AssignedAdapter.obj(true).nullable()
            .fromJson(reader, customScalarAdapters)
        3 -> callUuid = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> createdAt = DateAdapterProvider.dateAdapter().fromJson(reader, customScalarAdapters)
        5 -> direction = PhoneCallDirectionAdapter.fromJson(reader, customScalarAdapters)
        6 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
        7 -> proxiedRecordingUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> caller = TypenameFragmentAdapter3.obj(true)
            .fromJson(reader, customScalarAdapters)
        9 -> callee = ContactResolverAdapter2.obj(true)
            .fromJson(reader, customScalarAdapters)
        10 -> line = LineAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // The notes, tags and internalTags values are JSON arrays of objects. They have no
        // nullable() wrapper, so each must be present as an array, which may be empty.
        11 -> notes = NotesAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        12 -> status = PhoneCallStatusAdapter.fromJson(reader, customScalarAdapters)
        13 -> tags = TagsAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        14 -> internalTags = InternalTagsAdapter.obj(true).list()
            .fromJson(reader, customScalarAdapters)
        15 -> transcription = ReopenedDataAdapter.obj(true).nullable()
            .fromJson(reader, customScalarAdapters)
        16 -> timeline = MessageAdapter2.obj(true).nullable()
            .fromJson(reader, customScalarAdapters)
        17 -> type = PhoneCallTypeAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          // Required fields fall back to missingField, which ends the read with an error naming
          // the field. For example, a call object without "duration" fails here instead of
          // producing a fragment. The nullable fields archivedAt, assigned, proxiedRecordingUrl,
          // transcription and timeline pass through as null.
          return PhoneCallFragment(
              callId = callId ?: missingField(reader, "callId"),
              archivedAt = archivedAt,
              assigned = assigned,
              callUuid = callUuid ?: missingField(reader, "callUuid"),
              createdAt = createdAt ?: missingField(reader, "createdAt"),
              direction = direction ?: missingField(reader, "direction"),
              duration = duration ?: missingField(reader, "duration"),
              proxiedRecordingUrl = proxiedRecordingUrl,
              caller = caller ?: missingField(reader, "caller"),
              callee = callee ?: missingField(reader, "callee"),
              line = line ?: missingField(reader, "line"),
              notes = notes ?: missingField(reader, "notes"),
              status = status ?: missingField(reader, "status"),
              tags = tags ?: missingField(reader, "tags"),
              internalTags = internalTags ?: missingField(reader, "internalTags"),
              transcription = transcription,
              timeline = timeline,
              type = type ?: missingField(reader, "type")
          )
        }
      }
    }
  }

  /**
   * Each name is written before its value and in RESPONSE_NAMES order. Nullable fields are still
   * written, with a JSON null, so the output always carries all eighteen names.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneCallFragment) {
    writer.name("callId")
    StringAdapter.toJson(writer, customScalarAdapters, value.callId)
    writer.name("archivedAt")
    DateAdapterProvider.dateAdapter().nullable().toJson(writer, customScalarAdapters, value.archivedAt)
    writer.name("assigned")
    AssignedAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.assigned)
    writer.name("callUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.callUuid)
    writer.name("createdAt")
    DateAdapterProvider.dateAdapter().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("direction")
    PhoneCallDirectionAdapter.toJson(writer, customScalarAdapters, value.direction)
    writer.name("duration")
    IntAdapter.toJson(writer, customScalarAdapters, value.duration)
    writer.name("proxiedRecordingUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.proxiedRecordingUrl)
    writer.name("caller")
    TypenameFragmentAdapter3.obj(true).toJson(writer, customScalarAdapters, value.caller)
    writer.name("callee")
    ContactResolverAdapter2.obj(true).toJson(writer, customScalarAdapters, value.callee)
    writer.name("line")
    LineAdapter.obj(true).toJson(writer, customScalarAdapters, value.line)
    writer.name("notes")
    NotesAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.notes)
    writer.name("status")
    PhoneCallStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("tags")
    TagsAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.tags)
    writer.name("internalTags")
    InternalTagsAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.internalTags)
    writer.name("transcription")
    ReopenedDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.transcription)
    writer.name("timeline")
    MessageAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.timeline)
    writer.name("type")
    PhoneCallTypeAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
