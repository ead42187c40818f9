/*
 * Apollo JSON adapters for MessageEngagementFragment and WhatsappTemplateFragment. Each fromJson
 * loops on selectName over the object's listed field names, stores each value as it comes, stops
 * when no further listed field is reported, and sends any required field still null to
 * missingField, which throws. Polymorphic parts take __typename first, rewind the reader and read
 * the same object again through the matching fragment adapter, so those objects are read through
 * buffered obj(true) wrappers. Each toJson writes name and value pairs in a fixed order, with
 * __typename ahead of fragment fields where a concrete type is chosen.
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
import com.garrotia.api.graphql.type.TemplateComponentFormat
import com.garrotia.api.graphql.type.TemplateComponentType
import java.util.Date

/** Writes __typename then the fields of a fragment read from the same object. */
fun <T> writeTyped(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, typename: String, adapter: Adapter<T>, fragment: T) {
    // The typename goes out before the fragment's own fields, the order the readers here expect
    // when they take __typename first and then rewind into the fragment.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, typename)
    adapter.toJson(writer, customScalarAdapters, fragment)
}

/** fragment MessageEngagementFragment on MessageEngagement { engagementId: ID author { ... } createdAt message { entity { ... } } } */
object MessageEngagementFragmentAdapter : Adapter<MessageEngagementFragment> {
    /**
     * selectName returns an index into this list, so the when branches 0 to 3 in fromJson must
     * keep this exact order.
     */
    private val RESPONSE_NAMES = listOf("engagementId", "author", "createdAt", "message")

    /**
     * Fields may arrive in any order; each is stored when seen, and a field repeated in the JSON
     * overwrites its earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageEngagementFragment {
        var engagementId: String? = null
        var author: MessageEngagementFragment.Author? = null
        var createdAt: Date? = null
        var message: MessageEngagementFragment.Message? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> engagementId = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the author object so AuthorAdapter can rewind it after reading
                // the typename.
                1 -> author = AuthorAdapter.obj(true).fromJson(reader, customScalarAdapters)
                2 -> createdAt = DateAdapterProvider.dateAdapter.fromJson(reader, customScalarAdapters)
                // The message object is read unbuffered because MessageAdapter reads it straight
                // through; the rewinding happens one level down, inside the buffered entity.
                3 -> message = MessageAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All four fields are required: any one absent ends in missingField, so a returned
        // fragment never holds a null here.
        return MessageEngagementFragment(
            engagementId = engagementId ?: missingField(reader, "engagementId"),
            author = author ?: missingField(reader, "author"),
            createdAt = createdAt ?: missingField(reader, "createdAt"),
            message = message ?: missingField(reader, "message"),
        )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order; no __typename is written for the engagement
     * object itself.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageEngagementFragment) {
        writer.name("engagementId"); StringAdapter.toJson(writer, customScalarAdapters, value.engagementId)
        writer.name("author"); AuthorAdapter.obj(true).toJson(writer, customScalarAdapters, value.author)
        writer.name("createdAt"); DateAdapterProvider.dateAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("message"); MessageAdapter.obj().toJson(writer, customScalarAdapters, value.message)
    }

    /**
     * Author is the typename plus the EngagementAuthorFragment read from the same object.
     */
    private object AuthorAdapter : Adapter<MessageEngagementFragment.Author> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageEngagementFragment.Author {
            val typename = readTypename(reader, customScalarAdapters)
            // Without the rewind the fragment adapter would start after the fields readTypename
            // already consumed and could miss required ones, __typename included.
            reader.rewind()
            return MessageEngagementFragment.Author(typename, EngagementAuthorFragmentAdapter.fromJson(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageEngagementFragment.Author) {
            // EngagementAuthorFragment writes the __typename itself.
            EngagementAuthorFragmentAdapter.toJson(writer, customScalarAdapters, value.engagementAuthorFragment)
        }
    }

    /**
     * Message is a plain wrapper whose only field is the buffered entity.
     */
    private object MessageAdapter : Adapter<MessageEngagementFragment.Message> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageEngagementFragment.Message {
            var entity: MessageEngagementFragment.Entity? = null
            while (true) {
                // With a single listed name, index 0 is entity and any other result ends the loop.
                when (reader.selectName(listOf("entity"))) {
                    0 -> entity = EntityAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A message object without entity throws through missingField.
            return MessageEngagementFragment.Message(entity ?: missingField(reader, "entity"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageEngagementFragment.Message) {
            writer.name("entity")
            // obj(true) matches the buffered read on the fromJson side.
            EntityAdapter.obj(true).toJson(writer, customScalarAdapters, value.entity)
        }
    }

    /** One message type per __typename; each but the template carries only the BaseMessageFragment. */
    private object EntityAdapter : Adapter<MessageEngagementFragment.Entity> {
        /**
         * Builds one Entity whose onX properties come from a fragment read per message type, each
         * wrapped together with the typename t.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageEngagementFragment.Entity {
            val t = readTypename(reader, customScalarAdapters)
            // Local so it captures reader, t and customScalarAdapters; it passes fragmentIf a
            // one-type set with BaseMessageFragmentAdapter, and each non-null result is wrapped in
            // that type's onX class.
            fun base(type: String): BaseMessageFragment? = reader.fragmentIf(t, setOf(type), BaseMessageFragmentAdapter, customScalarAdapters)
            return MessageEngagementFragment.Entity(
                __typename = t,
                onSmsMmsMessage = base("SmsMmsMessage")?.let { MessageEngagementFragment.OnSmsMmsMessage(t, it) },
                onWhatsappTextMessage = base("WhatsappTextMessage")?.let { MessageEngagementFragment.OnWhatsappTextMessage(t, it) },
                onWhatsappMediaMessage = base("WhatsappMediaMessage")?.let { MessageEngagementFragment.OnWhatsappMediaMessage(t, it) },
                onWhatsappTemplateMessage = reader.fragmentIf(t, setOf("WhatsappTemplateMessage"), WhatsappTemplateFragmentAdapter, customScalarAdapters)
                    ?.let { MessageEngagementFragment.OnWhatsappTemplateMessage(t, it) },
                onWhatsappButtonMessage = base("WhatsappButtonMessage")?.let { MessageEngagementFragment.OnWhatsappButtonMessage(t, it) },
                onWhatsappContactsMessage = base("WhatsappContactsMessage")?.let { MessageEngagementFragment.OnWhatsappContactsMessage(t, it) },
                onWhatsappLocationMessage = base("WhatsappLocationMessage")?.let { MessageEngagementFragment.OnWhatsappLocationMessage(t, it) },
                onWhatsappUnsupportedMessage = base("WhatsappUnsupportedMessage")?.let { MessageEngagementFragment.OnWhatsappUnsupportedMessage(t, it) },
            )
        }

        /**
         * Picks what to write from whichever branch holds data rather than from the typename
         * alone.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageEngagementFragment.Entity) {
            // base is the first non-null BaseMessageFragment in this order; the template branch is
            // left out because its fragment writes the base fields itself.
            val base = value.onSmsMmsMessage?.baseMessageFragment ?: value.onWhatsappTextMessage?.baseMessageFragment
                ?: value.onWhatsappMediaMessage?.baseMessageFragment ?: value.onWhatsappButtonMessage?.baseMessageFragment
                ?: value.onWhatsappContactsMessage?.baseMessageFragment ?: value.onWhatsappLocationMessage?.baseMessageFragment
                ?: value.onWhatsappUnsupportedMessage?.baseMessageFragment
            val template = value.onWhatsappTemplateMessage?.whatsappTemplateFragment
            // A template wins: its adapter writes __typename and the base fields. Otherwise a base
            // fragment goes out through writeTyped, and with neither only __typename is written.
            // For example, __typename WhatsappTextMessage with onWhatsappTextMessage set and no
            // template takes the writeTyped branch.
            when {
                template != null -> WhatsappTemplateFragmentAdapter.toJson(writer, customScalarAdapters, template)
                base != null -> writeTyped(writer, customScalarAdapters, value.__typename, BaseMessageFragmentAdapter, base)
                else -> { writer.name("__typename"); StringAdapter.toJson(writer, customScalarAdapters, value.__typename) }
            }
        }
    }
}

/** fragment WhatsappTemplateFragment on WhatsappTemplateMessage { __typename ...BaseMessageFragment templateDetails { components { ... } } } */
object WhatsappTemplateFragmentAdapter : Adapter<WhatsappTemplateFragment> {
    /**
     * Built from each enum's fromRawValue and rawValue; used for the format and type fields of
     * template components.
     */
    private val formatAdapter = enumAdapter(TemplateComponentFormat::fromRawValue, TemplateComponentFormat::rawValue)
    private val typeAdapter = enumAdapter(TemplateComponentType::fromRawValue, TemplateComponentType::rawValue)

    /**
     * A first pass reads only __typename and templateDetails, then the reader is rewound and
     * BaseMessageFragmentAdapter reads the same object again for its own fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhatsappTemplateFragment {
        var typename: String? = null
        var details: WhatsappTemplateFragment.TemplateDetails? = null
        while (true) {
            when (reader.selectName(listOf("__typename", "templateDetails"))) {
                // Index 0 is __typename and index 1 is templateDetails, matching the order of the
                // inline name list.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> details = DetailsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Needed because the base fragment's fields share this object with the two just read. It
        // works when the caller hands in a rewindable reader, such as the buffered entity from
        // MessageAdapter.
        reader.rewind()
        val base = BaseMessageFragmentAdapter.fromJson(reader, customScalarAdapters)
        return WhatsappTemplateFragment(typename ?: missingField(reader, "__typename"), details ?: missingField(reader, "templateDetails"), base)
    }

    /**
     * Writes __typename and templateDetails, then lets the base fragment append its fields to the
     * same open object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhatsappTemplateFragment) {
        writer.name("__typename"); StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("templateDetails"); DetailsAdapter.obj().toJson(writer, customScalarAdapters, value.templateDetails)
        BaseMessageFragmentAdapter.toJson(writer, customScalarAdapters, value.baseMessageFragment)
    }

    /**
     * TemplateDetails holds one required list of components.
     */
    private object DetailsAdapter : Adapter<WhatsappTemplateFragment.TemplateDetails> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhatsappTemplateFragment.TemplateDetails {
            var components: List<WhatsappTemplateFragment.Component>? = null
            while (true) {
                when (reader.selectName(listOf("components"))) {
                    // Each list element goes through a buffered ComponentAdapter, because that
                    // adapter rewinds after reading the element's typename.
                    0 -> components = ComponentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return WhatsappTemplateFragment.TemplateDetails(components ?: missingField(reader, "components"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhatsappTemplateFragment.TemplateDetails) {
            writer.name("components")
            ComponentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.components)
        }
    }

    /** Reads the named fields of an object into a map, each through its own adapter. */
    private fun readFields(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, fields: List<Pair<String, Adapter<*>>>): Map<String, Any?> {
        val values = mutableMapOf<String, Any?>()
        while (true) {
            // The index selectName returns points back into fields, so the order of fields fixes
            // which adapter reads each value.
            val index = reader.selectName(fields.map { it.first })
            // A negative index ends the object. A field named twice keeps its last value, and a
            // field never seen is absent from the map, so a later lookup of it returns null.
            if (index < 0) break
            values[fields[index].first] = fields[index].second.fromJson(reader, customScalarAdapters)
        }
        return values
    }

    /**
     * Reads one template component, choosing its shape by __typename.
     */
    private object ComponentAdapter : Adapter<WhatsappTemplateFragment.Component> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhatsappTemplateFragment.Component {
            // The four fields calls below compare t with four different type names, so at most one
            // matches. That one rewinds and reads its listed fields into a map, and the others
            // return null: for TemplateFooterComponent only footer is set, holding the key text.
            val t = readTypename(reader, customScalarAdapters)
            fun fields(type: String, list: List<Pair<String, Adapter<*>>>): Map<String, Any?>? =
                if (t == type) { reader.rewind(); readFields(reader, customScalarAdapters, list) } else null
            // headerTextExample is nullable and buffered; ExampleAdapter yields it as a pair of
            // its typename and its string list.
            val headerText = fields("TemplateHeaderTextComponent", listOf("text" to StringAdapter, "format" to formatAdapter,
                "headerTextExample" to ExampleAdapter("TemplateHeaderTextExample", "headerText", StringAdapter.list()).obj(true).nullable(), "type" to typeAdapter))
            val headerMedia = fields("TemplateHeaderMediaComponent", listOf("url" to StringAdapter, "format" to formatAdapter,
                "headerMediaExample" to ExampleAdapter("TemplateHeaderMediaExample", "headerHandle", StringAdapter.list()).obj(true).nullable()))
            // bodyExample carries a list of string lists, hence the nested list().
            val body = fields("TemplateBodyComponent", listOf("text" to StringAdapter,
                "bodyExample" to ExampleAdapter("TemplateBodyExample", "bodyText", StringAdapter.list().list()).obj(true).nullable()))
            val footer = fields("TemplateFooterComponent", listOf("text" to StringAdapter))
            // Map values are Any?, so each is cast back to the type its adapter produced. A
            // missing key gives null, which required fields send to missingField.
            @Suppress("UNCHECKED_CAST")
            return WhatsappTemplateFragment.Component(
                __typename = t,
                onTemplateHeaderTextComponent = headerText?.let {
                    // The pair comes from ExampleAdapter; an absent key or a JSON null makes this
                    // null, and the component then has no example.
                    val example = it["headerTextExample"] as Pair<String, List<String>>?
                    WhatsappTemplateFragment.OnTemplateHeaderTextComponent(
                        it["text"] as String? ?: missingField(reader, "text"), it["format"] as TemplateComponentFormat? ?: missingField(reader, "format"),
                        example?.let { (type, texts) -> WhatsappTemplateFragment.HeaderTextExample(type, WhatsappTemplateFragment.OnTemplateHeaderTextExample(texts)) },
                        it["type"] as TemplateComponentType? ?: missingField(reader, "type"),
                    )
                },
                onTemplateHeaderMediaComponent = headerMedia?.let {
                    // Same pair shape as the text example, with the media handles as its list.
                    val example = it["headerMediaExample"] as Pair<String, List<String>>?
                    WhatsappTemplateFragment.OnTemplateHeaderMediaComponent(
                        it["url"] as String? ?: missingField(reader, "url"), it["format"] as TemplateComponentFormat? ?: missingField(reader, "format"),
                        example?.let { (type, handles) -> WhatsappTemplateFragment.HeaderMediaExample(type, WhatsappTemplateFragment.OnTemplateHeaderMediaExample(handles)) },
                    )
                },
                onTemplateBodyComponent = body?.let {
                    // The body example's list is a list of string lists.
                    val example = it["bodyExample"] as Pair<String, List<List<String>>>?
                    WhatsappTemplateFragment.OnTemplateBodyComponent(
                        it["text"] as String? ?: missingField(reader, "text"),
                        example?.let { (type, texts) -> WhatsappTemplateFragment.BodyExample(type, WhatsappTemplateFragment.OnTemplateBodyExample(texts)) },
                    )
                },
                onTemplateFooterComponent = footer?.let { WhatsappTemplateFragment.OnTemplateFooterComponent(it["text"] as String? ?: missingField(reader, "text")) },
            )
        }

        /**
         * Writes __typename, then the fields of whichever component branch is set; a component
         * with no branch set writes only __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhatsappTemplateFragment.Component) {
            writer.name("__typename"); StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onTemplateHeaderTextComponent?.let {
                writer.name("text"); StringAdapter.toJson(writer, customScalarAdapters, it.text)
                writer.name("format"); formatAdapter.toJson(writer, customScalarAdapters, it.format)
                // The example name is always written, so a missing example goes out as an explicit
                // JSON null through the nullable adapter.
                writer.name("headerTextExample")
                // The example is turned back into the typename and list pair that ExampleAdapter
                // writes.
                ExampleAdapter("TemplateHeaderTextExample", "headerText", StringAdapter.list()).obj(true).nullable()
                    .toJson(writer, customScalarAdapters, it.headerTextExample?.let { e -> e.__typename to e.onTemplateHeaderTextExample.headerText })
                writer.name("type"); typeAdapter.toJson(writer, customScalarAdapters, it.type)
            }
            // Media headers have no type field, unlike text headers.
            value.onTemplateHeaderMediaComponent?.let {
                writer.name("url"); StringAdapter.toJson(writer, customScalarAdapters, it.url)
                writer.name("format"); formatAdapter.toJson(writer, customScalarAdapters, it.format)
                writer.name("headerMediaExample")
                ExampleAdapter("TemplateHeaderMediaExample", "headerHandle", StringAdapter.list()).obj(true).nullable()
                    .toJson(writer, customScalarAdapters, it.headerMediaExample?.let { e -> e.__typename to e.onTemplateHeaderMediaExample.headerHandle })
            }
            // The body example goes out as a list of string lists.
            value.onTemplateBodyComponent?.let {
                writer.name("text"); StringAdapter.toJson(writer, customScalarAdapters, it.text)
                writer.name("bodyExample")
                ExampleAdapter("TemplateBodyExample", "bodyText", StringAdapter.list().list()).obj(true).nullable()
                    .toJson(writer, customScalarAdapters, it.bodyExample?.let { e -> e.__typename to e.onTemplateBodyExample.bodyText })
            }
            // A footer writes only its text after the __typename.
            value.onTemplateFooterComponent?.let { writer.name("text"); StringAdapter.toJson(writer, customScalarAdapters, it.text) }
        }
    }

    /** An example object { __typename ... on <type> { <field> } } as its typename and its one list. */
    private class ExampleAdapter<T : Any>(private val type: String, private val field: String, private val listAdapter: Adapter<T>) : Adapter<Pair<String, T>> {
        /**
         * Reads __typename and the list field in either order; both must be present or
         * missingField throws.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pair<String, T> {
            var typename: String? = null
            var values: T? = null
            while (true) {
                when (reader.selectName(listOf("__typename", field))) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> values = listAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // For example, a TemplateBodyExample object whose bodyText is [["a"]] becomes
            // ("TemplateBodyExample", [["a"]]).
            return (typename ?: missingField(reader, "__typename")) to (values ?: missingField(reader, field))
        }

        /**
         * Writes __typename, then the list field only under the condition below.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Pair<String, T>) {
            writer.name("__typename"); StringAdapter.toJson(writer, customScalarAdapters, value.first)
            // The list field is written only when the pair's typename equals type, as an inline
            // fragment on that type would; any other typename writes just __typename.
            if (value.first == type) { writer.name(field); listAdapter.toJson(writer, customScalarAdapters, value.second) }
        }
    }
}
