/*
 * Attachment located by a URL, which also serves as its uri, with a date.
 */
package com.garrotia.entity.workspace

import java.util.Date

data class ExternalAttachment(
    override val id: String,
    override val name: String,
    val url: String,
    val date: Date
) : Attachment {
    override val uri: String = url
}
