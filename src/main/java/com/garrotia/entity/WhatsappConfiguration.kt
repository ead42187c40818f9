/*
 * Immutable WhatsApp attachment limits that fill AttachmentConfiguration with total size, file
 * count and media types.
 */
package com.garrotia.entity

data class WhatsappConfiguration(
    override val totalSizeLimit: Int,
    override val maxNumberOfFiles: Int,
    override val mediaTypes: List<MediaType>
) : AttachmentConfiguration
