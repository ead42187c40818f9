/*
 * Parses a call timeline's events list and writes it back, passing each event to the private
 * EventAdapter. The outer adapter turns a missing or null list into an empty one. EventAdapter
 * reads __typename first; for the IVR branch event it rewinds the same object to read its four
 * fields, and for any other type it returns the event with no IVR details.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * The events of a typed call timeline. An event's IVR branch fields are read only when its
 * __typename is IncomingCallIVRBranchSelectedEvent; null entries of the list are dropped.
 */
object OnGetTypedCallTimelineOutputV2Adapter : Adapter<CallTimelineFragment.OnGetTypedCallTimelineOutputV2> {
  private val RESPONSE_NAMES = listOf("events")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTimelineFragment.OnGetTypedCallTimelineOutputV2 {
    var events: List<CallTimelineFragment.Event?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each event so EventAdapter can rewind it; the two nullable() wrappers
        // let a null list or a null entry parse.
        0 -> events = EventAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For example events [A, null, B] give [A, B], and an absent or null events field gives an
    // empty list.
    return CallTimelineFragment.OnGetTypedCallTimelineOutputV2(events.orEmpty().filterNotNull())
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallTimelineFragment.OnGetTypedCallTimelineOutputV2) {
    writer.name("events")
    // Written without nullable(), since the parsed list never holds nulls.
    EventAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.events)
  }

  private object EventAdapter : Adapter<CallTimelineFragment.Event> {
    private val TYPENAME = listOf("__typename")
    private val IVR_NAMES = listOf("branchName", "digits", "kind", "occurredAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTimelineFragment.Event {
      var typename: String? = null
      // This first pass matches only __typename; checkNotNull below throws IllegalStateException
      // if the object has none.
      while (true) {
        when (reader.selectName(TYPENAME)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(typename) { "__typename was not found" }
      if (typename != "IncomingCallIVRBranchSelectedEvent") return CallTimelineFragment.Event(typename, null)
      // Returns to the start of the event object so the second pass can find the IVR fields
      // wherever they sit relative to __typename.
      reader.rewind()
      var branchName: String? = null
      var digits: String? = null
      var kind: String? = null
      var occurredAt: String? = null
      while (true) {
        when (reader.selectName(IVR_NAMES)) {
          0 -> branchName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> digits = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> kind = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> occurredAt = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four IVR fields are required once the type matches; missingField throws for any that
      // is absent.
      return CallTimelineFragment.Event(
        typename,
        CallTimelineFragment.OnIncomingCallIVRBranchSelectedEvent(
          branchName = branchName ?: missingField(reader, "branchName"),
          digits = digits ?: missingField(reader, "digits"),
          kind = kind ?: missingField(reader, "kind"),
          occurredAt = occurredAt ?: missingField(reader, "occurredAt"),
        ),
      )
    }

    /**
     * Writes __typename always and the IVR fields only when the event carries them, so a non-IVR
     * event round-trips as its type name alone.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallTimelineFragment.Event) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onIncomingCallIVRBranchSelectedEvent?.let {
        writer.name("branchName")
        StringAdapter.toJson(writer, customScalarAdapters, it.branchName)
        writer.name("digits")
        StringAdapter.toJson(writer, customScalarAdapters, it.digits)
        writer.name("kind")
        StringAdapter.toJson(writer, customScalarAdapters, it.kind)
        writer.name("occurredAt")
        StringAdapter.toJson(writer, customScalarAdapters, it.occurredAt)
      }
    }
  }
}
