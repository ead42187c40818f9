/*
 * Defines the JSON shapes stored for a draft's content: a WhatsApp template with its ordered
 * components, plain text, or media with an optional caption and attachment details. Each concrete
 * variant has a private `type` field that defaults to its companion constant and is written under
 * the "type" key. DraftContentAdapter and WhatsAppComponentAdapter read that key to choose the
 * class to build. A new variant needs a new constant here and a new branch in the matching
 * adapter. Without that branch, reading fails for draft content and yields Unknown for components.
 */
package com.garrotia.service.db.model.workspace.json

import com.garrotia.entity.workspace.Format
import com.garrotia.entity.workspace.LocalAttachment.MediaType

import unnamed.SerializedName

/**
 * Sealed, so the three variants below are the only kinds of draft content; the adapter's `when`
 * must name each of them to read it back.
 */
sealed interface DraftContent {

    /**
     * `id` is written under "template_id". `components` keeps the order of the stored JSON array,
     * each element read through WhatsAppComponentAdapter when that adapter is registered.
     */
    data class WhatsAppTemplate(
        @SerializedName("type")
        private val type: String = Companion.type,
        @SerializedName("template_id")
        val id: String,
        @SerializedName("components")
        val components: List<Component>,
    ) : DraftContent {

        /**
         * Sealed set of template parts, each tagged by its own "type" string; Unknown is the value
         * the adapter puts in place of any part it cannot read.
         */
        sealed interface Component {

            data class Body(
                @SerializedName("type")
                private val type: String = Companion.type,
                @SerializedName("preview")
                val previewText: String,
                @SerializedName("values")
                val values: List<String>,
            ) : Component {
                companion object {
                    /**
                     * This literal is both written into stored JSON and matched on read, so
                     * changing it makes rows saved with the old string read back as Unknown.
                     */
                    const val type: String = "body"
                }
            }

            data class HeaderText(
                @SerializedName("type")
                private val type: String = Companion.type,
                @SerializedName("preview")
                val previewText: String,
                @SerializedName("values")
                val values: List<String>,
            ) : Component {
                companion object {
                    const val type: String = "header_text"
                }
            }

            /**
             * Unlike the text parts, this carries no values list, only a URL under "url" and a
             * Format.
             */
            data class HeaderMedia(
                @SerializedName("type")
                private val type: String = Companion.type,
                @SerializedName("url")
                val previewUrl: String,
                @SerializedName("format")
                val format: Format,
            ) : Component {
                companion object {
                    const val type: String = "header_media"
                }
            }

            data class Footer(
                @SerializedName("type")
                private val type: String = Companion.type,
                @SerializedName("preview")
                val previewText: String,
            ) : Component {
                companion object {
                    const val type: String = "footer"
                }
            }

            /**
             * Has no instance fields, so nothing but an empty object is written for it, and its
             * constant is never matched by the adapter's `when`; it only appears as a read-failure
             * placeholder.
             */
            data object Unknown : Component {
                const val type: String = "unknown"
            }
        }

        companion object {
            const val type: String = "whatsapp_template"
        }
    }

    data class Text(
        @SerializedName("type")
        private val type: String = Companion.type,
        @SerializedName("text")
        val text: String,
    ) : DraftContent {
        companion object {
            const val type: String = "text"
        }
    }

    /**
     * `text` is an optional caption that stays null when absent; `media` lists the attachments.
     */
    data class Media(
        @SerializedName("type")
        private val type: String = Companion.type,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("media")
        val media: List<MediaDetail>,
    ) : DraftContent {

        /**
         * Read and written by MediaDetailAdapter, which fills `mediaType` from older keys or the
         * file when "media_type" is missing.
         */
        data class MediaDetail(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("file")
            val file: String,
            @SerializedName("size")
            val size: Long,
            @SerializedName("media_type")
            val mediaType: MediaType,
        )

        companion object {
            const val type: String = "media"
        }
    }
}
