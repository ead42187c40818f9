package unnamed

import com.garrotia.entity.workspace.Attachment

/**
 * Content of a WhatsApp message: text, media, a template (header, body and footer components) or
 * a voice note.
 */
sealed interface WhatsAppContent : CacheItem.Content {
    data class Text(val text: String) : WhatsAppContent

    data class Media(val text: String?, val medias: List<Attachment>) : WhatsAppContent

    data class Template(val components: List<Component>) : WhatsAppContent {
        interface Component {
            data class Body(val text: String) : Component

            data class Footer(val text: String) : Component
        }
    }

    data class VoiceNote(val attachment: Attachment) : WhatsAppContent
}

/** The media header of a template: its preview url and format. */
data class HeaderMediaComponent(val url: String, val format: com.garrotia.entity.workspace.Format) :
    WhatsAppContent.Template.Component

/** The text header of a template. */
data class HeaderTextComponent(val text: String) : WhatsAppContent.Template.Component
