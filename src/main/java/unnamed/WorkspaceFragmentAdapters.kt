/*
 * Reads and writes workspace GraphQL fragments as JSON with Apollo's JsonReader and JsonWriter,
 * one adapter object per fragment. Plain fragments loop over selectName, keep each known field in
 * a local and build the data class at the end, failing through missingField when a required field
 * never arrived. Polymorphic objects first read __typename with readTypename, then fragmentIf
 * rewinds the reader and lets each matching fragment adapter read the same object again. toJson
 * writes names and values only, leaving the surrounding braces to the obj() wrapper or the parent
 * adapter, and writes merged fragments' fields flat into that one object.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.type.BaseMessageDirection
import com.garrotia.api.graphql.type.BaseMessageStatus
import com.garrotia.api.graphql.type.BaseMessageUndeliveredReason
import com.garrotia.api.graphql.type.ExternalNumberSource
import com.garrotia.api.graphql.type.MessageChannel
import com.garrotia.api.graphql.type.SystemEntities
import java.util.Date

/** Reads __typename, the first field of a polymorphic object, or fails as Apollo's generated adapters do. */
fun readTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String {
    // Stays null until a __typename field is met; if the object has none, checkNotNull at the end
    // throws IllegalStateException.
    var typename: String? = null
    while (true) {
        // Index 0 stores the name; any other result from selectName ends the loop, which can leave
        // the reader partway through or past the object, so later reads of the same object need a
        // rewind first.
        when (reader.selectName(listOf("__typename"))) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
        }
    }
    return checkNotNull(typename) { "__typename was not found" }
}

/** The fragment of [type] read again from the object's start when the object's __typename is one of [types], else null. */
fun <T> JsonReader.fragmentIf(typename: String, types: Set<String>, adapter: Adapter<T>, customScalarAdapters: CustomScalarAdapters): T? =
    if (typename in types) { rewind(); adapter.fromJson(this, customScalarAdapters) } else null

/** Enum values as their raw strings, unknown ones as UNKNOWN__. */
fun <E> enumAdapter(fromRaw: (String) -> E, raw: (E) -> String): Adapter<E> = object : Adapter<E> {
    // nextString()!! throws on a JSON null, so an enum field that may be null must be wrapped with
    // nullable(), as the undelivered-reason adapter is.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): E = fromRaw(reader.nextString()!!)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: E) { writer.value(raw(value)) }
}

/** fragment ExternalNumberFragment on ExternalNumber { phoneNumber source } */
object ExternalNumberFragmentAdapter : Adapter<ExternalNumberFragment> {
    /**
     * Order matters: selectName returns the position of a name in this list, and fromJson's when
     * branches use that position as the field number.
     */
    private val RESPONSE_NAMES = listOf("phoneNumber", "source")
    /**
     * Built once per object so fromJson and toJson share one enum adapter for source.
     */
    private val sourceAdapter = enumAdapter(ExternalNumberSource::fromRawValue, ExternalNumberSource::rawValue)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalNumberFragment {
        var phoneNumber: String? = null
        var source: ExternalNumberSource? = null
        // The loop runs until selectName reports no further listed field; a field that arrives
        // twice keeps its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> source = sourceAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws, so an object lacking phoneNumber or source fails the whole read
        // instead of returning a partly built fragment.
        return ExternalNumberFragment(phoneNumber ?: missingField(reader, "phoneNumber"), source ?: missingField(reader, "source"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalNumberFragment) {
        // Writes only name and value pairs; the braces come from whoever wraps this adapter, such
        // as obj() or a parent adapter that merges this fragment into its own object.
        writer.name("phoneNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
        writer.name("source")
        sourceAdapter.toJson(writer, customScalarAdapters, value.source)
    }
}

/** fragment SystemEntityFragment on SystemEntity { type } */
object SystemEntityFragmentAdapter : Adapter<SystemEntityFragment> {
    private val RESPONSE_NAMES = listOf("type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemEntityFragment {
        var type: SystemEntities? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = SystemEntitiesAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // type is required: when it never arrived, missingField throws.
        return SystemEntityFragment(type ?: missingField(reader, "type"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemEntityFragment) {
        writer.name("type")
        SystemEntitiesAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}

/** fragment PhoneTeammateResolverFragment: the teammate, or the exception that it could not be found. */
object PhoneTeammateResolverFragmentAdapter : Adapter<PhoneTeammateResolverFragment> {
    private val RESPONSE_NAMES = listOf("entity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneTeammateResolverFragment {
        var entity: PhoneTeammateResolverFragment.Entity? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // entity may be JSON null, which nullable() turns into null; obj(true) buffers the
                // object so that EntityAdapter's rewinds can read it more than once.
                0 -> entity = EntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // entity stays null both when the field is JSON null and when it is absent, so the two
        // cases cannot be told apart afterwards.
        return PhoneTeammateResolverFragment(entity)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneTeammateResolverFragment) {
        writer.name("entity")
        // Uses the same obj(true).nullable() wrapping as fromJson, so a null entity is written as
        // JSON null and a present one gets its braces.
        EntityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.entity)
    }

    private object EntityAdapter : Adapter<PhoneTeammateResolverFragment.Entity> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneTeammateResolverFragment.Entity {
            // __typename is read first; the two fragmentIf calls then rewind only for a matching
            // type. For example "PhoneTeammate" fills onPhoneTeammate and leaves
            // resourceNotFoundExceptionFragment null, and any other type leaves both null.
            val typename = readTypename(reader, customScalarAdapters)
            return PhoneTeammateResolverFragment.Entity(
                __typename = typename,
                onPhoneTeammate = reader.fragmentIf(typename, setOf("PhoneTeammate"), OnPhoneTeammateAdapter, customScalarAdapters),
                resourceNotFoundExceptionFragment = reader.fragmentIf(typename, setOf("ResourceNotFoundException"), ResourceNotFoundAdapter, customScalarAdapters),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneTeammateResolverFragment.Entity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Each present fragment writes its fields into this same object after __typename;
            // reading it back picks fragments by __typename alone.
            value.onPhoneTeammate?.let { OnPhoneTeammateAdapter.toJson(writer, customScalarAdapters, it) }
            value.resourceNotFoundExceptionFragment?.let { ResourceNotFoundAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    private object OnPhoneTeammateAdapter : Adapter<PhoneTeammateResolverFragment.OnPhoneTeammate> {
        /**
         * Position in this list is the index each when branch below matches, so teammateId is 0
         * and extension is 4.
         */
        private val RESPONSE_NAMES = listOf("teammateId", "avatarUrl", "email", "fullName", "extension")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneTeammateResolverFragment.OnPhoneTeammate {
            var teammateId: String? = null
            var avatarUrl: String? = null
            var email: String? = null
            var fullName: String? = null
            var extension: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> teammateId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The four optional strings use NullableStringAdapter, which accepts JSON
                    // null; teammateId alone is required.
                    1 -> avatarUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> extension = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PhoneTeammateResolverFragment.OnPhoneTeammate(teammateId ?: missingField(reader, "teammateId"), avatarUrl, email, fullName, extension)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneTeammateResolverFragment.OnPhoneTeammate) {
            writer.name("teammateId")
            StringAdapter.toJson(writer, customScalarAdapters, value.teammateId)
            // The optional fields are written in RESPONSE_NAMES order, each one present even when
            // null, as JSON null.
            listOf("avatarUrl" to value.avatarUrl, "email" to value.email, "fullName" to value.fullName, "extension" to value.extension).forEach { (name, field) ->
                writer.name(name)
                NullableStringAdapter.toJson(writer, customScalarAdapters, field)
            }
        }
    }
}

/** fragment PhoneContactResolverFragment: the contact with its extracts, or the bare external number. */
object PhoneContactResolverFragmentAdapter : Adapter<PhoneContactResolverFragment> {
    private val RESPONSE_NAMES = listOf("entity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneContactResolverFragment {
        var entity: PhoneContactResolverFragment.Entity? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Same buffered, nullable wrapping as the teammate resolver, since this
                // EntityAdapter also rewinds.
                0 -> entity = EntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PhoneContactResolverFragment(entity)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneContactResolverFragment) {
        writer.name("entity")
        EntityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.entity)
    }

    private object EntityAdapter : Adapter<PhoneContactResolverFragment.Entity> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneContactResolverFragment.Entity {
            // __typename "PhoneContact" fills onPhoneContact, and "ExternalNumber" fills
            // externalNumberFragment through the shared ExternalNumberFragmentAdapter; any other
            // type leaves both null.
            val typename = readTypename(reader, customScalarAdapters)
            return PhoneContactResolverFragment.Entity(
                __typename = typename,
                onPhoneContact = reader.fragmentIf(typename, setOf("PhoneContact"), OnPhoneContactAdapter, customScalarAdapters),
                externalNumberFragment = reader.fragmentIf(typename, setOf("ExternalNumber"), ExternalNumberFragmentAdapter, customScalarAdapters),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneContactResolverFragment.Entity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onPhoneContact?.let { OnPhoneContactAdapter.toJson(writer, customScalarAdapters, it) }
            value.externalNumberFragment?.let { ExternalNumberFragmentAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    private object OnPhoneContactAdapter : Adapter<PhoneContactResolverFragment.OnPhoneContact> {
        /**
         * Eight names; each one's position is the index its when branch matches below.
         */
        private val RESPONSE_NAMES = listOf("fullName", "mainPhoneNumber", "secondaryPhoneNumbers", "avatarUrl", "emails", "note", "companyName", "extracts")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneContactResolverFragment.OnPhoneContact {
            var fullName: String? = null
            var mainPhoneNumber: String? = null
            var secondaryPhoneNumbers: List<String>? = null
            var avatarUrl: String? = null
            var emails: List<String>? = null
            var note: String? = null
            var companyName: String? = null
            var extracts: List<PhoneContactResolverFragment.Extract>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> fullName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> mainPhoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                    // StringAdapter.list() fails on a null list or a null element, so
                    // secondaryPhoneNumbers and emails must be arrays of strings; an empty array
                    // gives an empty list, which still counts as present.
                    2 -> secondaryPhoneNumbers = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    3 -> avatarUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> emails = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    5 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> companyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Each extract goes through ExtractAdapter inside an unbuffered obj(), since
                    // ExtractAdapter never rewinds.
                    7 -> extracts = ExtractAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Five of the eight fields are required; avatarUrl, note and companyName stay null
            // when absent or null.
            return PhoneContactResolverFragment.OnPhoneContact(
                fullName = fullName ?: missingField(reader, "fullName"),
                mainPhoneNumber = mainPhoneNumber ?: missingField(reader, "mainPhoneNumber"),
                secondaryPhoneNumbers = secondaryPhoneNumbers ?: missingField(reader, "secondaryPhoneNumbers"),
                avatarUrl = avatarUrl,
                emails = emails ?: missingField(reader, "emails"),
                note = note,
                companyName = companyName,
                extracts = extracts ?: missingField(reader, "extracts"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneContactResolverFragment.OnPhoneContact) {
            // Every field is written, nulls included, in the same order as RESPONSE_NAMES.
            writer.name("fullName"); StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
            writer.name("mainPhoneNumber"); StringAdapter.toJson(writer, customScalarAdapters, value.mainPhoneNumber)
            writer.name("secondaryPhoneNumbers"); StringAdapter.list().toJson(writer, customScalarAdapters, value.secondaryPhoneNumbers)
            writer.name("avatarUrl"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)
            writer.name("emails"); StringAdapter.list().toJson(writer, customScalarAdapters, value.emails)
            writer.name("note"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
            writer.name("companyName"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyName)
            writer.name("extracts"); ExtractAdapter.obj().list().toJson(writer, customScalarAdapters, value.extracts)
        }
    }

    private object ExtractAdapter : Adapter<PhoneContactResolverFragment.Extract> {
        /**
         * The first five names are required strings stored by index in one array; this order must
         * match the constructor arguments in fromJson and the listOf in toJson.
         */
        private val RESPONSE_NAMES = listOf("extractId", "sourceId", "sourceAppID", "externalLink", "externalID", "sourceAppLogo", "sourceAppName")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneContactResolverFragment.Extract {
            // Slot i holds the value of RESPONSE_NAMES[i] for i from 0 to 4, null until that field
            // is read.
            val strings = arrayOfNulls<String>(5)
            var logo: PhoneContactResolverFragment.SourceAppLogo? = null
            var sourceAppName: String? = null
            while (true) {
                when (val index = reader.selectName(RESPONSE_NAMES)) {
                    // The selectName index doubles as the array slot: for example "sourceAppID"
                    // returns 2 and lands in strings[2].
                    0, 1, 2, 3, 4 -> strings[index] = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> logo = LogoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    6 -> sourceAppName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Reports a missing field by its response name, so an absent externalLink, index 3,
            // throws naming "externalLink".
            fun required(index: Int) = strings[index] ?: missingField(reader, RESPONSE_NAMES[index])
            return PhoneContactResolverFragment.Extract(required(0), required(1), required(2), required(3), required(4), logo, sourceAppName)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneContactResolverFragment.Extract) {
            // forEachIndexed pairs each value with RESPONSE_NAMES[index], so this list's order
            // must stay aligned with the first five names.
            listOf(value.extractId, value.sourceId, value.sourceAppID, value.externalLink, value.externalID).forEachIndexed { index, field ->
                writer.name(RESPONSE_NAMES[index])
                StringAdapter.toJson(writer, customScalarAdapters, field)
            }
            writer.name("sourceAppLogo"); LogoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sourceAppLogo)
            writer.name("sourceAppName"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceAppName)
        }
    }

    private object LogoAdapter : Adapter<PhoneContactResolverFragment.SourceAppLogo> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneContactResolverFragment.SourceAppLogo {
            var png: String? = null
            while (true) {
                // png is the only field and may be null; an object without it yields a
                // SourceAppLogo whose png is null.
                when (reader.selectName(listOf("png"))) {
                    0 -> png = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PhoneContactResolverFragment.SourceAppLogo(png)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneContactResolverFragment.SourceAppLogo) {
            writer.name("png")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.png)
        }
    }
}

/** fragment EngagementAuthorFragment: a contact, a teammate or the system, as the author's __typename says. */
object EngagementAuthorFragmentAdapter : Adapter<EngagementAuthorFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EngagementAuthorFragment {
        // Unlike the Entity adapters, this reads __typename and rewinds on the reader it is given
        // without buffering it, so it relies on its caller passing a reader that can rewind, such
        // as one wrapped by obj(true).
        val typename = readTypename(reader, customScalarAdapters)
        // The three type sets do not overlap, so at most one fragment is filled: "SystemEntity"
        // fills systemEntityFragment only, and an unlisted type leaves all three null.
        return EngagementAuthorFragment(
            __typename = typename,
            phoneContactResolverFragment = reader.fragmentIf(typename, setOf("PhoneContactResolver"), PhoneContactResolverFragmentAdapter, customScalarAdapters),
            phoneTeammateResolverFragment = reader.fragmentIf(typename, setOf("PhoneTeammateResolver"), PhoneTeammateResolverFragmentAdapter, customScalarAdapters),
            systemEntityFragment = reader.fragmentIf(typename, setOf("SystemEntity"), SystemEntityFragmentAdapter, customScalarAdapters),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EngagementAuthorFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Any present fragment is written into this object after __typename, one after another.
        value.phoneContactResolverFragment?.let { PhoneContactResolverFragmentAdapter.toJson(writer, customScalarAdapters, it) }
        value.phoneTeammateResolverFragment?.let { PhoneTeammateResolverFragmentAdapter.toJson(writer, customScalarAdapters, it) }
        value.systemEntityFragment?.let { SystemEntityFragmentAdapter.toJson(writer, customScalarAdapters, it) }
    }
}

/** fragment PhoneCallCallerFragment: a contact or a teammate, as the caller's __typename says. */
object PhoneCallCallerFragmentAdapter : Adapter<PhoneCallCallerFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneCallCallerFragment {
        val typename = readTypename(reader, customScalarAdapters)
        // Same dispatch as the engagement author without the system branch: "PhoneContactResolver"
        // or "PhoneTeammateResolver" fills one fragment, and anything else fills neither.
        return PhoneCallCallerFragment(
            __typename = typename,
            phoneContactResolverFragment = reader.fragmentIf(typename, setOf("PhoneContactResolver"), PhoneContactResolverFragmentAdapter, customScalarAdapters),
            phoneTeammateResolverFragment = reader.fragmentIf(typename, setOf("PhoneTeammateResolver"), PhoneTeammateResolverFragmentAdapter, customScalarAdapters),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneCallCallerFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.phoneContactResolverFragment?.let { PhoneContactResolverFragmentAdapter.toJson(writer, customScalarAdapters, it) }
        value.phoneTeammateResolverFragment?.let { PhoneTeammateResolverFragmentAdapter.toJson(writer, customScalarAdapters, it) }
    }
}

/** fragment PhoneCallAssignedFragment { at by { ...PhoneTeammateResolverFragment } to { ...PhoneTeammateResolverFragment } } */
object PhoneCallAssignedFragmentAdapter : Adapter<PhoneCallAssignedFragment> {
    private val RESPONSE_NAMES = listOf("at", "by", "to")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneCallAssignedFragment {
        var at: Date? = null
        var by: PhoneCallAssignedFragment.By? = null
        var to: PhoneCallAssignedFragment.To? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // at and by accept JSON null; to does not, and if it never arrives missingField
                // throws.
                0 -> at = DateAdapterProvider.dateAdapter.nullable().fromJson(reader, customScalarAdapters)
                // by and to use obj(true) buffering because their adapters rewind after reading
                // __typename.
                1 -> by = ByAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                2 -> to = ToAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PhoneCallAssignedFragment(at, by, to ?: missingField(reader, "to"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneCallAssignedFragment) {
        writer.name("at"); DateAdapterProvider.dateAdapter.nullable().toJson(writer, customScalarAdapters, value.at)
        // The writes mirror the read wrappers: by may be written as null, while to is always
        // written as an object.
        writer.name("by"); ByAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.by)
        writer.name("to"); ToAdapter.obj(true).toJson(writer, customScalarAdapters, value.to)
    }

    private object ByAdapter : Adapter<PhoneCallAssignedFragment.By> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneCallAssignedFragment.By {
            // Reads __typename, then rewinds so PhoneTeammateResolverFragmentAdapter reads the
            // same object from its start and finds its entity field wherever it sits; unlike the
            // Entity adapters, the fragment is built for every typename.
            val typename = readTypename(reader, customScalarAdapters)
            reader.rewind()
            return PhoneCallAssignedFragment.By(typename, PhoneTeammateResolverFragmentAdapter.fromJson(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneCallAssignedFragment.By) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes the teammate resolver's entity field into this object, next to __typename.
            PhoneTeammateResolverFragmentAdapter.toJson(writer, customScalarAdapters, value.phoneTeammateResolverFragment)
        }
    }

    private object ToAdapter : Adapter<PhoneCallAssignedFragment.To> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneCallAssignedFragment.To {
            // Same steps as ByAdapter: __typename first, then a rewind, then the teammate resolver
            // fragment over the whole object.
            val typename = readTypename(reader, customScalarAdapters)
            reader.rewind()
            return PhoneCallAssignedFragment.To(typename, PhoneTeammateResolverFragmentAdapter.fromJson(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneCallAssignedFragment.To) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PhoneTeammateResolverFragmentAdapter.toJson(writer, customScalarAdapters, value.phoneTeammateResolverFragment)
        }
    }
}

/** fragment BaseMessageFragment on BaseMessage: the fields every message type shares. */
object BaseMessageFragmentAdapter : Adapter<BaseMessageFragment> {
    /**
     * Eleven names; each when branch in fromJson is numbered by its position here, so inserting a
     * name means renumbering the branches after it.
     */
    private val RESPONSE_NAMES = listOf("messageId", "agentId", "channel", "createdAt", "direction", "externalConversationID",
        "hasUnsupportedContent", "mediaDetails", "status", "text", "undeliveredReason")
    /**
     * One enum adapter per enum type, built once and used by both fromJson and toJson.
     */
    private val channelAdapter = enumAdapter(MessageChannel::fromRawValue, MessageChannel::rawValue)
    private val directionAdapter = enumAdapter(BaseMessageDirection::fromRawValue, BaseMessageDirection::rawValue)
    private val statusAdapter = enumAdapter(BaseMessageStatus::fromRawValue, BaseMessageStatus::rawValue)
    private val reasonAdapter = enumAdapter(BaseMessageUndeliveredReason::fromRawValue, BaseMessageUndeliveredReason::rawValue)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BaseMessageFragment {
        var messageId: String? = null
        var agentId: String? = null
        var channel: MessageChannel? = null
        var createdAt: Date? = null
        var direction: BaseMessageDirection? = null
        var externalConversationID: String? = null
        var hasUnsupportedContent: Boolean? = null
        var mediaDetails: List<BaseMessageFragment.AudioAttachmentData>? = null
        var status: BaseMessageStatus? = null
        var text: String? = null
        var undeliveredReason: BaseMessageUndeliveredReason? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> messageId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> agentId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> channel = channelAdapter.fromJson(reader, customScalarAdapters)
                // createdAt is read through DateAdapterProvider.dateAdapter without nullable(),
                // unlike the at field of PhoneCallAssignedFragment.
                3 -> createdAt = DateAdapterProvider.dateAdapter.fromJson(reader, customScalarAdapters)
                4 -> direction = directionAdapter.fromJson(reader, customScalarAdapters)
                5 -> externalConversationID = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> hasUnsupportedContent = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // mediaDetails must be an array, possibly empty, of objects read by
                // AudioAttachmentAdapter.
                7 -> mediaDetails = AudioAttachmentAdapter.obj().list().fromJson(reader, customScalarAdapters)
                8 -> status = statusAdapter.fromJson(reader, customScalarAdapters)
                9 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                // Only undeliveredReason gets nullable(), since the enum adapter itself throws on
                // JSON null; channel, direction and status must arrive as strings.
                10 -> undeliveredReason = reasonAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Nine fields are required and throw through missingField when absent; agentId and
        // undeliveredReason may stay null.
        return BaseMessageFragment(
            messageId = messageId ?: missingField(reader, "messageId"),
            agentId = agentId,
            channel = channel ?: missingField(reader, "channel"),
            createdAt = createdAt ?: missingField(reader, "createdAt"),
            direction = direction ?: missingField(reader, "direction"),
            externalConversationID = externalConversationID ?: missingField(reader, "externalConversationID"),
            hasUnsupportedContent = hasUnsupportedContent ?: missingField(reader, "hasUnsupportedContent"),
            mediaDetails = mediaDetails ?: missingField(reader, "mediaDetails"),
            status = status ?: missingField(reader, "status"),
            text = text ?: missingField(reader, "text"),
            undeliveredReason = undeliveredReason,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BaseMessageFragment) {
        writer.name("messageId"); StringAdapter.toJson(writer, customScalarAdapters, value.messageId)
        writer.name("agentId"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.agentId)
        writer.name("channel"); channelAdapter.toJson(writer, customScalarAdapters, value.channel)
        writer.name("createdAt"); DateAdapterProvider.dateAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("direction"); directionAdapter.toJson(writer, customScalarAdapters, value.direction)
        writer.name("externalConversationID"); StringAdapter.toJson(writer, customScalarAdapters, value.externalConversationID)
        writer.name("hasUnsupportedContent"); BooleanAdapter.toJson(writer, customScalarAdapters, value.hasUnsupportedContent)
        writer.name("mediaDetails"); AudioAttachmentAdapter.obj().list().toJson(writer, customScalarAdapters, value.mediaDetails)
        writer.name("status"); statusAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("text"); StringAdapter.toJson(writer, customScalarAdapters, value.text)
        // undeliveredReason is written as JSON null when absent, through the same nullable wrapper
        // used to read it.
        writer.name("undeliveredReason"); reasonAdapter.nullable().toJson(writer, customScalarAdapters, value.undeliveredReason)
    }
}
