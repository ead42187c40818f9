/*
 * Apollo response adapters that read and write the call-engagement GraphQL fragments.
 * FieldsAdapter drives most of them: it reads an object's fields into a name-keyed map, lets each
 * subclass build its model from that map with req and opt, and writes the fields back in list
 * order. Polymorphic selections read __typename from an object buffered by obj(true) and hand the
 * same object to the fragment adapter for that type; WrappedFragmentAdapter does this for one
 * fragment, TeammateOrContactAdapter and the EntityAdapter objects for several.
 * CallEngagementFragmentAdapter sits on top, dispatching its call entity to the regular,
 * conference, missed-inbound and transferred call adapters, which share the note, tag,
 * transcription and timeline adapters.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.type.PhoneCallDirection
import com.garrotia.api.graphql.type.PhoneCallStatus
import com.garrotia.api.graphql.type.PhoneCallType
import java.util.Date

/** A selection { __typename ...SomeFragment } held as a wrapper of the typename and the fragment. */
class WrappedFragmentAdapter<F, W>(
    private val fragment: Adapter<F>,
    private val wrap: (String, F) -> W,
    private val typename: (W) -> String,
    private val unwrap: (W) -> F,
    private val fragmentWritesTypename: Boolean = false,
) : Adapter<W> {
    /**
     * The typename is read first so wrap can store it, then the reader is rewound to the start of
     * the object so the fragment adapter reads it whole; this relies on the enclosing obj(true)
     * buffering the object, since an unbuffered reader could not go back.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): W {
        val t = readTypename(reader, customScalarAdapters)
        reader.rewind()
        return wrap(t, fragment.fromJson(reader, customScalarAdapters))
    }

    /**
     * With fragmentWritesTypename the fragment adapter writes the whole object, __typename
     * included; otherwise the typename kept in the wrapper is handed to writeTyped along with the
     * fragment. Only the caller fragments and the engagement author below set the flag.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: W) =
        if (fragmentWritesTypename) fragment.toJson(writer, customScalarAdapters, unwrap(value))
        else writeTyped(writer, customScalarAdapters, typename(value), fragment, unwrap(value))
}

/** One field of an object: its response name, its adapter and how to read it back from the built value. */
class ObjectField<P>(val name: String, val adapter: Adapter<*>, val get: (P) -> Any?)

/**
 * An object read field by field into a map (absent fields are missing from it) and built from that map; written back
 * field by field in the same order.
 */
abstract class FieldsAdapter<P> : Adapter<P> {
    /**
     * The order of this list is the write order, and the index selectName returns points into it.
     */
    abstract val fields: List<ObjectField<P>>

    /**
     * reader is passed only so req can report a missing field through missingField.
     */
    abstract fun build(values: Map<String, Any?>, reader: JsonReader): P

    /**
     * Example: a note object with noteId, content and createdAt but no author yields a three-entry
     * map, and build gets null for author from opt.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): P {
        // names is built from fields in the same order, so an index from selectName picks both the
        // name and its adapter.
        val names = fields.map { it.name }
        val values = mutableMapOf<String, Any?>()
        while (true) {
            val index = reader.selectName(names)
            // A negative index ends the read; the fields gathered so far go to build.
            if (index < 0) break
            // A name read twice keeps its last value.
            values[names[index]] = fields[index].adapter.fromJson(reader, customScalarAdapters)
        }
        // build runs however the loop ended, so every required-field check lives in build's req
        // calls.
        return build(values, reader)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: P) {
        // Every field is written, so an optional field that was absent goes back out as an
        // explicit null through its nullable adapter; there is no beginObject or endObject here,
        // since the enclosing obj() adapter opens and closes the object.
        fields.forEach { field ->
            writer.name(field.name)
            // The cast erases each field's type; a getter whose value does not suit the field's
            // adapter fails only at run time.
            @Suppress("UNCHECKED_CAST")
            (field.adapter as Adapter<Any?>).toJson(writer, customScalarAdapters, field.get(value))
        }
    }

    /** A field that may be null or absent. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> Map<String, Any?>.opt(name: String): T? = this[name] as T?

    /** A field the selection requires: its absence fails the read. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> Map<String, Any?>.req(name: String, reader: JsonReader): T = (this[name] ?: missingField(reader, name)) as T
}

/**
 * These three are built once and shared by all four call fragment adapters below, for direction,
 * status and type.
 */
internal val phoneCallDirectionAdapter = enumAdapter(PhoneCallDirection::fromRawValue, PhoneCallDirection::rawValue)
internal val phoneCallStatusAdapter = enumAdapter(PhoneCallStatus::fromRawValue, PhoneCallStatus::rawValue)
internal val phoneCallTypeAdapter = enumAdapter(PhoneCallType::fromRawValue, PhoneCallType::rawValue)

/** fragment CallNoteFragment on PhoneCallNote { noteId: ID author { __typename ...PhoneTeammateResolverFragment } content createdAt } */
object CallNoteFragmentAdapter : FieldsAdapter<CallNoteFragment>() {
    // Held in a field so the author adapter is built once; author is the only optional part of a
    // note.
    private val author = WrappedFragmentAdapter(PhoneTeammateResolverFragmentAdapter, CallNoteFragment::Author, { it.__typename }, { it.phoneTeammateResolverFragment })

    // author wraps the shared adapter in obj(true) so its typename can be read and the object
    // rewound, and nullable() lets a null author through.
    override val fields = listOf<ObjectField<CallNoteFragment>>(
        ObjectField("noteId", StringAdapter) { it.noteId },
        ObjectField("author", author.obj(true).nullable()) { it.author },
        ObjectField("content", StringAdapter) { it.content },
        ObjectField("createdAt", DateAdapterProvider.dateAdapter) { it.createdAt },
    )

    // A note with no noteId, content or createdAt fails through req, which also treats a stored
    // null like an absent field; an absent or null author simply becomes null.
    override fun build(values: Map<String, Any?>, reader: JsonReader) =
        CallNoteFragment(values.req("noteId", reader), values.opt("author"), values.req("content", reader), values.req("createdAt", reader))
}

/** fragment TranscriptionResolverFragment on TranscriptionResolver { entity { __typename ...Voicemail/CallTranscriptionFragment } } */
object TranscriptionResolverFragmentAdapter : FieldsAdapter<TranscriptionResolverFragment>() {
    /**
     * The typename is read and the object is offered to each transcription fragment with the one
     * typename it applies to.
     */
    private object EntityAdapter : Adapter<TranscriptionResolverFragment.Entity> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TranscriptionResolverFragment.Entity {
            val t = readTypename(reader, customScalarAdapters)
            // The entity keeps one nullable slot per fragment, filled by fragmentIf according to
            // t.
            return TranscriptionResolverFragment.Entity(
                t,
                reader.fragmentIf(t, setOf("VoicemailTranscription"), VoicemailTranscriptionFragmentAdapter, customScalarAdapters),
                reader.fragmentIf(t, setOf("CallTranscription"), CallTranscriptionFragmentAdapter, customScalarAdapters),
            )
        }

        /**
         * __typename goes first, then each fragment present writes its fields into the same
         * object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TranscriptionResolverFragment.Entity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.voicemailTranscriptionFragment?.let { VoicemailTranscriptionFragmentAdapter.toJson(writer, customScalarAdapters, it) }
            value.callTranscriptionFragment?.let { CallTranscriptionFragmentAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * entity is optional: an absent or null entity gives a fragment whose entity is null.
     */
    override val fields = listOf<ObjectField<TranscriptionResolverFragment>>(ObjectField("entity", EntityAdapter.obj(true).nullable()) { it.entity })

    override fun build(values: Map<String, Any?>, reader: JsonReader) = TranscriptionResolverFragment(values.opt("entity"))
}

/** fragment PhoneCallTimelineResolverFragment, under its own name for the call fragments below. */
internal val timelineResolverAdapter: Adapter<PhoneCallTimelineResolverFragment> = EntityResponseAdapter

/** fragment PhoneCallFragment on RegularPhoneCall */
object PhoneCallFragmentAdapter : FieldsAdapter<PhoneCallFragment>() {
    /**
     * Caller and callee share PhoneCallCallerFragmentAdapter and leave __typename to it, while the
     * other wrapped selections keep it in their wrapper; notes, tags and internalTags are lists
     * whose items each get their own buffered object.
     */
    override val fields = listOf<ObjectField<PhoneCallFragment>>(
        ObjectField("callId", StringAdapter) { it.callId },
        ObjectField("archivedAt", DateAdapterProvider.dateAdapter.nullable()) { it.archivedAt },
        ObjectField("assigned", WrappedFragmentAdapter(PhoneCallAssignedFragmentAdapter, PhoneCallFragment::Assigned, { it.__typename }, { it.phoneCallAssignedFragment }).obj(true).nullable()) { it.assigned },
        ObjectField("callUuid", StringAdapter) { it.callUuid },
        ObjectField("createdAt", DateAdapterProvider.dateAdapter) { it.createdAt },
        ObjectField("direction", phoneCallDirectionAdapter) { it.direction },
        ObjectField("duration", IntAdapter) { it.duration },
        ObjectField("proxiedRecordingUrl", NullableStringAdapter) { it.proxiedRecordingUrl },
        ObjectField("caller", WrappedFragmentAdapter(PhoneCallCallerFragmentAdapter, PhoneCallFragment::Caller, { it.__typename }, { it.phoneCallCallerFragment }, fragmentWritesTypename = true).obj(true)) { it.caller },
        ObjectField("callee", WrappedFragmentAdapter(PhoneCallCallerFragmentAdapter, PhoneCallFragment::Callee, { it.__typename }, { it.phoneCallCallerFragment!! }, fragmentWritesTypename = true).obj(true)) { it.callee },
        ObjectField("line", WrappedFragmentAdapter(EntityDataAdapter, PhoneCallFragment::Line, { it.__typename }, { it.lineResolverFragment }).obj(true)) { it.line },
        ObjectField("notes", WrappedFragmentAdapter(CallNoteFragmentAdapter, PhoneCallFragment::Note, { it.__typename }, { it.callNoteFragment }).obj(true).list()) { it.notes },
        ObjectField("status", phoneCallStatusAdapter) { it.status },
        ObjectField("tags", WrappedFragmentAdapter(TagJsonAdapter, PhoneCallFragment::Tag, { it.__typename }, { it.callTagFragment }).obj(true).list()) { it.tags },
        ObjectField("internalTags", WrappedFragmentAdapter(TagJsonAdapter, PhoneCallFragment::InternalTag, { it.__typename }, { it.callTagFragment }).obj(true).list()) { it.internalTags },
        ObjectField("transcription", WrappedFragmentAdapter(TranscriptionResolverFragmentAdapter, PhoneCallFragment::Transcription, { it.__typename }, { it.transcriptionResolverFragment }).obj(true).nullable()) { it.transcription },
        ObjectField("timeline", WrappedFragmentAdapter(timelineResolverAdapter, PhoneCallFragment::Timeline, { it.__typename }, { it.phoneCallTimelineResolverFragment }).obj(true).nullable()) { it.timeline },
        ObjectField("type", phoneCallTypeAdapter) { it.type },
    )

    /**
     * Arguments go by position, so they must follow the PhoneCallFragment constructor rather than
     * the fields list; here both orders match. Five fields are optional (archivedAt, assigned,
     * proxiedRecordingUrl, transcription, timeline); a response lacking any other, for example an
     * absent notes list, fails the whole call read.
     */
    override fun build(values: Map<String, Any?>, reader: JsonReader) = PhoneCallFragment(
        values.req("callId", reader), values.opt("archivedAt"), values.opt("assigned"), values.req("callUuid", reader),
        values.req("createdAt", reader), values.req("direction", reader), values.req("duration", reader), values.opt("proxiedRecordingUrl"),
        values.req("caller", reader), values.req("callee", reader), values.req("line", reader), values.req("notes", reader),
        values.req("status", reader), values.req("tags", reader), values.req("internalTags", reader), values.opt("transcription"),
        values.opt("timeline"), values.req("type", reader),
    )
}

/** A selection { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment }: a teammate or a contact. */
class TeammateOrContactAdapter<W>(
    private val wrap: (String, PhoneTeammateResolverFragment?, PhoneContactResolverFragment?) -> W,
    private val parts: (W) -> Triple<String, PhoneTeammateResolverFragment?, PhoneContactResolverFragment?>,
) : Adapter<W> {
    /**
     * Both fragments are tried on the same object, each with the one typename it applies to, and
     * the wrapper gets t plus the two nullable results.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): W {
        val t = readTypename(reader, customScalarAdapters)
        return wrap(
            t,
            reader.fragmentIf(t, setOf("PhoneTeammateResolver"), PhoneTeammateResolverFragmentAdapter, customScalarAdapters),
            reader.fragmentIf(t, setOf("PhoneContactResolver"), PhoneContactResolverFragmentAdapter, customScalarAdapters),
        )
    }

    /**
     * parts splits the wrapper back into typename and fragments; __typename is written first, then
     * whichever fragments are present, into one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: W) {
        val (t, teammate, contact) = parts(value)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, t)
        teammate?.let { PhoneTeammateResolverFragmentAdapter.toJson(writer, customScalarAdapters, it) }
        contact?.let { PhoneContactResolverFragmentAdapter.toJson(writer, customScalarAdapters, it) }
    }
}

/** fragment ConferencePhoneCallFragment on ConferencePhoneCall */
object ConferencePhoneCallFragmentAdapter : FieldsAdapter<ConferencePhoneCallFragment>() {
    /**
     * A conference call lists participants, each a teammate or a contact, in place of the single
     * callee; caller comes after internalTags here, which only changes the write order.
     */
    override val fields = listOf<ObjectField<ConferencePhoneCallFragment>>(
        ObjectField("callId", StringAdapter) { it.callId },
        ObjectField("archivedAt", DateAdapterProvider.dateAdapter.nullable()) { it.archivedAt },
        ObjectField("assigned", WrappedFragmentAdapter(PhoneCallAssignedFragmentAdapter, ConferencePhoneCallFragment::Assigned, { it.__typename }, { it.phoneCallAssignedFragment }).obj(true).nullable()) { it.assigned },
        ObjectField("callUuid", StringAdapter) { it.callUuid },
        ObjectField("createdAt", DateAdapterProvider.dateAdapter) { it.createdAt },
        ObjectField("direction", phoneCallDirectionAdapter) { it.direction },
        ObjectField("duration", IntAdapter) { it.duration },
        ObjectField("proxiedRecordingUrl", NullableStringAdapter) { it.proxiedRecordingUrl },
        ObjectField("participants", TeammateOrContactAdapter(ConferencePhoneCallFragment::Participant) { Triple(it.__typename, it.phoneTeammateResolverFragment, it.phoneContactResolverFragment) }.obj(true).list()) { it.participants },
        ObjectField("line", WrappedFragmentAdapter(EntityDataAdapter, ConferencePhoneCallFragment::Line, { it.__typename }, { it.lineResolverFragment }).obj(true)) { it.line },
        ObjectField("notes", WrappedFragmentAdapter(CallNoteFragmentAdapter, ConferencePhoneCallFragment::Note, { it.__typename }, { it.callNoteFragment }).obj(true).list()) { it.notes },
        ObjectField("status", phoneCallStatusAdapter) { it.status },
        ObjectField("tags", WrappedFragmentAdapter(TagJsonAdapter, ConferencePhoneCallFragment::Tag, { it.__typename }, { it.callTagFragment }).obj(true).list()) { it.tags },
        ObjectField("internalTags", WrappedFragmentAdapter(TagJsonAdapter, ConferencePhoneCallFragment::InternalTag, { it.__typename }, { it.callTagFragment }).obj(true).list()) { it.internalTags },
        ObjectField("caller", WrappedFragmentAdapter(PhoneCallCallerFragmentAdapter, ConferencePhoneCallFragment::Caller, { it.__typename }, { it.phoneCallCallerFragment }, fragmentWritesTypename = true).obj(true)) { it.caller },
        ObjectField("transcription", WrappedFragmentAdapter(TranscriptionResolverFragmentAdapter, ConferencePhoneCallFragment::Transcription, { it.__typename }, { it.transcriptionResolverFragment }).obj(true).nullable()) { it.transcription },
        ObjectField("timeline", WrappedFragmentAdapter(timelineResolverAdapter, ConferencePhoneCallFragment::Timeline, { it.__typename }, { it.phoneCallTimelineResolverFragment }).obj(true).nullable()) { it.timeline },
        ObjectField("type", phoneCallTypeAdapter) { it.type },
    )

    /**
     * The same five optional fields as the regular call; participants is required, so a conference
     * call without it fails to read.
     */
    override fun build(values: Map<String, Any?>, reader: JsonReader) = ConferencePhoneCallFragment(
        values.req("callId", reader), values.opt("archivedAt"), values.opt("assigned"), values.req("callUuid", reader),
        values.req("createdAt", reader), values.req("direction", reader), values.req("duration", reader), values.opt("proxiedRecordingUrl"),
        values.req("participants", reader), values.req("line", reader), values.req("notes", reader), values.req("status", reader),
        values.req("tags", reader), values.req("internalTags", reader), values.req("caller", reader), values.opt("transcription"),
        values.opt("timeline"), values.req("type", reader),
    )
}

/** fragment MissedInboundPhoneCallFragment on MissedInboundPhoneCall */
object MissedInboundPhoneCallFragmentAdapter : FieldsAdapter<MissedInboundPhoneCallFragment>() {
    /**
     * A missed inbound call carries proxiedVoicemailUrl in place of a recording URL and has no
     * callee.
     */
    override val fields = listOf<ObjectField<MissedInboundPhoneCallFragment>>(
        ObjectField("callId", StringAdapter) { it.callId },
        ObjectField("archivedAt", DateAdapterProvider.dateAdapter.nullable()) { it.archivedAt },
        ObjectField("assigned", WrappedFragmentAdapter(PhoneCallAssignedFragmentAdapter, MissedInboundPhoneCallFragment::Assigned, { it.__typename }, { it.phoneCallAssignedFragment }).obj(true).nullable()) { it.assigned },
        ObjectField("callUuid", StringAdapter) { it.callUuid },
        ObjectField("createdAt", DateAdapterProvider.dateAdapter) { it.createdAt },
        ObjectField("direction", phoneCallDirectionAdapter) { it.direction },
        ObjectField("duration", IntAdapter) { it.duration },
        ObjectField("proxiedVoicemailUrl", NullableStringAdapter) { it.proxiedVoicemailUrl },
        ObjectField("caller", WrappedFragmentAdapter(PhoneCallCallerFragmentAdapter, MissedInboundPhoneCallFragment::Caller, { it.__typename }, { it.phoneCallCallerFragment }, fragmentWritesTypename = true).obj(true)) { it.caller },
        ObjectField("line", WrappedFragmentAdapter(EntityDataAdapter, MissedInboundPhoneCallFragment::Line, { it.__typename }, { it.lineResolverFragment }).obj(true)) { it.line },
        ObjectField("notes", WrappedFragmentAdapter(CallNoteFragmentAdapter, MissedInboundPhoneCallFragment::Note, { it.__typename }, { it.callNoteFragment }).obj(true).list()) { it.notes },
        ObjectField("status", phoneCallStatusAdapter) { it.status },
        ObjectField("tags", WrappedFragmentAdapter(TagJsonAdapter, MissedInboundPhoneCallFragment::Tag, { it.__typename }, { it.callTagFragment }).obj(true).list()) { it.tags },
        ObjectField("internalTags", WrappedFragmentAdapter(TagJsonAdapter, MissedInboundPhoneCallFragment::InternalTag, { it.__typename }, { it.callTagFragment }).obj(true).list()) { it.internalTags },
        ObjectField("transcription", WrappedFragmentAdapter(TranscriptionResolverFragmentAdapter, MissedInboundPhoneCallFragment::Transcription, { it.__typename }, { it.transcriptionResolverFragment }).obj(true).nullable()) { it.transcription },
        ObjectField("timeline", WrappedFragmentAdapter(timelineResolverAdapter, MissedInboundPhoneCallFragment::Timeline, { it.__typename }, { it.phoneCallTimelineResolverFragment }).obj(true).nullable()) { it.timeline },
        ObjectField("type", phoneCallTypeAdapter) { it.type },
    )

    /**
     * The optional fields here are archivedAt, assigned, proxiedVoicemailUrl, transcription and
     * timeline; the rest go through req.
     */
    override fun build(values: Map<String, Any?>, reader: JsonReader) = MissedInboundPhoneCallFragment(
        values.req("callId", reader), values.opt("archivedAt"), values.opt("assigned"), values.req("callUuid", reader),
        values.req("createdAt", reader), values.req("direction", reader), values.req("duration", reader), values.opt("proxiedVoicemailUrl"),
        values.req("caller", reader), values.req("line", reader), values.req("notes", reader), values.req("status", reader),
        values.req("tags", reader), values.req("internalTags", reader), values.opt("transcription"), values.opt("timeline"), values.req("type", reader),
    )
}

/** fragment TransferredPhoneCallFragment on TransferredPhoneCall */
object TransferredPhoneCallAdapter : FieldsAdapter<TransferredPhoneCall>() {
    /**
     * The transfer's own object: who transferred, always a teammate, and to whom, a teammate or a
     * contact.
     */
    private object TransferredAdapter : FieldsAdapter<TransferredPhoneCall.Transferred>() {
        override val fields = listOf<ObjectField<TransferredPhoneCall.Transferred>>(
            ObjectField("by", WrappedFragmentAdapter(PhoneTeammateResolverFragmentAdapter, TransferredPhoneCall::By, { it.__typename }, { it.phoneTeammateResolverFragment }).obj(true)) { it.by },
            ObjectField("to", TeammateOrContactAdapter(TransferredPhoneCall::To) { Triple(it.__typename, it.phoneTeammateResolverFragment, it.phoneContactResolverFragment) }.obj(true)) { it.to },
        )

        /**
         * Both by and to are required; a transfer missing either fails the read.
         */
        override fun build(values: Map<String, Any?>, reader: JsonReader) = TransferredPhoneCall.Transferred(values.req("by", reader), values.req("to", reader))
    }

    /**
     * transferred uses an unbuffered obj(), since TransferredAdapter reads plain named fields and
     * never rewinds; the wrapped selections inside it buffer their own objects.
     */
    override val fields = listOf<ObjectField<TransferredPhoneCall>>(
        ObjectField("callId", StringAdapter) { it.callId },
        ObjectField("archivedAt", DateAdapterProvider.dateAdapter.nullable()) { it.archivedAt },
        ObjectField("assigned", WrappedFragmentAdapter(PhoneCallAssignedFragmentAdapter, TransferredPhoneCall::Assigned, { it.__typename }, { it.phoneCallAssignedFragment }).obj(true).nullable()) { it.assigned },
        ObjectField("callUuid", StringAdapter) { it.callUuid },
        ObjectField("createdAt", DateAdapterProvider.dateAdapter) { it.createdAt },
        ObjectField("direction", phoneCallDirectionAdapter) { it.direction },
        ObjectField("duration", IntAdapter) { it.duration },
        ObjectField("proxiedRecordingUrl", NullableStringAdapter) { it.proxiedRecordingUrl },
        ObjectField("transferred", TransferredAdapter.obj()) { it.transferred },
        ObjectField("caller", WrappedFragmentAdapter(PhoneCallCallerFragmentAdapter, TransferredPhoneCall::Caller, { it.__typename }, { it.phoneCallCallerFragment }, fragmentWritesTypename = true).obj(true)) { it.caller },
        ObjectField("line", WrappedFragmentAdapter(EntityDataAdapter, TransferredPhoneCall::Line, { it.__typename }, { it.lineResolverFragment }).obj(true)) { it.line },
        ObjectField("notes", WrappedFragmentAdapter(CallNoteFragmentAdapter, TransferredPhoneCall::Note, { it.__typename }, { it.callNoteFragment }).obj(true).list()) { it.notes },
        ObjectField("status", phoneCallStatusAdapter) { it.status },
        ObjectField("tags", WrappedFragmentAdapter(TagJsonAdapter, TransferredPhoneCall::Tag, { it.__typename }, { it.callTagFragment }).obj(true).list()) { it.tags },
        ObjectField("internalTags", WrappedFragmentAdapter(TagJsonAdapter, TransferredPhoneCall::InternalTag, { it.__typename }, { it.callTagFragment }).obj(true).list()) { it.internalTags },
        ObjectField("transcription", WrappedFragmentAdapter(TranscriptionResolverFragmentAdapter, TransferredPhoneCall::Transcription, { it.__typename }, { it.transcriptionResolverFragment }).obj(true).nullable()) { it.transcription },
        ObjectField("timeline", WrappedFragmentAdapter(timelineResolverAdapter, TransferredPhoneCall::Timeline, { it.__typename }, { it.phoneCallTimelineResolverFragment }).obj(true).nullable()) { it.timeline },
        ObjectField("type", phoneCallTypeAdapter) { it.type },
    )

    /**
     * transferred is required along with the usual fields; the optional ones match the regular
     * call's five.
     */
    override fun build(values: Map<String, Any?>, reader: JsonReader) = TransferredPhoneCall(
        values.req("callId", reader), values.opt("archivedAt"), values.opt("assigned"), values.req("callUuid", reader),
        values.req("createdAt", reader), values.req("direction", reader), values.req("duration", reader), values.opt("proxiedRecordingUrl"),
        values.req("transferred", reader), values.req("caller", reader), values.req("line", reader), values.req("notes", reader),
        values.req("status", reader), values.req("tags", reader), values.req("internalTags", reader), values.opt("transcription"),
        values.opt("timeline"), values.req("type", reader),
    )
}

/** fragment CallEngagementFragment on CallEngagement { engagementId: ID author { ... } createdAt call { entity { ... } } } */
object CallEngagementFragmentAdapter : FieldsAdapter<CallEngagementFragment>() {
    /**
     * The engagement's call entity can be any of four call types; each type has its own slot,
     * filled through fragmentIf with the typename that fragment applies to and wrapped together
     * with t.
     */
    private object EntityAdapter : Adapter<CallEngagementFragment.Entity> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallEngagementFragment.Entity {
            val t = readTypename(reader, customScalarAdapters)
            return CallEngagementFragment.Entity(
                t,
                reader.fragmentIf(t, setOf("RegularPhoneCall"), PhoneCallFragmentAdapter, customScalarAdapters)?.let { CallEngagementFragment.OnRegularPhoneCall(t, it) },
                reader.fragmentIf(t, setOf("ConferencePhoneCall"), ConferencePhoneCallFragmentAdapter, customScalarAdapters)?.let { CallEngagementFragment.OnConferencePhoneCall(t, it) },
                reader.fragmentIf(t, setOf("MissedInboundPhoneCall"), MissedInboundPhoneCallFragmentAdapter, customScalarAdapters)?.let { CallEngagementFragment.OnMissedInboundPhoneCall(t, it) },
                reader.fragmentIf(t, setOf("TransferredPhoneCall"), TransferredPhoneCallAdapter, customScalarAdapters)?.let { CallEngagementFragment.OnTransferredPhoneCall(t, it) },
            )
        }

        /**
         * __typename is written first, then the present slot's fragment fields into the same
         * object. A new call type needs a branch in both fromJson and here.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallEngagementFragment.Entity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onRegularPhoneCall?.let { PhoneCallFragmentAdapter.toJson(writer, customScalarAdapters, it.phoneCallFragment) }
            value.onConferencePhoneCall?.let { ConferencePhoneCallFragmentAdapter.toJson(writer, customScalarAdapters, it.conferencePhoneCallFragment) }
            value.onMissedInboundPhoneCall?.let { MissedInboundPhoneCallFragmentAdapter.toJson(writer, customScalarAdapters, it.missedInboundPhoneCallFragment) }
            value.onTransferredPhoneCall?.let { TransferredPhoneCallAdapter.toJson(writer, customScalarAdapters, it.transferredPhoneCallFragment) }
        }
    }

    /**
     * The call field is an object holding only entity, which is required and read through a
     * buffered object so EntityAdapter can look at its typename first.
     */
    private object CallAdapter : FieldsAdapter<CallEngagementFragment.Call>() {
        override val fields = listOf<ObjectField<CallEngagementFragment.Call>>(ObjectField("entity", EntityAdapter.obj(true)) { it.entity })

        override fun build(values: Map<String, Any?>, reader: JsonReader) = CallEngagementFragment.Call(values.req("entity", reader))
    }

    /**
     * author leaves __typename to EngagementAuthorFragmentAdapter; call is unbuffered because
     * CallAdapter reads a plain field.
     */
    override val fields = listOf<ObjectField<CallEngagementFragment>>(
        ObjectField("engagementId", StringAdapter) { it.engagementId },
        ObjectField("author", WrappedFragmentAdapter(EngagementAuthorFragmentAdapter, CallEngagementFragment::Author, { it.__typename }, { it.engagementAuthorFragment }, fragmentWritesTypename = true).obj(true)) { it.author },
        ObjectField("createdAt", DateAdapterProvider.dateAdapter) { it.createdAt },
        ObjectField("call", CallAdapter.obj()) { it.call },
    )

    /**
     * All four engagement fields are required, so an engagement missing its author or call fails
     * to read rather than building a partial value.
     */
    override fun build(values: Map<String, Any?>, reader: JsonReader) =
        CallEngagementFragment(values.req("engagementId", reader), values.req("author", reader), values.req("createdAt", reader), values.req("call", reader))
}
