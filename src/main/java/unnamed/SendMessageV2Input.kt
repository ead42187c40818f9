package unnamed

import com.apollographql.apollo.api.Optional
import com.garrotia.api.graphql.type.Channel
import com.garrotia.api.graphql.type.TemplateComponentType

/**
 * The input of sendMessageV2. An absent channel sends on the line's native SMS/MMS channel; text,
 * media keys and template are each sent only when present.
 */
data class SendMessageV2Input(
    val channel: Optional<Channel?> = Optional.Absent,
    val externalNumber: String,
    val lineID: String,
    val mediaKeys: Optional<List<String>?> = Optional.Absent,
    val template: Optional<WhatsAppTemplateInput?> = Optional.Absent,
    val text: Optional<String?> = Optional.Absent,
)

/** A WhatsApp template to send: its id and the values filled into its components. */
data class WhatsAppTemplateInput(
    val id: String,
    val components: List<WhatsAppTemplateComponentInput>,
)

/** One filled template component: text values for body and text header, the media URL for a media header. */
data class WhatsAppTemplateComponentInput(
    val type: TemplateComponentType,
    val values: Optional<List<String>?> = Optional.Absent,
    val url: Optional<String?> = Optional.Absent,
)
