/*
 * Gives MMS attachment limits: total size, file count and allowed media types.
 */
package com.garrotia.entity

data class MmsConfiguration(
    override val totalSizeLimit: Int,
    override val maxNumberOfFiles: Int,
    override val mediaTypes: List<MediaType>
) : AttachmentConfiguration
