package unnamed

import com.garrotia.entity.workspace.Attachment

/**
 * Content of an SMS (text) or MMS (text and media) message.
 */
sealed interface NativeContent : CacheItem.Content {
    data class Text(val text: String) : NativeContent

    data class Media(val text: String?, val medias: List<Attachment>) : NativeContent

    typealias Sms = Text
    typealias Mms = Media
}
